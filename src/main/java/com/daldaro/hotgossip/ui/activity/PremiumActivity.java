package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;

import analytics.AnalyticsLogger;
import databinding.ActivityPremiumBinding;
import premium.PremiumManager;

// the premium offer; the yearly button is app.screen.ActionClickListener code 1
public class PremiumActivity extends androidx.appcompat.app.AppCompatActivity {
    public ActivityPremiumBinding binding;
    public AnalyticsLogger analytics;
    public PremiumManager premiumManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = AnalyticsLogger.getInstance(this);
        premiumManager = PremiumManager.getInstance(this);
        binding.buttonYearly.setOnClickListener(new app.screen.ActionClickListener(1, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (premiumManager.isPremium()) {
            finish();
        }
    }

    public void purchase(String sku) {
        premiumManager.purchase(this, sku);
    }
}
