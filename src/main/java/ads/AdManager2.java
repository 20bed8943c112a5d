package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import analytics.AnalyticsLogger;
import app.screen.BaseAdActivity;
import app.translation.AppConfig;
import consent.ConsentInformation;

import com.daldaro.hotgossip.GossipApplication;
import com.relevanpress.atomo.R;

import org.greenrobot.eventbus.EventBus;

import premium.PremiumManager;

// ad consent and the block of an app whose user denied ads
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
        if (instance == null) {
            instance = new AdManager2(context);
        }
        return instance;
    }

    public static ConsentInformation getConsentInformation() {
        return ConsentInformation.getInstance(instance != null ? instance.context : GossipApplication.instance);
    }

    public static boolean isBlockedByAdmin() {
        return AppConfig.blockedByAdmin;
    }

    // with consent obtained, ads also need the stored TCF consent to purpose 1 (storing information on the device)
    public boolean canRequestAds() {
        ConsentInformation consentInformation = getConsentInformation();
        if (consentInformation.getConsentStatus() != ConsentInformation.OBTAINED) {
            return consentInformation.hasConsent();
        }
        String purposes = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_PurposeConsents", "");
        return purposes.length() > 0 && purposes.charAt(0) == '1';
    }

    // after deniedMessageBlockCount denied messages the app is blocked, until ads are allowed or premium is bought
    public boolean isBlocked() {
        if (PremiumManager.getInstance(context).isPremium()) {
            return false;
        }
        return getConsentInformation().getConsentStatus() == ConsentInformation.OBTAINED && !canRequestAds()
                && prefs.getInt("key_denied_message_shown_counter", 0) >= AppConfig.deniedMessageBlockCount;
    }

    public void showBlockedByAdmin(BaseAdActivity activity) {
        Bundle bundle = analytics.createBundle(false);
        analytics.firebaseAnalytics.logEvent(bundle, "blocked_by_admin_shown");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.ads_blocked_by_admin)
                .setPositiveButton(android.R.string.ok, null).create().show();
    }

    public void requestConsent(Activity activity) {
        ConsentInformation consentInformation = getConsentInformation();
        consentInformation.requestConsentInfoUpdate(activity);
        Bundle bundle = analytics.createBundle(false);
        bundle.putInt("status", consentInformation.getConsentStatus());
        analytics.firebaseAnalytics.logEvent(bundle, "consent_updated");
        if (canRequestAds() && AdManager.initialized) {
            EventBus.getDefault().post(new AdManager.AdLoadingState());
        }
    }
}
