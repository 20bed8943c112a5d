// Stand-in for Google Mobile Ads' AdLoader: a load answers at once with a blank native ad.
package com.google.android.gms.ads;

import adclient.AdLoaderDelegate;

public class AdLoader {
    public final AdLoaderDelegate delegate;

    AdLoader(AdLoaderDelegate delegate) {
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        delegate.nativeAdListener.listener.onNativeAdLoaded(new com.google.android.gms.ads.nativead.NativeAd());
    }

    public static class Builder {
        public final AdLoaderDelegate b = new AdLoaderDelegate();

        public Builder(android.content.Context context, String adUnitId) {
        }

        public AdLoader build() {
            return new AdLoader(b);
        }
    }
}
