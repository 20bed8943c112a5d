package premium;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import analytics.AnalyticsLogger;

// premium (no ads, no read-later limit) is bought through Play Billing and kept once a purchase went through
public final class PremiumManager implements PurchasesUpdatedListener {
    public static PremiumManager instance;
    public final Context context;
    public final SharedPreferences prefs;
    public final BillingClient billingClient;

    public PremiumManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.context);
        billingClient = BillingClient.newBuilder(this.context).setListener(this).build();
    }

    public static PremiumManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PremiumManager(context);
        }
        return instance;
    }

    public boolean isPremium() {
        return prefs.getBoolean("pref_premium", false);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean("pref_premium", premium).apply();
    }

    public void purchase(Activity activity, String sku) {
        AnalyticsLogger logger = AnalyticsLogger.getInstance(context);
        Bundle bundle = logger.createBundle(true);
        bundle.putString("sku", sku);
        logger.firebaseAnalytics.logEvent("iap_purchase_start", bundle);
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(sku).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        AnalyticsLogger logger = AnalyticsLogger.getInstance(context);
        Bundle bundle = logger.createBundle(true);
        bundle.putInt("code", result.getResponseCode());
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PURCHASED) {
                    setPremium(true);
                    logger.firebaseAnalytics.logEvent("iap_purchased", bundle);
                    return;
                }
            }
        }
        logger.firebaseAnalytics.logEvent("iap_purchase_failed", bundle);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            android.widget.Toast.makeText(context, com.relevanpress.atomo.R.string.iap_purchase_failed, 0).show();
        }
    }

    // asks for the premium screen; source tells where from (read_more, menu, onboarding)
    public static final class ReadMoreEvent {
        public final String source;

        public ReadMoreEvent(String source) {
            this.source = source;
        }
    }
}
