package cards;

import android.view.View;

import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ShareClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 3) {
            // dismiss the share request cell
            NewsListFragment fragment = ((NewsListFragment.FeedAdapter.ShareRequestViewHolder) target).adapter.fragment;
            fragment.prefs.edit().putBoolean(LatestNewsListFragment.PREF_SHARE_REQUEST_CELL_DONE, true).apply();
            fragment.pieces.remove(new com.daldaro.hotgossip.database.model.Piece(-17L));
            fragment.adapter.reloadItems();
        }
    }
}
