// Stand-in for Google Mobile Ads' InterstitialAd under its release-build name (g6.a_2); a load answers at once with a blank ad.
package g6;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class a_2 extends com.google.android.gms.ads.interstitial.InterstitialAd {
    // InterstitialAd.load
    public static void b(android.content.Context context, String adUnitId, w5.e_2 request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new a_2());
    }
}
