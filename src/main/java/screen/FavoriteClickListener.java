package screen;

import android.view.View;

import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import base.FeedClickListener;

public final class FavoriteClickListener extends FeedClickListener {
    public FavoriteClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        NewsListFragment fragment = fragment();
        if (action == 3) {
            NewsListFragment.FeedAdapter.PieceViewHolder holder = (NewsListFragment.FeedAdapter.PieceViewHolder) target;
            boolean favorite = !fragment.pieceStore.isFavorite(holder.piece);
            fragment.pieceStore.setBookmarked(holder.piece, favorite);
            holder.updateFavoriteButton();
            fragment.logger.firebaseAnalytics.logEvent(favorite ? "favorite_add" : "favorite_remove", fragment.logger.createBundle(true));
        } else {
            dismissCell(LatestNewsListFragment.PREF_RATE_CELL_DONE, -13L).rateHelper.showRateDialog(fragment.getActivity());
        }
    }
}
