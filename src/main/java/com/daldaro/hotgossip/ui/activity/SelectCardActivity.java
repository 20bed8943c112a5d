package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.relevanpress.atomo.R;

import org.greenrobot.eventbus.EventBus;

import analytics.AnalyticsLogger;
import app.screen.ActionsClickListener;
import app.translation.RateManager;
import events.CardSizeChangedEvent;

// small or large news cards: the choice is stored and the lists redraw their rows
public class SelectCardActivity extends AppCompatActivity implements View.OnClickListener {
    public AnalyticsLogger logger;
    public RateManager cardSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);
        this.logger = AnalyticsLogger.getInstance(this);
        this.cardSettings = RateManager.getInstance(this);
        findViewById(R.id.card_small).setOnClickListener(new ActionsClickListener(2, this));
        findViewById(R.id.card_large).setOnClickListener(this);
    }

    // the large cards, as ActionsClickListener code 2 does the small ones
    @Override
    public void onClick(View v) {
        this.logger.firebaseAnalytics.logEvent("card_select_row_large", this.logger.newBundle(true));
        this.cardSettings.setLargeCards(true);
        EventBus.getDefault().post(new CardSizeChangedEvent());
        finish();
    }
}
