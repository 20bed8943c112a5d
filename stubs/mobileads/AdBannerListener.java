// Stand-in for Google Mobile Ads' AdListener under the name and method names the banner screen uses.
package mobileads;

public abstract class AdBannerListener {
    public void onLoadFailed(AdError error) {
    }

    public void onClicked() {
    }

    public void onImpression() {
    }

    public void onLoaded() {
    }
}
