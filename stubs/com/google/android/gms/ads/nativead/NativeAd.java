// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms:play-services-ads): a blank native ad.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    public final String adUnitId;
    public final MediaContent mediaContent = new MediaContent();
    public String headline = "Test ad";
    public String body = "A blank ad from the ads stand-in";
    public String callToAction = "Open";
    public Image icon;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    // a blank ad has media but no icon
    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
