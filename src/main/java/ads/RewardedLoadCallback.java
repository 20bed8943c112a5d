package ads;

import com.google.android.gms.ads.LoadAdError;

import rewarded.RewardedAd;
import rewarded.RewardedAdLoadCallback;

// keeps a preloaded rewarded ad in AdManager.rewardedAds
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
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

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.rewardedAds.remove(adUnitId);
        manager.rewardedLoadTimes.remove(adUnitId);
    }
}
