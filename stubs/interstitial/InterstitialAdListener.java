// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback under the name and method names BaseAdActivity uses.
package interstitial;

import mobileads.AdError;

public abstract class InterstitialAdListener {
    public abstract void onLoadFailed(AdError error);

    // the loaded ad is an interstitial.InterstitialAd
    public abstract void onLoaded(Object ad);
}
