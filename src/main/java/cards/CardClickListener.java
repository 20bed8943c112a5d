package cards;

import android.view.View;

import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import org.greenrobot.eventbus.EventBus;

import base.FeedClickListener;
import events.SelectEntitiesEvent;

public final class CardClickListener extends FeedClickListener {
    public CardClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        if (action == 5) {
            NewsListFragment.FeedAdapter.EntityInfoViewHolder holder = (NewsListFragment.FeedAdapter.EntityInfoViewHolder) target;
            if (holder.entity != null) {
                fragment().notificationCenter.toggleEntityNotification(holder.entity.id);
                holder.updateNotificationButton();
            }
        } else {
            EventBus.getDefault().post(new SelectEntitiesEvent());
        }
    }
}
