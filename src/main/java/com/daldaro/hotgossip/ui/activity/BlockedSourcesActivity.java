package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    public AnalyticsLogger logger;
    public LinearLayout sourcesContainer;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_sources);
        this.logger = AnalyticsLogger.getInstance(this);
        this.sourcesContainer = findViewById(R.id.sources_container);
        this.emptyText = findViewById(R.id.text_empty);
        refreshSources();
    }

    public final void refreshSources() {
        ArrayList<String> sources = new ArrayList<>(HiddenSourceFilter.getHiddenSources(this));
        Collections.sort(sources, String.CASE_INSENSITIVE_ORDER);
        this.sourcesContainer.removeAllViews();
        for (String source : sources) {
            View row = getLayoutInflater().inflate(R.layout.view_blocked_source_row, this.sourcesContainer, false);
            ((TextView) row.findViewById(R.id.text_source)).setText(source);
            View show = row.findViewById(R.id.button_show);
            show.setTag(source);
            show.setOnClickListener(this);
            this.sourcesContainer.addView(row);
        }
        this.emptyText.setVisibility(sources.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        String source = (String) v.getTag();
        HiddenSourceFilter.setSourceHidden(this, source, false);
        Bundle bundle = this.logger.createBundle(true);
        bundle.putString("source", source);
        this.logger.tracker.logEvent(bundle, "unhide_source");
        EventBus.getDefault().post(new SettingsChangedEvent());
        refreshSources();
    }
}
