package screen;

import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import org.greenrobot.eventbus.EventBus;

import events.PieceSelectedEvent;

public final class FeaturedClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FeaturedClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1: {
                // featured entity: search its news
                NewsListFragment.FeedAdapter.FeaturedViewHolder holder = (NewsListFragment.FeedAdapter.FeaturedViewHolder) target;
                if (holder.entity != null) {
                    EventBus.getDefault().postSticky(new PieceSelectedEvent(holder.entity));
                }
                break;
            }
            case 2: {
                // rate cell of the ad-free offer: not now
                NewsListFragment fragment = ((NewsListFragment.FeedAdapter.RateNoAdsViewHolder) target).adapter.fragment;
                fragment.prefs.edit().putBoolean(LatestNewsListFragment.PREF_RATE_NOADS_CELL_DONE, true).apply();
                fragment.pieces.remove(new Piece(-15L));
                fragment.adapter.reloadItems();
                break;
            }
        }
    }
}
