package base;

import android.os.Bundle;
import android.view.MenuItem;

import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

// Context menu "hide source": hides the row's source and drops its pieces from the list.
public final class HideSourceMenuListener implements MenuItem.OnMenuItemClickListener {
    public final NewsListFragment.FeedAdapter.PieceViewHolder holder;

    public HideSourceMenuListener(NewsListFragment.FeedAdapter.PieceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        NewsListFragment fragment = holder.adapter.fragment;
        HiddenSourceFilter.setSourceHidden(fragment.getContext(), holder.piece.source, true);
        fragment.pieces = fragment.filterHiddenSources(fragment.pieces);
        fragment.adapter.reloadItems();
        Bundle bundle = fragment.analytics.createBundle(true);
        bundle.putString("source", holder.piece.source);
        fragment.analytics.firebaseAnalytics.logEvent("hide_source", bundle);
        return true;
    }
}
