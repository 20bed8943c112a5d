package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import analytics.AnalyticsLogger;
import app.translation.AppConfig;
import com.google.android.ump.ConsentInformation;

import com.daldaro.hotgossip.GossipApplication;

import premium.PremiumManager;

// ad consent, and the block of an app whose user denied ads
public final class AdManager2 {
    public static AdManager2 instance;
    public final Context context;
    public final SharedPreferences prefs;
    public final AnalyticsLogger analytics;

    public AdManager2(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE);
        analytics = AnalyticsLogger.getInstance(this.context);
    }

    public static AdManager2 getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AdManager2(context);
        }
        return instance;
    }

    public static ConsentInformation getConsentInformation() {
        return ConsentInformation.getInstance(GossipApplication.instance);
    }

    public static boolean isBlockedByAdmin() {
        return AppConfig.blockedByAdmin;
    }

    // with consent obtained, ads also need the stored TCF consent to purpose 1
    public boolean canRequestAds() {
        ConsentInformation consentInformation = getConsentInformation();
        if (consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) {
            return consentInformation.canRequestAds();
        }
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("IABTCF_PurposeConsents", "").startsWith("1");
    }

    public boolean isBlocked() {
        return !PremiumManager.getInstance(context).isPremium() && !canRequestAds()
                && getConsentInformation().getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED
                && prefs.getInt("key_denied_message_shown_counter", 0) >= AppConfig.deniedMessageBlockCount;
    }

    public void showBlockedByAdmin(Activity activity) {
        analytics.firebaseAnalytics.logEvent("blocked_by_admin_shown", analytics.createBundle(false));
        new android.app.AlertDialog.Builder(activity).setMessage(com.relevanpress.atomo.R.string.ads_blocked_by_admin)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void requestConsent(Activity activity) {
        ConsentInformation consentInformation = getConsentInformation();
        consentInformation.requestConsentInfoUpdate(activity);
        Bundle bundle = analytics.createBundle(false);
        bundle.putInt("status", consentInformation.getConsentStatus());
        analytics.firebaseAnalytics.logEvent("consent_updated", bundle);
        if (canRequestAds() && AdManager.initialized) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AdManager.AdLoadingState());
        }
    }
}
