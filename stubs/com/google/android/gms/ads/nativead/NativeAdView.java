// Stand-in for Google Mobile Ads' NativeAdView: a frame around the ad's asset views.
package com.google.android.gms.ads.nativead;

import android.view.View;

public class NativeAdView extends android.widget.FrameLayout {
    public NativeAdView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setCallToActionView(View view) {
    }
}
