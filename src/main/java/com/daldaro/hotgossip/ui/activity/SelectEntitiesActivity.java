package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;

import com.daldaro.hotgossip.api.job.FetchPopularEntitiesJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.database.model.Entity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import analytics.AnalyticsLogger;
import app.screen.EntitiesCheckedChangeListener;
import app.translation.RateManager;
import clicks.DispatchClickListener;
import databinding.ActivitySelectEntitiesBinding;
import events.SettingsChangedEvent;
import repository.EntityRepository;

// the people the For you tab follows: picked from the list, or automatically (the popular ones)
public class SelectEntitiesActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    public static final String PREF_AUTOMATIC = "pref_entities_automatic";

    public ActivitySelectEntitiesBinding binding;
    public EntityPicker entityPicker;
    public EntityRepository repository;
    public AnalyticsLogger logger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySelectEntitiesBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.repository = EntityRepository.getInstance(this);
        this.logger = AnalyticsLogger.getInstance(this);
        this.entityPicker = new EntityPicker(this);
        this.binding.entitiesList.setLayoutManager(new LinearLayoutManager(this));
        this.binding.entitiesList.setAdapter(this.entityPicker);
        this.binding.searchBar.searchInput.addTextChangedListener(this);
        this.binding.textEmpty.setOnClickListener(new DispatchClickListener(3, this));
        this.binding.buttonDone.setOnClickListener(this);
        this.binding.switchAutomatic.setOnCheckedChangeListener(new EntitiesCheckedChangeListener(this));
        this.binding.switchAutomatic.setChecked(this.entityPicker.automatic);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSelection();
    }

    // the list again from the database, for the search box's text; fetches the popular names while there are none
    public final void refreshSelection() {
        if (this.repository.getEntities(null, false).isEmpty()) {
            this.binding.textEmpty.setVisibility(View.VISIBLE);
            GossipWorker.enqueue(this, new OneTimeWorkRequest.Builder(FetchPopularEntitiesJob.class)
                    .setConstraints(GossipWorker.getConstraints()).build(), FetchPopularEntitiesJob.class);
        } else {
            this.binding.textEmpty.setVisibility(View.GONE);
        }
        this.entityPicker.entities = this.repository.getEntities(this.binding.searchBar.searchInput.getText().toString().trim(), false);
        this.entityPicker.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = this.logger.createBundle(true);
        bundle.putInt("count", this.repository.getEntities(null, true).size());
        bundle.putBoolean("automatic", this.entityPicker.automatic);
        this.logger.firebaseAnalytics.logEvent("select_entities_done", bundle);
        EventBus.getDefault().post(new SettingsChangedEvent());
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshSelection();
    }

    // the checkable list of entities; in automatic mode the popular ones are picked and the list is locked
    public static final class EntityPicker extends RecyclerView.Adapter<EntityPicker.EntityHolder> {
        public final SelectEntitiesActivity activity;
        public List<Entity> entities = new java.util.ArrayList<>();
        public boolean automatic;

        public EntityPicker(SelectEntitiesActivity activity) {
            this.activity = activity;
            this.automatic = RateManager.getInstance(activity).prefs.getBoolean(PREF_AUTOMATIC, false);
        }

        public void setAutomatic(boolean automatic) {
            this.automatic = automatic;
            RateManager.getInstance(activity).prefs.edit().putBoolean(PREF_AUTOMATIC, automatic).apply();
            notifyDataSetChanged();
        }

        public void pickAutomatically() {
            List<Entity> picks = activity.repository.getDefaultEntities();
            for (Entity entity : activity.repository.getEntities(null, false)) {
                activity.repository.setSelected(entity, picks.contains(entity));
            }
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @Override
        public EntityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EntityHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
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
                if (!automatic) {
                    activity.repository.setSelected(entity, !entity.selected);
                    text.setChecked(entity.selected);
                }
            }
        }
    }
}
