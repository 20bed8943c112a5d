package com.daldaro.hotgossip.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.relevanpress.atomo.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import api.NewsApi;
import app.screen.ActionsClickListener;
import base.HiddenSourceFilter;
import base.NativeAdLoadCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The news feed, newest first; the next page loads when the loading cell is bound.
public class LatestNewsListFragment extends NewsListFragment {
    public static final String PREF_RATE_CELL_DONE = "pref_rate_cell_done";
    public static final String PREF_FEEDBACK_CELL_DONE = "pref_feedback_cell_done";
    public static final String PREF_RATE_NOADS_CELL_DONE = "pref_rate_noads_cell_done";
    public static final String PREF_SHARE_REQUEST_CELL_DONE = "pref_share_request_cell_done";
    public static final String PREF_SUMMARY_CELL_HIDDEN_DAY = "pref_summary_cell_hidden_day";

    public View errorView;
    public int page = 0;
    public boolean endReached = false;
    public boolean loading = false;
    public int loadedCount = 0;
    public Call<NewsResponse> call;
    public Set<String> hiddenSources = new HashSet<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorView = view.findViewById(R.id.error_view);
        view.findViewById(R.id.button_retry).setOnClickListener(new ActionsClickListener(4, this));
        if (this.pieces.isEmpty()) {
            loadNews(true);
        } else {
            this.adapter.reloadItems();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.hiddenSources = HiddenSourceFilter.getHiddenSources(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // a source may have been shown again while paused
        if (!HiddenSourceFilter.getHiddenSources(getContext()).containsAll(this.hiddenSources)) {
            reload();
        }
        // a source may have been hidden from another list
        this.pieces = filterHiddenSources(this.pieces);
        this.adapter.reloadItems();
    }

    @Override
    public void reload() {
        loadNews(true);
    }

    public Call<NewsResponse> createCall(int offset) {
        return NewsApi.getService().getNewsFeed(null, null, offset);
    }

    public void loadNews(boolean fromStart) {
        if (fromStart) {
            this.page = this.loadedCount = 0;
            this.endReached = this.loading = false;
            if (this.call != null) {
                this.call.cancel();
            }
        }
        if (this.loading || this.endReached) {
            return;
        }
        this.loading = true;
        setPendingAction(() -> loadNews(fromStart));
        if (countRealPieces() == 0 && !this.refreshLayout.isRefreshing()) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.firstFetchText.setVisibility(View.VISIBLE);
        }
        int requestPage = this.page;
        Call<NewsResponse> request = this.call = createCall(requestPage == 0 ? 0 : this.loadedCount);
        request.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> c, Response<NewsResponse> response) {
                done(response.body());
            }

            @Override
            public void onFailure(Call<NewsResponse> c, Throwable t) {
                done(null);
            }

            void done(NewsResponse body) {
                handler.post(() -> {
                    if (request == call) {
                        onNewsLoaded(requestPage, body);
                    }
                });
            }
        });
    }

    public void onNewsLoaded(int requestPage, NewsResponse response) {
        this.loading = false;
        this.call = null;
        if (getView() == null) {
            return;
        }
        this.refreshLayout.setRefreshing(false);
        this.progressBar.setVisibility(View.GONE);
        this.firstFetchText.setVisibility(View.GONE);
        if (response == null) {
            this.loadingMore = false;
            if (countRealPieces() == 0) {
                this.errorView.setVisibility(View.VISIBLE);
            }
            this.adapter.reloadItems();
            showConnectionError();
            return;
        }
        setPendingAction(null);
        this.errorView.setVisibility(View.GONE);
        List<Piece> received = new ArrayList<>(response.news);
        this.pieceStore.savePieces(received, false);
        if (requestPage == 0) {
            this.pieces = new LinkedList<>();
            this.responseStore.setResponse(response);
        }
        this.endReached = received.isEmpty();
        this.loadedCount += received.size();
        this.page = requestPage + 1;
        received.removeAll(this.pieces);
        this.pieces.addAll(filterHiddenSources(received));
        if (requestPage == 0 && showsSpecialCells()) {
            addSpecialCells();
        }
        NativeAdLoadCallback.placeAds(this);
        this.loadingMore = !this.endReached;
        this.adapter.reloadItems();
    }

    @Override
    public void onContentCleared() {
        loadNews(false);
    }

    public boolean showsSpecialCells() {
        return true;
    }

    // recent entities on top, the summary after the 3rd piece, one prompt after the 10th
    public void addSpecialCells() {
        if (!this.recentEntityStore.getRecentEntities().isEmpty()) {
            this.pieces.add(0, new Piece(-8L));
        }
        BaseNewsResponse last = this.responseStore.getResponse();
        if (!last.news.isEmpty() && this.prefs.getInt(PREF_SUMMARY_CELL_HIDDEN_DAY, -1) != (int) (System.currentTimeMillis() / 86400000L)) {
            insertAfterPieces(new Piece(-5L), 3);
        }
        Piece prompt = getPromptCell();
        if (prompt != null) {
            insertAfterPieces(prompt, 10);
        }
    }

    // rate, feedback, rate to remove ads, share for ad-free days
    public Piece getPromptCell() {
        int days = this.analytics.getUsageDays();
        boolean rated = this.rateHelper.prefs.getBoolean("pref_rate_rated_new", false);
        boolean ads = this.connectionState.isAdsEnabled();
        if (days >= 3 && !rated && !this.prefs.getBoolean(PREF_RATE_CELL_DONE, false)) {
            return new Piece(-13L);
        }
        if (days >= 5 && !this.prefs.getBoolean(PREF_FEEDBACK_CELL_DONE, false)) {
            return new Piece(-14L);
        }
        if (days >= 7 && ads && !rated && !this.prefs.getBoolean(PREF_RATE_NOADS_CELL_DONE, false)) {
            return new Piece(-15L);
        }
        if (days >= 10 && ads && !this.prefs.getBoolean(PREF_SHARE_REQUEST_CELL_DONE, false)) {
            return new Piece(-17L);
        }
        return null;
    }

    public final void insertAfterPieces(Piece cell, int count) {
        int seen = 0;
        for (int i = 0; i < this.pieces.size(); i++) {
            if (this.pieces.get(i).id > 0L && ++seen == count) {
                this.pieces.add(i + 1, cell);
                return;
            }
        }
        this.pieces.add(cell);
    }
}
