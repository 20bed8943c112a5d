// Stand-in for Google Mobile Ads' BaseAdView: a blank banner; a load answers at once.
package com.google.android.gms.ads;

public class BaseAdView extends android.widget.FrameLayout {
    public AdListener adListener;
    public AdSize adSize;

    public BaseAdView(android.content.Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        adListener.onAdLoaded();
        adListener.onAdImpression();
    }
}
