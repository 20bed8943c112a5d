// Stand-in for Google Mobile Ads' InterstitialAd under the name BaseAdActivity uses; a load answers at once with a blank ad.
package interstitial;

public class InterstitialAd extends com.google.android.gms.ads.interstitial.InterstitialAd {
    public static void load(android.content.Context context, String adUnitId, mobileads.AdRequest request, InterstitialAdListener listener) {
        listener.onLoaded(new InterstitialAd());
    }
}
