// Stand-in for Google Mobile Ads' AdView under the name the banner screen uses.
package mobileads;

public class AdBannerView extends BannerAdView {
    public AdBannerView(android.content.Context context) {
        super(context);
    }
}
