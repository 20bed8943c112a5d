package com.daldaro.hotgossip.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.List;

// The pieces the user marked favourite, from the local database.
public class FavoriteNewsListFragment extends NewsListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.refreshLayout.setOnRefreshListener(this::loadFavorites);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    public final void loadFavorites() {
        List<Piece> favorites = filterHiddenSources(this.pieceStore.getBookmarks());
        if (favorites.isEmpty()) {
            // nothing saved yet: offer a search
            favorites.add(new Piece(-6L));
        }
        this.pieces = favorites;
        this.loadingMore = false;
        this.refreshLayout.setRefreshing(false);
        this.progressBar.setVisibility(View.GONE);
        this.adapter.reloadItems();
    }
}
