package com.daldaro.hotgossip.ui.fragment;

import android.view.View;

import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import adapters.EntityGridAdapter;
import api.NewsApi;
import retrofit2.Call;

// News of the entities the user chose; with none chosen, the cells that lead to choosing them.
public class ForYouNewsListFragment extends LatestNewsListFragment {
    public String entityIds;

    public final String chosenEntityIds() {
        ArrayList<Long> ids = new ArrayList<>();
        for (Entity entity : this.entityStore.getEntities(false)) {
            ids.add(entity.id);
        }
        return ids.isEmpty() ? null : new Gson().toJson(ids);
    }

    @Override
    public Call<NewsResponse> createCall(int offset) {
        return NewsApi.getService().getNewsByEntities(this.entityIds, null, null, offset);
    }

    @Override
    public void loadNews(boolean fromStart) {
        if (fromStart) {
            this.entityIds = chosenEntityIds();
            if (this.entityIds == null) {
                showSelectEntityCells();
                return;
            }
            List<Entity> chosen = this.entityStore.getEntities(false);
            this.selectedEntity = chosen.get(new Random().nextInt(chosen.size()));
        }
        super.loadNews(fromStart);
    }

    public final void showSelectEntityCells() {
        if (this.call != null) {
            this.call.cancel();
            this.call = null;
        }
        this.loading = this.loadingMore = false;
        this.endReached = true;
        this.selectedEntity = null;
        setPendingAction(null);
        boolean hasDefaults = !this.entityStore.getDefaultEntities().isEmpty();
        this.pieces = new LinkedList<>();
        this.pieces.add(new Piece(hasDefaults ? -11L : -12L));
        if (hasDefaults) {
            this.pieces.add(new Piece(-16L));
        }
        this.refreshLayout.setRefreshing(false);
        this.progressBar.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.adapter.reloadItems();
    }

    @Override
    public void addSpecialCells() {
        this.pieces.add(0, new Piece(-4L));
    }

    @Override
    public EntityGridAdapter createEntityGridAdapter() {
        return new EntityGridAdapter(getContext(), this.entityStore.getDefaultEntities());
    }

    @Override
    public void onResume() {
        super.onResume();
        // the choice may have changed in SelectEntitiesActivity
        if (!Objects.equals(chosenEntityIds(), this.entityIds)) {
            loadNews(true);
        }
    }
}
