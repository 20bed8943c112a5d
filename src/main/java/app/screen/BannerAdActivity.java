package app.screen;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.relevanpress.atomo.R;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

import ads.AdManager;
import app.translation.AppConfig;
import analytics.AnalyticsLogger;
import org.greenrobot.eventbus.Subscribe;
import remoteconfig.FirebaseConfigEvent;

/**
 * Base activity that puts banner AdViews into bannerContainer. Subclasses supply the unit id used
 * when double banners are off.
 */
public abstract class BannerAdActivity extends BaseAdActivity {
    public FrameLayout bannerContainer;
    public ProgressBar bannerProgress;
    /**
     * Tracks every AdView added to the container, so it can be reloaded together or removed on a
     * config update.
     */
    public final LinkedList bannerViews;

    public BannerAdActivity() {
        super();
        this.bannerViews = new LinkedList();
    }

    public abstract String getBannerUnitId();

    public int getBannerVisibility() {
        return this.adsManager.isAdsEnabled() ? View.VISIBLE : View.GONE;
    }

    public final void loadBanner(String unitId, boolean secondary) {
        // With ads off, no AdView is created. The parent becomes INVISIBLE, so it keeps its layout
        // space.
        if(this.getBannerVisibility() == View.GONE) {
            this.bannerProgress.setVisibility(View.GONE);
            ((View)this.bannerContainer.getParent()).setVisibility(View.INVISIBLE);
            return;
        }

        BaseAdView bannerView = new AdView(this);
        this.bannerViews.add(bannerView);
        bannerView.setAdUnitId(unitId);
        bannerView.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                // Only the primary banner hides the progress bar on failure. A failing secondary
                // leaves it to the primary.
                if(!(secondary)) {
                    BannerAdActivity.this.bannerProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onAdClicked() {
                AnalyticsLogger analyt = BannerAdActivity.this.analytics;
                Bundle eventBundle = analyt.createBundle(true);
                eventBundle.putString("unit_id", unitId);
                AnalyticsLogger.addCommonParams(eventBundle);
                analyt.firebaseAnalytics.logEvent("banner_click", eventBundle);
                Bundle fbBundle = new Bundle();
                fbBundle.putString("fb_content_type", "banner");
                fbBundle.putString("fb_content_id", unitId);
                analyt.facebookLogger.logEvent("AdClick", fbBundle);
            }

            @Override
            public final void onAdImpression() {
                AnalyticsLogger analyt = BannerAdActivity.this.analytics;
                Bundle eventBundle = analyt.createBundle(true);
                eventBundle.putString("unit_id", unitId);
                AnalyticsLogger.addCommonParams(eventBundle);
                analyt.firebaseAnalytics.logEvent("banner_shown", eventBundle);
                Bundle fbBundle = new Bundle();
                fbBundle.putString("fb_content_type", "banner");
                fbBundle.putString("fb_content_id", unitId);
                analyt.facebookLogger.logEvent("AdImpression", fbBundle);
            }

            @Override
            public final void onAdLoaded() {
                BannerAdActivity.this.bannerProgress.setVisibility(View.GONE);
            }

        });
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // For example, 1080 px at density 2.75 gives 392 dp (the result is truncated).
        int widthDp = ((int)(((float)metrics.widthPixels) / metrics.density));
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics screenMetrics;
        int heightDp;
        if(resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            heightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        }
        else {
            // -1 marks that screen metrics were unavailable. It leads to AdSize.INVALID.
            heightDp = -1;
        }
        // anchored adaptive banner: at most 15% of the screen height and 90dp, at least 50dp
        AdSize adSize;
        if(heightDp == -1) {
            adSize = AdSize.INVALID;
        }
        else {
            // Worked example: heightDp 800 gives min(90, 120) = 90. widthDp 392 falls in the last
            // bracket, giving round(61.25) = 61, then clamped to 50..90, so the size is 392x61.
            int maxHeight = Math.min(90, Math.round(heightDp * 0.15F));
            int height = Math.max(Math.min(widthDp > 655 ? Math.round(widthDp / 728.0F * 90.0F)
                    : widthDp > 632 ? 81
                    : widthDp > 526 ? Math.round(widthDp / 468.0F * 60.0F) : widthDp > 432 ? 68 : Math.round(widthDp / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new AdSize(widthDp, height);
        }
        // The adaptive flag is set on both paths, including INVALID.
        adSize.adaptive = true;
        bannerView.setAdSize(adSize);
        // The progress bar stays visible until onAdLoaded, or until the primary banner fails.
        this.bannerProgress.setVisibility(View.VISIBLE);
        this.bannerContainer.addView(bannerView);
        this.updateBannerVisibility();
    }

    public final void refreshBanners() {
        // Before AdManager is initialized nothing loads; onAdsManagerReady calls this again once
        // it is ready.
        if((AdManager.initialized) && this.bannerViews.size() != 0) {
            Iterator iterator = this.bannerViews.iterator();
            while(iterator.hasNext()) {
                BaseAdView bannerView = (BaseAdView) iterator.next();
                bannerView.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    public final void updateBannerVisibility() {
        // GONE is mapped to INVISIBLE, so the banner area keeps its height.
        int visibility = this.getBannerVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE;
        ((View)this.bannerContainer.getParent()).setVisibility(visibility);
    }

    @Override
    public final void onAdsManagerReady(AdManager.AdLoadingState state) {
        // The base class preloads interstitial and rewarded ads first, then every banner is
        // reloaded.
        super.onAdsManagerReady(state);
        this.refreshBanners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirebaseConfigUpdated(FirebaseConfigEvent event) {
        // All old AdViews are removed before recreating, so new unit ids or a new doubleBanner
        // setting take effect. iterator.remove keeps bannerViews in step with the container.
        this.bannerProgress.setVisibility(View.VISIBLE);
        Iterator iterator = this.bannerViews.iterator();
        while(iterator.hasNext()) {
            Object bannerView = iterator.next();
            this.bannerContainer.removeView(((View)bannerView));
            iterator.remove();
        }

        if(AppConfig.doubleBanner) {
            this.loadBanner(AppConfig.firstBannerUnitId, false);
            this.loadBanner(AppConfig.secondBannerUnitId, true);
        }
        else {
            this.loadBanner(this.getBannerUnitId(), false);
        }

        this.refreshBanners();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.bannerContainer = findViewById(R.id.container_banner);
        this.bannerProgress = findViewById(R.id.progress_banner);
        // In double mode the second banner is flagged secondary, so its failure leaves the
        // progress bar alone.
        if(AppConfig.doubleBanner) {
            this.loadBanner(AppConfig.firstBannerUnitId, false);
            this.loadBanner(AppConfig.secondBannerUnitId, true);
        }
        else {
            this.loadBanner(this.getBannerUnitId(), false);
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        this.updateBannerVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With ads disabled, the banners are hidden and not reloaded.
        if(!this.adsManager.isAdsEnabled()) {
            ((View)this.bannerContainer.getParent()).setVisibility(View.INVISIBLE);
            return;
        }

        this.refreshBanners();
    }
}
