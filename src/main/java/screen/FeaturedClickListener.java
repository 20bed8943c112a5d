package screen;

import android.view.View;

import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import org.greenrobot.eventbus.EventBus;

import base.FeedClickListener;
import events.PieceSelectedEvent;

public final class FeaturedClickListener extends FeedClickListener {
    public FeaturedClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            NewsListFragment.FeedAdapter.FeaturedViewHolder holder = (NewsListFragment.FeedAdapter.FeaturedViewHolder) target;
            if (holder.entity != null) {
                EventBus.getDefault().postSticky(new PieceSelectedEvent(holder.entity));
            }
        } else {
            dismissCell(LatestNewsListFragment.PREF_RATE_NOADS_CELL_DONE, -15L);
        }
    }
}
