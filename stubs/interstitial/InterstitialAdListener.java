// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback under the name and method names BaseAdActivity uses.
package interstitial;

public abstract class InterstitialAdListener {
    public abstract void onLoadFailed(mobileads.AdError error);

    public abstract void onLoaded(Object ad);
}
