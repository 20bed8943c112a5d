package app.screen;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdManager;
import analytics.AnalyticsLogger;

// an interstitial shown restarts the interstitial counters; once closed, the next one is preloaded
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final BaseAdActivity activity;

    public InterstitialContentCallback(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.getInstance(activity).resetInterstitialCounters();
        AnalyticsLogger logger = AnalyticsLogger.getInstance(activity);
        Bundle bundle = logger.createBundle(true);
        AnalyticsLogger.appendAdParams(bundle);
        logger.firebaseAnalytics.logEvent(bundle, "interstitial_shown");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (activity.isFinishing()) {
            return;
        }
        activity.preloadAds();
        AdManager.getInstance(activity).preloadAds(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AnalyticsLogger logger = AnalyticsLogger.getInstance(activity);
        Bundle bundle = logger.createBundle(true);
        bundle.putInt("code", error.getCode());
        logger.firebaseAnalytics.logEvent(bundle, "interstitial_show_failed");
    }
}
