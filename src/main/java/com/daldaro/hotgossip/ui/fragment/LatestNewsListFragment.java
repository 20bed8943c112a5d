package com.daldaro.hotgossip.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import api.NewsApi;
import app.screen.ActionsClickListener;
import base.NativeAdLoadCallback;
import com.relevanpress.atomo.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The news feed, newest first; the next page loads when the loading cell shows.
public class LatestNewsListFragment extends NewsListFragment {
    public static final String PREF_RATE_CELL_DONE = "pref_rate_cell_done";
    public static final String PREF_FEEDBACK_CELL_DONE = "pref_feedback_cell_done";
    public static final String PREF_RATE_NOADS_CELL_DONE = "pref_rate_noads_cell_done";
    public static final String PREF_SHARE_REQUEST_CELL_DONE = "pref_share_request_cell_done";
    public static final String PREF_SUMMARY_CELL_HIDDEN_DAY = "pref_summary_cell_hidden_day";
    public static final int SUMMARY_CELL_AFTER = 3;
    public static final int PROMPT_CELL_AFTER = 10;

    public View errorView;
    public int page = 0;
    public boolean endReached = false;
    public boolean loading = false;
    public int loadedCount = 0;
    public Call<NewsResponse> call;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorView = view.findViewById(R.id.error_view);
        view.findViewById(R.id.button_retry).setOnClickListener(new ActionsClickListener(4, this));
        this.refreshLayout.setOnRefreshListener(() -> loadNews(true));
        if (this.pieces.isEmpty()) {
            loadNews(true);
        } else {
            this.adapter.reloadItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // a source may have been hidden from another list
        List<Piece> shown = filterHiddenSources(this.pieces);
        if (shown.size() != this.pieces.size()) {
            this.pieces = shown;
            this.adapter.reloadItems();
        }
    }

    public Call<NewsResponse> createCall(int offset) {
        return NewsApi.getService().getNewsFeed(null, null, offset);
    }

    public void loadNews(final boolean fromStart) {
        if (fromStart) {
            this.page = 0;
            this.loadedCount = 0;
            this.endReached = false;
            if (this.call != null) {
                this.call.cancel();
                this.call = null;
            }
            this.loading = false;
        }
        if (this.loading || this.endReached) {
            return;
        }
        this.loading = true;
        setPendingAction(() -> loadNews(fromStart));
        if (countRealPieces() == 0 && this.progressBar != null && !this.refreshLayout.isRefreshing()) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.firstFetchText.setVisibility(View.VISIBLE);
        }
        final int requestPage = this.page;
        final Call<NewsResponse> request = createCall(requestPage == 0 ? 0 : this.loadedCount);
        this.call = request;
        request.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> c, Response<NewsResponse> response) {
                final NewsResponse body = response.isSuccessful() ? response.body() : null;
                handler.post(() -> {
                    if (request == LatestNewsListFragment.this.call) {
                        onNewsLoaded(requestPage, body);
                    }
                });
            }

            @Override
            public void onFailure(Call<NewsResponse> c, Throwable t) {
                handler.post(() -> {
                    if (request == LatestNewsListFragment.this.call && !c.isCanceled()) {
                        onNewsLoaded(requestPage, null);
                    }
                });
            }
        });
    }

    public void onNewsLoaded(int requestPage, NewsResponse response) {
        this.loading = false;
        this.call = null;
        if (!isAdded() || getView() == null) {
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

        List<Piece> received = response.news != null ? new ArrayList<>(response.news) : new ArrayList<>();
        this.pieceStore.savePieces(received, false);
        if (requestPage == 0) {
            this.pieces = new LinkedList<>();
            this.anchorPiece = null;
            this.responseStore.setResponse(response);
        }
        this.endReached = received.isEmpty();
        this.loadedCount += received.size();
        this.page = requestPage + 1;
        received.removeAll(this.pieces);
        Piece anchor = findLastValidPiece(received);
        if (anchor != null) {
            this.anchorPiece = anchor;
        }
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

    public void addSpecialCells() {
        List<Entity> recent = this.recentEntityStore.getRecentEntities();
        if (recent != null && !recent.isEmpty()) {
            this.pieces.add(0, new Piece(-8L));
        }
        int today = (int) (System.currentTimeMillis() / 86400000L);
        BaseNewsResponse last = this.responseStore.getResponse();
        if (last != null && last.news != null && !last.news.isEmpty() && this.prefs.getInt(PREF_SUMMARY_CELL_HIDDEN_DAY, -1) != today) {
            insertAfterPieces(new Piece(-5L), SUMMARY_CELL_AFTER);
        }
        Piece prompt = getPromptCell();
        if (prompt != null) {
            insertAfterPieces(prompt, PROMPT_CELL_AFTER);
        }
    }

    // One prompt at a time: rate, feedback, rate to remove ads, share for ad-free days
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

    public final void removeCell(long id) {
        this.pieces.remove(new Piece(id));
        this.adapter.reloadItems();
    }
}
