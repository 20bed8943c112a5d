// Stand-in for Google Mobile Ads' InterstitialAd under the name BaseAdActivity uses (interstitial.InterstitialAd); a load
// answers at once with a blank ad.
package interstitial;

import android.content.Context;

import mobileads.AdRequest;

public class InterstitialAd extends com.google.android.gms.ads.interstitial.InterstitialAd {
    public InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdListener listener) {
        listener.onLoaded(new InterstitialAd(adUnitId));
    }
}
