// Stand-in for Google Mobile Ads' InterstitialAd: a blank ad; a load answers at once, showing it calls its callback's shown and dismissed.
package com.google.android.gms.ads.interstitial;

public class InterstitialAd extends com.google.android.gms.ads.FullScreenAd {
    public static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }
}
