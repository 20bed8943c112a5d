package base;

import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

// What the feed's int-coded click listeners share: the code, the target, the target's list, removing a cell for good.
public abstract class FeedClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FeedClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public final NewsListFragment fragment() {
        return ((NewsListFragment.FeedAdapter.BaseViewHolder) this.target).adapter.fragment;
    }

    public final NewsListFragment dismissCell(String donePref, long cellId) {
        NewsListFragment fragment = fragment();
        if (donePref != null) {
            fragment.prefs.edit().putBoolean(donePref, true).apply();
        }
        fragment.pieces.remove(new Piece(cellId));
        fragment.adapter.reloadItems();
        return fragment;
    }
}
