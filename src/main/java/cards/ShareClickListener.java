package cards;

import android.view.View;

import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;

import base.FeedClickListener;

public final class ShareClickListener extends FeedClickListener {
    public ShareClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        dismissCell(LatestNewsListFragment.PREF_SHARE_REQUEST_CELL_DONE, -17L);
    }
}
