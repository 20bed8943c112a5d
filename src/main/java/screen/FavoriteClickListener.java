package screen;

import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import analytics.AnalyticsLogger;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FavoriteClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 3: {
                // favourite on or off
                NewsListFragment.FeedAdapter.PieceViewHolder holder = (NewsListFragment.FeedAdapter.PieceViewHolder) target;
                NewsListFragment fragment = holder.adapter.fragment;
                boolean favorite = !fragment.pieceStore.isFavorite(holder.piece);
                fragment.pieceStore.setBookmarked(holder.piece, favorite);
                holder.updateFavoriteButton();
                AnalyticsLogger logger = fragment.logger;
                Bundle bundle = logger.createBundle(true);
                logger.tracker.logEvent(bundle, favorite ? "favorite_add" : "favorite_remove");
                break;
            }
            case 4: {
                // rate cell: rate
                NewsListFragment fragment = ((NewsListFragment.FeedAdapter.RateViewHolder) target).adapter.fragment;
                fragment.prefs.edit().putBoolean(LatestNewsListFragment.PREF_RATE_CELL_DONE, true).apply();
                fragment.rateHelper.showRateDialog(fragment.getActivity());
                fragment.pieces.remove(new Piece(-13L));
                fragment.adapter.reloadItems();
                break;
            }
        }
    }
}
