package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;

import com.relevanpress.atomo.R;

import ads.AdManager2;
import analytics.AnalyticsLogger;
import databinding.ActivityBlockedAppBinding;
import premium.PremiumManager;
import premium.PriceHelper;

// shown when ads were denied: the user may pay a price of their choice instead; a blocked app cannot be left for the news
public class BlockedAppActivity extends androidx.appcompat.app.AppCompatActivity {
    public ActivityBlockedAppBinding binding;
    public PriceHelper priceHelper = new PriceHelper();
    public AnalyticsLogger analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBlockedAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = AnalyticsLogger.getInstance(this);
        AdManager2 adManager2 = AdManager2.getInstance(this);
        binding.textMessage.setText(adManager2.isBlocked() ? R.string.blocked_app_message : R.string.blocked_denied_message);
        binding.buttonPay.setOnClickListener(new app.screen.ActionsClickListener(0, this));
        Bundle bundle = analytics.createBundle(true);
        bundle.putBoolean("blocked", adManager2.isBlocked());
        bundle.putInt("count", adManager2.prefs.getInt("key_denied_message_shown_counter", 0));
        analytics.firebaseAnalytics.logEvent("denied_message_shown", bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PremiumManager.getInstance(this).isPremium()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (AdManager2.getInstance(this).isBlocked()) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }
}
