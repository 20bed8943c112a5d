// Stand-in for Google Mobile Ads' RewardedAd; a load answers at once with a blank ad.
package com.google.android.gms.ads.rewarded;

public class RewardedAd extends com.google.android.gms.ads.FullScreenAd {
    public static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }
}
