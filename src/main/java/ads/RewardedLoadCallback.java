package ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final AdManager manager;
    public final String adUnitId;

    public RewardedLoadCallback(AdManager manager, String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        manager.rewardedAds.put(adUnitId, ad);
    }
}
