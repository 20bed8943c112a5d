package com.daldaro.hotgossip.ui.fragment;

import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;

// The pieces the user marked favourite, from the local database; with none, the "search news" cell.
public class FavoriteNewsListFragment extends NewsListFragment {
    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void reload() {
        this.pieces = filterHiddenSources(this.pieceStore.getBookmarks());
        if (this.pieces.isEmpty()) {
            this.pieces.add(new Piece(-6L));
        }
        this.refreshLayout.setRefreshing(false);
        this.progressBar.setVisibility(View.GONE);
        this.adapter.reloadItems();
    }
}
