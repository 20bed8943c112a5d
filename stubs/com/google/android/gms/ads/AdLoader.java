// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms:play-services-ads): a load answers at once with a blank native ad.
package com.google.android.gms.ads;

import android.content.Context;

import adclient.AdLoaderDelegate;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    public final Context context;
    public final String adUnitId;
    public final AdLoaderDelegate delegate;

    AdLoader(Context context, String adUnitId, AdLoaderDelegate delegate) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        if (delegate.nativeAdListener != null) {
            delegate.nativeAdListener.onNativeAdLoaded(new NativeAd(adUnitId));
        }
        if (delegate.adListener != null) {
            delegate.adListener.listener.onAdLoaded();
        }
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public final AdLoaderDelegate b = new AdLoaderDelegate();

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public AdLoader build() {
            return new AdLoader(context, adUnitId, b);
        }
    }
}
