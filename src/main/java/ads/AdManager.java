package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.PreferenceManager;

import analytics.AnalyticsLogger;

import app.translation.AppConfig;

import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import premium.PremiumManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.screen.BaseAdActivity;

/**
 * Holds interstitial, rewarded and app-open ad state for one application context. Whether ads show
 * depends on the grant window in preferences, premium status and the interstitial interval.
 */
public final class AdManager {
    public static AdManager instance;
    public static boolean adsEnabled;
    public static boolean initialized;
    public final Context context;
    public final Handler handler = new Handler();
    public final HashMap<String, InterstitialAd> loadedAds = new HashMap<>();
    public final HashMap<String, Long> loadTimes = new HashMap<>();
    public final HashMap pendingAds = new HashMap<>();
    public final HashMap requestedAds = new HashMap<>();
    public final HashMap<String, Long> rewardedLoadTimes = new HashMap<>();
    public final HashMap<String, RewardedAd> rewardedAds = new HashMap<>();
    public AppOpenAd appOpenAd;
    public long appOpenLoadTime;
    public final SharedPreferences prefs;
    public final PremiumManager subscription;
    public final AnalyticsLogger analytics;

    public AdManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        analytics = AnalyticsLogger.getInstance(this.context);
        subscription = PremiumManager.getInstance(this.context);
        AdManager2.getInstance(this.context);
        // The grant start is written only when missing, so the ad-free week in areAdsGranted
        // counts from the first construction on this install.
        if (!prefs.contains("pref_ads_granted_ads_time_start")) {
            prefs.edit().putLong("pref_ads_granted_ads_time_start", System.currentTimeMillis()).apply();
        }
    }

    /**
     * A call with a different application context replaces the singleton, and the old instance's
     * loaded ads and load times are dropped.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public final boolean canShowInterstitial() {
        if (!areAdsGranted()) return false;
        // With pauseAdsAfterShow set, no interstitial shows within 24 hours (86400000 ms) of the
        // first open time that the analytics logger reports.
        if (AppConfig.pauseAdsAfterShow && System.currentTimeMillis() - analytics.getFirstOpenTime() < 86400000L) {
            return false;
        }
        long now = System.currentTimeMillis();
        long lastShowed = prefs.getLong("pref_ads_interstitial_last_showed", 0);
        // An interval of 90 seconds gives 90000 ms. The last-shown time defaults to 0, so the
        // first check passes once ads are granted.
        long intervalMs = AppConfig.interstitialIntervalSeconds * 1000L;
        return now - lastShowed > intervalMs;
    }

    /**
     * Stamping the show time here restarts the interval that canShowInterstitial checks.
     */
    public final void resetInterstitialCounters() {
        prefs.edit()
                .putInt("pref_ads_interstitial_gallery_count", 0)
                .putInt("pref_ads_interstitial_news_count", 0)
                .putLong("pref_ads_interstitial_last_showed", System.currentTimeMillis())
                .apply();
    }

    /**
     * Counts a news open, then either evaluates an interstitial or opens BlockedAppActivity.
     */
    public final void onNewsOpened() {
        prefs.edit().putInt("pref_ads_interstitial_news_count", prefs.getInt("pref_ads_interstitial_news_count", 0) + 1).apply();
        BaseAdActivity activity = GossipApplication.instance.currentActivity;
        AdManager2 adManager2 = AdManager2.instance;
        SharedPreferences blockPrefs = adManager2.prefs;
        if (!adManager2.isBlocked()) {
            // earliest moment at which the denied message may be shown again
            Instant nextDeniedMessage = Instant.ofEpochSecond(blockPrefs.getLong("key_denied_message_last_time_shown", 0L))
                    .plusSeconds((int) AppConfig.deniedMessageIntervalMinutes * 60L);
            // The denied message applies only to non-premium users who gave consent but still
            // cannot request ads. The configured trigger must be opening news, and the interval
            // since it was last shown must have passed.
            boolean showDeniedMessage = !PremiumManager.getInstance(GossipApplication.instance).isPremium()
                    && AdManager2.getConsentInformation().getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED
                    && java.util.Objects.equals(AppConfig.deniedMessageTrigger, Flag.OPEN_NEWS.getKey())
                    && !adManager2.canRequestAds()
                    && (nextDeniedMessage.compareTo(Instant.now()) < 0 || adManager2.isBlocked());
            if (!showDeniedMessage) {
                // The count is compared after the increment above, so a threshold of 3 passes on
                // the third open since the last reset.
                boolean shouldShow = ((long) prefs.getInt("pref_ads_interstitial_news_count", 0)) >= AppConfig.interstitialNewsThreshold && canShowInterstitial();
                AnalyticsLogger analyticsLogger = analytics;
                Bundle bundle = analyticsLogger.createBundle(false);
                bundle.putString("source", "news");
                bundle.putBoolean("show", shouldShow);
                AnalyticsLogger.addCommonParams(bundle);
                // The evaluation event is logged whether or not an ad follows.
                analyticsLogger.firebaseAnalytics.logEvent("interstitial_evaluated", bundle);

                if (!shouldShow) return;
                if (AdManager2.isBlockedByAdmin()) {
                    adManager2.showBlockedByAdmin(activity);
                    return;
                }

                // Without direct show, a subscriber to InterstitialShownEvent decides when to show
                // the ad.
                if (!AppConfig.directInterstitialShow) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new InterstitialShownEvent());
                } else {
                    showAd(activity);
                }
                return;
            }
        }
        // The counter and last-shown time update only when not blocked. The time is stored in
        // epoch seconds to match the read above.
        if (!adManager2.isBlocked()) {
            int shownCount = blockPrefs.getInt("key_denied_message_shown_counter", 0) + 1;
            blockPrefs.edit().putInt("key_denied_message_shown_counter", shownCount).apply();
            blockPrefs.edit().putLong("key_denied_message_last_time_shown", Instant.now().getEpochSecond()).apply();
        }
        activity.startActivity(new Intent(activity, BlockedAppActivity.class));
    }

    public final void preloadAds(BaseAdActivity baseAdActivity) {
        if (baseAdActivity == null) {
            return;
        }
        ArrayList adUnits = new ArrayList();
        adUnits.add(AppConfig.primaryAdUnitId);
        adUnits.add(AppConfig.secondaryAdUnitId);
        Iterator iterator = adUnits.iterator();
        while (iterator.hasNext()) {
            String adUnitId = (String) iterator.next();
            // A unit is loaded again when no ad is held for it or its load is older than 30
            // minutes (1800000 ms). Nothing loads until the SDK callback has set adsEnabled.
            if (!(loadedAds.containsKey(adUnitId) && loadTimes.get(adUnitId) + 1800000L >= System.currentTimeMillis())
                    && adsEnabled) {
                if (areAdsGranted() && adUnitId != null) {
                    // The load time is stamped when the request is made, not when the ad arrives.
                    loadTimes.put(adUnitId, System.currentTimeMillis());
                    InterstitialAd.load(baseAdActivity, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this, adUnitId, baseAdActivity));
                }
            }
        }
    }

    // ads stay off for a week after the grant start and until the grant end
    public final boolean areAdsGranted() {
        // This holds the stored grant start, not an end time.
        long gracePeriodEnd = prefs.getLong("pref_ads_granted_ads_time_start", 0L);
        long adsGrantedUntil = prefs.getLong("pref_ads_granted_ads_time_end", 0L);
        long gracePeriodMs = 604800000L;
        // A start at T keeps ads off until T + 604800000 ms, which is 7 days.
        boolean isInGracePeriod = System.currentTimeMillis() - gracePeriodEnd <= gracePeriodMs;
        boolean isGranted = System.currentTimeMillis() < adsGrantedUntil;
        if (isInGracePeriod || isGranted) {
            return false;
        }
        // Premium users never get ads.
        return !subscription.isPremium();
    }

    public final void showLoadingAd(Activity activity, InterstitialAd ad) {
        if (!canShowInterstitial() || activity.isFinishing() || ad == null) {
            return;
        }
        // The dialog cannot be dismissed while the runnable waits loadingAdDelayMillis.
        AlertDialog loadingDialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_loading_ad)
                .setCancelable(false)
                .create();
        loadingDialog.show();
        handler.postDelayed(new ShowInterstitialRunnable(activity, loadingDialog, ad),
                AppConfig.loadingAdDelayMillis);
    }

    /**
     * Tries the primary unit, then the secondary, and shows the first ad loaded within the last
     * hour (3600000 ms). If none qualifies, it preloads instead.
     */
    public final void showAd(BaseAdActivity baseAdActivity) {
        LinkedList adUnits = new LinkedList();
        adUnits.add(AppConfig.primaryAdUnitId);
        adUnits.add(AppConfig.secondaryAdUnitId);
        Iterator iterator = adUnits.iterator();
        boolean isPrimaryReady = true;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            String adUnitId = (String) iterator.next();
            if (loadedAds.containsKey(adUnitId) &&
                    loadTimes.get(adUnitId) + 3600000L > System.currentTimeMillis()) {
                InterstitialAd ad = loadedAds.get(adUnitId);
                showLoadingAd(baseAdActivity, ad);
                isPrimaryReady = false;
                break;
            }
        }
        // Still true here only when no ad was shown.
        if (isPrimaryReady) {
            preloadAds(baseAdActivity);
        }
    }

    public final void grantAdDays(int days) {
        long oneWeekMs = 604800000L;
        // The extension starts from the later of the first week's end and the current grant end.
        // If both have passed, it starts from now.
        long start = prefs.getLong("pref_ads_granted_ads_time_start", 0L) + oneWeekMs;
        long end = prefs.getLong("pref_ads_granted_ads_time_end", 0L);
        long grantedUntil = Math.max(start, end);
        if (grantedUntil < System.currentTimeMillis()) {
            grantedUntil = System.currentTimeMillis();
        }
        // Three days from now gives now + 259200000 ms.
        long newGrantedUntil = grantedUntil + days * 24 * 60 * 60 * 1000L;
        prefs.edit().putLong("pref_ads_granted_ads_time_end", newGrantedUntil).apply();
    }

    // the ads SDK answers once started; then the screens load their ads
    public final void initialize() {
        // adsEnabled takes the config value only after the SDK reports started.
        MobileAds.initialize(context, status -> {
            initialized = true;
            adsEnabled = AppConfig.adsEnabled;
            org.greenrobot.eventbus.EventBus.getDefault().post(new AdLoadingState());
        });
    }

    public final boolean isAdsEnabled() {
        return adsEnabled && areAdsGranted();
    }

    public final boolean shouldShowOffers() {
        return areAdsGranted();
    }

    // an app-open ad is kept 4 hours and shown on a later resume, when an interstitial could be
    public final void loadAppOpenAd(Activity activity) {
        if (!initialized || !isAdsEnabled()) {
            return;
        }
        // A held ad is shown at most once, then cleared, and the counters are reset so the
        // interstitial interval restarts.
        if (appOpenAd != null && appOpenLoadTime + 14400000L > System.currentTimeMillis()) {
            if (canShowInterstitial()) {
                appOpenAd.show(activity);
                appOpenAd = null;
                resetInterstitialCounters();
            }
            return;
        }
        // A missing or expired ad triggers a new load. This call never shows that new ad.
        appOpenLoadTime = System.currentTimeMillis();
        AppOpenAd.load(activity, AppConfig.appOpenUnitId, new com.google.android.gms.ads.AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }

    public static ConsentInformation getConsentInfo() {
        return AdManager2.getConsentInformation();
    }

    public static boolean isConsentRequired() {
        return getConsentInfo().getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
    }

    public final void requestConsentIfNeeded(Activity activity) {
        AdManager2.instance.requestConsent(activity);
    }

    public final boolean isAppBlocked() {
        return AdManager2.instance.isBlocked();
    }

    public static final class AdLoadingState {
    }

    public static final class InterstitialShownEvent {
    }
}
