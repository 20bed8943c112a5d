package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.relevanpress.atomo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

import analytics.AnalyticsLogger;
import base.HiddenSourceFilter;
import events.SettingsChangedEvent;

// the sources hidden from the lists, each with a button that shows it again
public class BlockedSourcesActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout sourcesContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_sources);
        this.sourcesContainer = findViewById(R.id.sources_container);
        refreshSources();
    }

    public final void refreshSources() {
        ArrayList<String> sources = new ArrayList<>(HiddenSourceFilter.getHiddenSources(this));
        Collections.sort(sources, String.CASE_INSENSITIVE_ORDER);
        this.sourcesContainer.removeAllViews();
        for (String source : sources) {
            Button show = new Button(this);
            show.setText(getString(R.string.blocked_sources_show, source));
            show.setTag(source);
            show.setOnClickListener(this);
            this.sourcesContainer.addView(show);
        }
        findViewById(R.id.text_empty).setVisibility(sources.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        HiddenSourceFilter.setSourceHidden(this, (String) v.getTag(), false);
        AnalyticsLogger logger = AnalyticsLogger.getInstance(this);
        Bundle bundle = logger.createBundle(true);
        bundle.putString("source", (String) v.getTag());
        logger.firebaseAnalytics.logEvent("unhide_source", bundle);
        EventBus.getDefault().post(new SettingsChangedEvent());
        refreshSources();
    }
}
