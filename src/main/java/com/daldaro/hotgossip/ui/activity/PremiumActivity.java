package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsLogger;
import app.screen.ActionClickListener;
import databinding.ActivityPremiumBinding;
import premium.PremiumManager;

// the premium offer; the yearly button is app.screen.ActionClickListener code 1
public class PremiumActivity extends AppCompatActivity {
    public ActivityPremiumBinding binding;
    public AnalyticsLogger analytics;
    public PremiumManager premiumManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityPremiumBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.analytics = AnalyticsLogger.getInstance(this);
        this.premiumManager = PremiumManager.getInstance(this);
        this.binding.buttonYearly.setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.premiumManager.isPremium()) {
            finish();
        }
    }

    public void purchase(String sku) {
        this.premiumManager.purchase(this, sku);
    }
}
