package com.daldaro.hotgossip.ui.fragment;

import android.content.Intent;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

import java.util.List;

// The news feed with full pictures, opened in the gallery.
public class GalleryNewsListFragment extends LatestNewsListFragment {
    @Override
    public boolean useFullImages() {
        return true;
    }

    @Override
    public boolean showsSpecialCells() {
        return false;
    }

    @Override
    public Intent createDetailIntent(Piece piece, int position, List<Piece> list) {
        return DetailActivity.createIntent(getContext(), piece.link, false, this.pieces).putExtra(DetailActivity.EXTRA_GALLERY, true);
    }
}
