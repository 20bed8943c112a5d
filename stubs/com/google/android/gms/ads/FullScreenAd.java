// Stand-in for what Google Mobile Ads' full-screen ads share (com.google.android.gms:play-services-ads): a blank ad that
// "shows" by calling its content callback's shown, impression and dismissed at once.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;
    public int timesShown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (timesShown > 0) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        timesShown++;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
