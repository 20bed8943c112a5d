// Stand-in for Google Mobile Ads' AdView under the name the banner screen uses (mobileads.AdBannerView).
package mobileads;

import android.content.Context;

public class AdBannerView extends BannerAdView {
    public AdBannerView(Context context) {
        super(context);
    }
}
