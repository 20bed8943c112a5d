package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.screen.BaseAdActivity;

// keeps a preloaded interstitial for AdManager.showAd
public final class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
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
        ad.setFullScreenContentCallback(new app.screen.InterstitialContentCallback(activity));
        manager.loadedAds.put(adUnitId, ad);
    }
}
