package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import com.daldaro.hotgossip.StartApp;
import com.daldaro.hotgossip.social.SocialShareHelper;
import com.daldaro.hotgossip.ui.activity.*;
import com.relevanpress.atomo.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import analytics.AnalyticsLogger;
import app.translation.RateManager;
import com.google.android.ump.ConsentInformation;
import premium.PremiumManager;
import rating.AppRateManager;
import remotetracker.RemoteTracker;
import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static final long DAY = 86400000L;
    Application app = RuntimeEnvironment.getApplication();
    AdManager ads;

    @Before
    public void setUp() throws Exception {
        // screens of earlier tests stay registered on the one EventBus of this JVM
        var subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(screen);
        }
        AdManager.instance = null;
        AdManager2.instance = null;
        PremiumManager.instance = null;
        ConsentInformation.instance = null;
        AppRateManager.instance = null;
        RateManager.instance = null;
        ads = AdManager.getInstance(app);
        ads.initialize();
        // past the first week without ads and the first day without interstitials
        ads.prefs.edit().putLong("pref_ads_granted_ads_time_start", System.currentTimeMillis() - 8 * DAY).apply();
        AnalyticsLogger.getInstance(app).prefs.edit().putLong("pref_analytics_first_open", 0).apply();
    }

    // a news opened, then left
    ActivityController<DetailActivity> openNews() {
        var detail = Robolectric.buildActivity(DetailActivity.class,
                DetailActivity.createIntent(app, null, false, null)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return detail.pause();
    }

    int newsCount() {
        return ads.prefs.getInt("pref_ads_interstitial_news_count", 0);
    }

    @Test
    public void interstitialAfterThresholdAndInterval() {
        openNews();
        openNews();
        assertEquals(2, newsCount());
        openNews();
        assertEquals(0, newsCount());
        for (int i = 0; i < 4; i++) {
            openNews();
        }
        assertEquals(4, newsCount());
        ads.prefs.edit().putLong("pref_ads_interstitial_last_showed", System.currentTimeMillis() - 121000L).apply();
        openNews();
        assertEquals(0, newsCount());
    }

    @Test
    public void grantPeriods() {
        assertTrue(ads.isAdsEnabled());
        ads.grantAdDays(3);
        assertFalse(ads.areAdsGranted());
        assertEquals(System.currentTimeMillis() + 3 * DAY, ads.prefs.getLong("pref_ads_granted_ads_time_end", 0), 1000);
        ads.prefs.edit().putLong("pref_ads_granted_ads_time_start", System.currentTimeMillis()).remove("pref_ads_granted_ads_time_end").apply();
        assertFalse(ads.areAdsGranted());
        ads.prefs.edit().putLong("pref_ads_granted_ads_time_start", 0).apply();
        PremiumManager.getInstance(app).setPremium(true);
        assertFalse(ads.areAdsGranted());
    }

    @Test
    public void consentDeniedBlocksAndUnpaidPurchaseKeepsBlock() {
        ConsentInformation.getInstance(app).setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        assertEquals(BlockedAppActivity.class.getName(), shadowOf(openNews().get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(openNews().get()).getNextStartedActivity());
        AdManager2.instance.prefs.edit().putInt("key_denied_message_shown_counter", 3).apply();
        assertNotNull(shadowOf(openNews().get()).getNextStartedActivity());
        BlockedAppActivity blocked = Robolectric.setupActivity(BlockedAppActivity.class);
        assertEquals(app.getString(R.string.blocked_app_message), blocked.binding.textMessage.getText().toString());
        blocked.binding.priceInput.setText("3.5");
        blocked.binding.buttonPay.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.iap_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumManager.getInstance(app).isPremium());
        assertTrue(ads.isAppBlocked());
    }

    @Test
    public void bannerSizeByScreenWidthImpressionsAndConfigUpdate() throws Exception {
        NewsServer server = StartApp.serve();
        try {
            RuntimeEnvironment.setQualifiers("w400dp-h700dp");
            assertEquals(63, ((com.google.android.gms.ads.BaseAdView) StartApp.launch().bannerViews.get(0)).adSize.height);
            RuntimeEnvironment.setQualifiers("w600dp-h1000dp");
            var main = StartApp.launch();
            assertEquals(77, ((com.google.android.gms.ads.BaseAdView) main.bannerViews.get(0)).adSize.height);
            // a config update puts new banners in place of the old, and their impressions are logged as such
            int banners = main.bannerViews.size();
            EventBus.getDefault().post(new remoteconfig.FirebaseConfigEvent());
            assertEquals(banners, main.bannerViews.size());
            var fb = main.analytics.facebookLogger.events;
            assertEquals("AdImpression", fb.get(fb.size() - 1).first);
        } finally {
            server.stop();
        }
    }

    void rate(float stars) {
        AppRateManager.getInstance(app).showRateDialog(openNews().get());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.slow_check_box).performClick();
        dialog.findViewById(R.id.button_send).performClick();
    }

    @Test
    public void ratingSendAndShareReward() {
        rate(3);
        var sent = RemoteTracker.getInstance(app).events;
        assertEquals("Stars 3.00: slow-: ", sent.get(sent.size() - 1).second.getString("feedback"));
        assertTrue(ads.areAdsGranted());
        rate(4.5F);
        assertTrue(AppRateManager.getInstance(app).prefs.getBoolean("pref_rate_rated_new", false));
        assertFalse(ads.areAdsGranted());
        ads.prefs.edit().remove("pref_ads_granted_ads_time_end").apply();

        var detail = openNews();
        SocialShareHelper.getInstance(app).shareApp(null, "a.b", "Play", detail.get(), "rewarded");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail.get()).getNextStartedActivityForResult().intent.getAction());
        // the chooser's answer
        app.sendBroadcast(new Intent(app, SocialShareHelper.ShareReceiver.class).putExtra("share_key", "app_rewarded"));
        shadowOf(Looper.getMainLooper()).idle();
        detail.resume();
        assertFalse(ads.areAdsGranted());
        assertEquals(app.getString(R.string.share_request_thankyou), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
