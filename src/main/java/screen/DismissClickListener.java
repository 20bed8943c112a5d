package screen;

import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DismissClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        NewsListFragment fragment = ((NewsListFragment.FeedAdapter.BaseViewHolder) target).adapter.fragment;
        switch (action) {
            case 4:
                // feedback cell: not now
                fragment.prefs.edit().putBoolean(LatestNewsListFragment.PREF_FEEDBACK_CELL_DONE, true).apply();
                fragment.pieces.remove(new Piece(-14L));
                break;
            case 5:
                // rate cell of the ad-free offer: rate
                fragment.prefs.edit().putBoolean(LatestNewsListFragment.PREF_RATE_NOADS_CELL_DONE, true).apply();
                fragment.rateHelper.showRateDialog(fragment.getActivity());
                fragment.pieces.remove(new Piece(-15L));
                break;
            case 6:
                // summary cell: not again today
                fragment.prefs.edit().putInt(LatestNewsListFragment.PREF_SUMMARY_CELL_HIDDEN_DAY,
                        (int) (System.currentTimeMillis() / 86400000L)).apply();
                fragment.pieces.remove(new Piece(-5L));
                break;
        }
        fragment.adapter.reloadItems();
    }
}
