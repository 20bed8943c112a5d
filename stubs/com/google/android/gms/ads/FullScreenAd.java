// Stand-in for what Google Mobile Ads' full-screen ads share: a blank ad whose showing calls its callback's shown and dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    public FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(android.app.Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
