package app.screen;

import android.os.Bundle;

import ads.AdManager;
import analytics.AnalyticsLogger;

// an interstitial shown restarts the interstitial counters; once closed, the next one is preloaded
public final class InterstitialContentCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final BaseAdActivity activity;

    public InterstitialContentCallback(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.getInstance(activity).resetInterstitialCounters();
        AnalyticsLogger logger = activity.analytics;
        Bundle bundle = logger.createBundle(true);
        AnalyticsLogger.addCommonParams(bundle);
        logger.firebaseAnalytics.logEvent("interstitial_shown", bundle);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.preloadAds();
        AdManager.getInstance(activity).preloadAds(activity);
    }
}
