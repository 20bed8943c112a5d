package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.relevanpress.atomo.R;

import ads.AdManager2;
import analytics.AnalyticsLogger;
import app.screen.ActionsClickListener;
import databinding.ActivityBlockedAppBinding;
import premium.PremiumManager;
import premium.PriceHelper;

// shown when ads were denied: the user may pay a price of their choice instead; a blocked app cannot be left for the news
public class BlockedAppActivity extends AppCompatActivity {
    public ActivityBlockedAppBinding binding;
    public PriceHelper priceHelper;
    public AnalyticsLogger analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityBlockedAppBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.priceHelper = new PriceHelper();
        this.analytics = AnalyticsLogger.getInstance(this);
        boolean blocked = AdManager2.getInstance(this).isBlocked();
        this.binding.textMessage.setText(blocked ? R.string.blocked_app_message : R.string.blocked_denied_message);
        this.binding.buttonPay.setOnClickListener(new ActionsClickListener(0, this));
        Bundle bundle = this.analytics.createBundle(true);
        bundle.putBoolean("blocked", blocked);
        bundle.putInt("count", AdManager2.getInstance(this).prefs.getInt("key_denied_message_shown_counter", 0));
        this.analytics.firebaseAnalytics.logEvent(bundle, "denied_message_shown");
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
