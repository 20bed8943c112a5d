package com.daldaro.hotgossip.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;

import com.daldaro.hotgossip.api.job.FetchPopularEntitiesJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.database.model.Entity;
import com.relevanpress.atomo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import analytics.AnalyticsLogger;
import app.screen.EntitiesCheckedChangeListener;
import clicks.DispatchClickListener;
import databinding.ActivitySelectEntitiesBinding;
import events.SettingsChangedEvent;
import repository.EntityRepository;

// the people the For you tab follows: picked from the list, or automatically (the popular ones)
public class SelectEntitiesActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String PREF_AUTOMATIC = "pref_entities_automatic";

    public ActivitySelectEntitiesBinding binding;
    public EntityPicker entityPicker;
    public EntityRepository repository;
    public SharedPreferences prefs;
    public AnalyticsLogger logger;
    public String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySelectEntitiesBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.repository = EntityRepository.getInstance(this);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.logger = AnalyticsLogger.getInstance(this);
        this.entityPicker = new EntityPicker(this);
        this.binding.entitiesList.setLayoutManager(new LinearLayoutManager(this));
        this.binding.entitiesList.setAdapter(this.entityPicker);
        this.binding.searchBar.searchInput.setHint(R.string.search_hint);
        this.binding.searchBar.searchInput.addTextChangedListener(new QueryWatcher());
        this.binding.textEmpty.setOnClickListener(new DispatchClickListener(3, this));
        this.binding.buttonDone.setOnClickListener(this);
        this.binding.switchAutomatic.setOnCheckedChangeListener(new EntitiesCheckedChangeListener(this));
        refreshSelection();
        this.binding.switchAutomatic.setChecked(this.prefs.getBoolean(PREF_AUTOMATIC, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSelection();
    }

    // the list again from the database, for the search box's text; fetches the popular names while there are none
    public final void refreshSelection() {
        List<Entity> all = this.repository.getEntities(null, false);
        if (all.isEmpty()) {
            GossipWorker.enqueue(this, new OneTimeWorkRequest.Builder(FetchPopularEntitiesJob.class)
                    .setConstraints(GossipWorker.getConstraints()).build(), FetchPopularEntitiesJob.class);
        }
        String wanted = this.query.trim().toLowerCase(Locale.ROOT);
        ArrayList<Entity> shown = new ArrayList<>();
        for (Entity entity : all) {
            if (wanted.isEmpty() || (entity.name != null && entity.name.toLowerCase(Locale.ROOT).contains(wanted))) {
                shown.add(entity);
            }
        }
        this.entityPicker.setEntities(shown);
        this.binding.textEmpty.setVisibility(all.isEmpty() ? View.VISIBLE : View.GONE);
        updateCount();
    }

    public final void updateCount() {
        int count = this.repository.getEntities(null, true).size();
        this.binding.textSelectionCount.setText(getString(R.string.select_entities_count, count));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = this.logger.createBundle(true);
        bundle.putInt("count", this.repository.getEntities(null, true).size());
        bundle.putBoolean("automatic", this.entityPicker.automatic);
        this.logger.tracker.logEvent(bundle, "select_entities_done");
        EventBus.getDefault().post(new SettingsChangedEvent());
        finish();
    }

    public final class QueryWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            query = s.toString();
            refreshSelection();
        }
    }

    // the checkable list of entities; in automatic mode the popular ones are picked and the list is locked
    public static final class EntityPicker extends RecyclerView.Adapter<EntityPicker.EntityHolder> {
        public final SelectEntitiesActivity activity;
        public final ArrayList<Entity> entities = new ArrayList<>();
        public boolean automatic;

        public EntityPicker(SelectEntitiesActivity activity) {
            this.activity = activity;
            this.automatic = activity.prefs.getBoolean(PREF_AUTOMATIC, false);
        }

        public void setEntities(List<Entity> list) {
            entities.clear();
            entities.addAll(list);
            notifyDataSetChanged();
        }

        public void setAutomatic(boolean automatic) {
            this.automatic = automatic;
            activity.prefs.edit().putBoolean(PREF_AUTOMATIC, automatic).apply();
            notifyDataSetChanged();
        }

        public void pickAutomatically() {
            List<Entity> picks = activity.repository.getDefaultEntities();
            for (Entity entity : activity.repository.getEntities(null, false)) {
                boolean pick = picks.contains(entity);
                if (entity.selected != pick) {
                    activity.repository.setSelected(entity, pick);
                }
            }
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @Override
        public EntityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            return new EntityHolder(view);
        }

        @Override
        public void onBindViewHolder(EntityHolder holder, int position) {
            holder.entity = entities.get(position);
            holder.text.setText(holder.entity.name);
            holder.text.setChecked(holder.entity.selected);
            holder.text.setEnabled(!automatic);
        }

        public final class EntityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final CheckedTextView text;
            public Entity entity;

            public EntityHolder(View itemView) {
                super(itemView);
                this.text = (CheckedTextView) itemView;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (automatic || entity == null) {
                    return;
                }
                activity.repository.setSelected(entity, !entity.selected);
                text.setChecked(entity.selected);
                activity.updateCount();
            }
        }
    }
}
