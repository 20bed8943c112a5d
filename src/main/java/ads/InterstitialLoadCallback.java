package ads;

import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.screen.BaseAdActivity;
import app.screen.InterstitialContentCallback;

// keeps a preloaded interstitial for AdManager.showAd
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;
    public final String adUnitId;
    public final BaseAdActivity activity;

    public InterstitialLoadCallback(AdManager manager, String adUnitId, BaseAdActivity activity) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        ad.setFullScreenContentCallback(new InterstitialContentCallback(activity));
        manager.loadedAds.put(adUnitId, (g6.a_2) ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.loadedAds.remove(adUnitId);
        manager.loadTimes.remove(adUnitId);
        Bundle bundle = manager.analytics.createBundle(false);
        bundle.putString("unit_id", adUnitId);
        bundle.putInt("code", error.getCode());
        manager.analytics.firebaseAnalytics.logEvent(bundle, "interstitial_load_failed");
    }
}
