// Stand-in for Google Mobile Ads' AppOpenAd: a load answers at once with a blank ad.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdRequest;

public class AppOpenAd extends com.google.android.gms.ads.FullScreenAd {
    public static void load(android.content.Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        callback.onAdLoaded(new AppOpenAd());
    }

    public abstract static class AppOpenAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AppOpenAd> {
    }
}
