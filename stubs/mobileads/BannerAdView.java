// Stand-in for Google Mobile Ads' BaseAdView under the name the banner screen uses: a blank banner; a load answers at once.
package mobileads;

public class BannerAdView extends android.widget.FrameLayout {
    public AdBannerListener adListener;
    public AdSize adSize;

    public BannerAdView(android.content.Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdBannerListener listener) {
        adListener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(com.google.android.gms.ads.AdRequest request) {
        adListener.onLoaded();
        adListener.onImpression();
    }
}
