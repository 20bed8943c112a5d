package app.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.ui.activity.PremiumActivity;
import com.daldaro.hotgossip.social.SocialShareHelper;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import ads.AdManager;
import ads.RewardedLoadCallback;
import app.translation.AppConfig;
import app.translation.RateManager;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import analytics.AnalyticsLogger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import premium.PremiumManager;
import rating.AppRateManager;
import results.ActivityResultHandler;
import tasks.TaskRunnable;

/**
 * Base for ad screens. It holds the singleton managers, preloads ads and handles EventBus events
 * only between onResume and onPause.
 */
public abstract class BaseAdActivity extends AppCompatActivity {
    public AdManager adsManager;
    public AnalyticsLogger analytics;
    public InterstitialAd interstitialAd;
    public PremiumManager premiumManager;
    public RateManager shareManager;
    public String shareKey = null;
    /**
     * Created with the activity, so it posts to the main thread's looper.
     */
    public final Handler handler = new Handler();
    public static final int DEFAULT_FLAG;
    public final ActivityResultLauncher resultLauncher;

    static {
        DEFAULT_FLAG = 0;
    }

    public BaseAdActivity() {
        super();
        StartActivityForResult contract = new StartActivityForResult();
        ActivityResultHandler callback = new ActivityResultHandler(this);
        // AndroidX requires registering before the activity is started. Doing it in the
        // constructor meets that.
        this.resultLauncher = this.registerForActivityResult(contract, callback);
    }

    public String getAdUnitId() {
        return AppConfig.interstitialUnitId;
    }

    public void onAdsStateChanged(boolean enabled) {
    }

    public final void showContactUsDialog() {
        SpannableString message = new SpannableString(getString(R.string.contact_us_message,
                getString(R.string.contact_us_email), getString(R.string.contact_us_company_name)));
        // 15 = Linkify.ALL
        Linkify.addLinks(message, 15);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton(android.R.string.ok, new ContactDialogClickListener()).setTitle(R.string.contact_us_title);
        Dialog dialog = builder.create();
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void preloadAds() {
        // When app open ads are enabled, they replace the interstitial preload.
        if(!AppConfig.appOpenEnabled) {
            this.loadInterstitial(true);
        }
        else {
            this.adsManager.loadAppOpenAd(this);
        }

        if(AppConfig.rewardedEnabled) {
            AdManager adsMan = this.adsManager;
            ArrayList<String> unitIds = new ArrayList<>();
            unitIds.add(AppConfig.firstRewardedUnitId);
            unitIds.add(AppConfig.secondRewardedUnitId);
            for(String unitId: unitIds) {
                HashMap loadTimes = adsMan.rewardedLoadTimes;
                // a rewarded ad is reloaded at most once an hour
                if(adsMan.rewardedAds.containsKey(unitId)) {
                    // 0x36EE80 is 3,600,000 ms. An ad loaded at time t is not requested again
                    // before t plus one hour.
                    if(((Long)loadTimes.get(unitId)).longValue() + 0x36EE80L >= System.currentTimeMillis()) {
                        continue;
                    }
                }

                if(!AdManager.initialized || !adsMan.isAdsEnabled()) {
                    continue;
                }

                // A null unit id is skipped without recording a load time.
                if(unitId == null) {
                }
                else {
                    // The time is stamped when the request starts, not when it completes.
                    loadTimes.put(unitId, Long.valueOf(System.currentTimeMillis()));
                    RewardedAd.load(this, unitId, new AdRequest.Builder().build(), new RewardedLoadCallback(adsMan, unitId));
                }
            }
        }
    }

    public final void loadInterstitial(boolean preloadOnly) {
        // Preloads wait for initialization. Explicit requests (preloadOnly false) go ahead
        // regardless.
        if((preloadOnly) && !AdManager.initialized) {
            return;
        }

        if(this.adsManager.isAdsEnabled()) {
            if(this.getAdUnitId() == null) {
                return;
            }

            String unitId = this.getAdUnitId();
            InterstitialAd.load(this, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                }

                @Override
                public final void onAdLoaded(InterstitialAd ad) {
                    ad.setFullScreenContentCallback(new InterstitialContentCallback(BaseAdActivity.this));
                    BaseAdActivity.this.interstitialAd = ad;
                    // A load requested for immediate display goes back through onInterstitialEvent
                    // to be shown.
                    if(!(preloadOnly)) {
                        BaseAdActivity.this.onInterstitialEvent(null);
                    }
                }
            });
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ActivityResultHandler.REQUEST_SHARE) {
            if(resultCode == RESULT_OK) {
                // Success is logged here only below API 22.
                if(Build.VERSION.SDK_INT < 22) {
                    AnalyticsLogger.getInstance(this).logShareSuccess(this.shareKey, "");
                }
            }
            else if(resultCode == 0) {
                AnalyticsLogger logger = AnalyticsLogger.getInstance(this);
                String eventName = "share_cancel_" + this.shareKey;
                Bundle bundle = logger.createBundle(true);
                logger.firebaseAnalytics.logEvent(eventName, bundle);
            }
            else {
                AnalyticsLogger logger = AnalyticsLogger.getInstance(this);
                String eventName = "share_fail_" + this.shareKey;
                Bundle bundle = logger.createBundle(true);
                logger.firebaseAnalytics.logEvent(eventName, bundle);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdsManagerReady(AdManager.AdLoadingState state) {
        this.preloadAds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analytics = AnalyticsLogger.getInstance(this);
        this.shareManager = RateManager.getInstance(this);
        this.adsManager = AdManager.getInstance(this);
        this.premiumManager = PremiumManager.getInstance(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialEvent(AdManager.InterstitialShownEvent event) {
        // With no ad loaded, a display load is started. Its onAdLoaded calls back here.
        if(this.adsManager.canShowInterstitial()) {
            if(this.interstitialAd != null) {
                // The dialog cannot be cancelled. It stays up for AppConfig.interstitialDelay ms,
                // until the posted task runs with it.
                Dialog loadingDialog = new AlertDialog.Builder(this).setView(R.layout.dialog_loading_ad).setCancelable(false).create();
                loadingDialog.show();
                this.handler.postDelayed(new TaskRunnable(this, 2, loadingDialog), AppConfig.interstitialDelay);
            }
            else {
                this.loadInterstitial(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with register in onResume. EventBus throws if an object is registered
        // twice.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPremiumRequested(PremiumManager.ReadMoreEvent event) {
        String source = event.source;
        Bundle bundle = this.analytics.createBundle(true);
        FirebaseAnalytics firebase = this.analytics.firebaseAnalytics;
        firebase.logEvent("iap_open", bundle);
        // The same bundle is logged under a generic name and a per-source name.
        firebase.logEvent("iap_open_" + source, bundle);
        this.startActivity(new Intent(this, PremiumActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        this.preloadAds();
        this.analytics.trackResume();
        GossipApplication.instance.currentActivity = this;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShareCompleteEvent(SocialShareHelper.ShareCompleteEvent event) {
        // The sticky event is removed first, so it is handled once and not redelivered at the next
        // register in onResume.
        EventBus.getDefault().removeStickyEvent(event);
        AppRateManager rateMan = AppRateManager.getInstance(this);
        boolean promptShown = false;
        if(AppConfig.rateOnShare) {
            SharedPreferences ratePrefs;
            boolean showPrompt;
            if(!rateMan.prefs.getBoolean("pref_rate_rated_new", false)
                    && (ratePrefs = rateMan.prefs).getLong("app_rate_lasttime_show", 0L) + 86400000L < System.currentTimeMillis()) {
                // The share-triggered prompt appears at most once. The flag is saved before the
                // dialog opens.
                boolean alreadyShown = ratePrefs.getBoolean("app_rate_share_shown", false);
                if(!alreadyShown) {
                    ratePrefs.edit().putBoolean("app_rate_share_shown", true).apply();
                }
                showPrompt = !alreadyShown;
            }
            else {
                showPrompt = false;
            }
            if(showPrompt) {
                AnalyticsLogger logger = this.analytics;
                Bundle bundle = logger.createBundle(true);
                logger.firebaseAnalytics.logEvent("rate_share_prompt", bundle);
                rateMan.showRateDialog(this);
                promptShown = true;
            }
        }

        if(this.shareManager.hasPendingRequest()) {
            // The pending request is cleared before granting 3 ad days, so a repeated event cannot
            // grant twice.
            this.shareManager.clearPendingRequest();
            AdManager.getInstance(this).grantAdDays(3);
            EventBus.getDefault().post(new NewsListFragment.EmptyMarker());
            // The thank-you dialog is skipped when the rate prompt was shown, so the two dialogs
            // never stack.
            if(!promptShown) {
                new AlertDialog.Builder(this).setMessage(R.string.share_request_thankyou).setPositiveButton(android.R.string.ok, new ThanksDialogClickListener()).create().show();
            }
        }
    }
}
