package base;

import android.os.Bundle;
import android.view.MenuItem;

import analytics.AnalyticsLogger;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

// Context menu "hide source": hides the row's source and drops its pieces from the list.
public final class HideSourceMenuListener implements MenuItem.OnMenuItemClickListener {
    public final NewsListFragment.FeedAdapter.PieceViewHolder holder;

    public HideSourceMenuListener(NewsListFragment.FeedAdapter.PieceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Piece piece = holder.piece;
        if (piece == null || piece.source == null) {
            return false;
        }
        NewsListFragment fragment = holder.adapter.fragment;
        HiddenSourceFilter.setSourceHidden(fragment.getContext(), piece.source, true);
        fragment.pieces = fragment.filterHiddenSources(fragment.pieces);
        fragment.adapter.reloadItems();

        AnalyticsLogger analytics = fragment.analytics;
        Bundle bundle = analytics.createBundle(true);
        bundle.putString("source", piece.source);
        analytics.tracker.logEvent(bundle, "hide_source");
        return true;
    }
}
