// Stand-in for Google Mobile Ads' BaseAdView under the name the banner screen uses (mobileads.BannerAdView): a blank banner
// of the ad size; a load answers at once.
package mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public String adUnitId;
    public AdBannerListener adListener;
    public AdSize adSize;
    public int loadCount;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdBannerListener listener) {
        this.adListener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void loadAd(com.google.android.gms.ads.AdRequest request) {
        if (adSize == null || adSize == AdSize.INVALID || adUnitId == null) {
            if (adListener != null) {
                adListener.onLoadFailed(new AdError(1, "Invalid ad size or unit id", "com.google.android.gms.ads"));
            }
            return;
        }
        loadCount++;
        if (adListener != null) {
            adListener.onLoaded();
            adListener.onImpression();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null || adSize == AdSize.INVALID) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
    }
}
