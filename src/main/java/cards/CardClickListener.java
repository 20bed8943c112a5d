package cards;

import android.view.View;

import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import org.greenrobot.eventbus.EventBus;

import events.SelectEntitiesEvent;

public final class CardClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CardClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 5: {
                // notifications for the entity on or off
                NewsListFragment.FeedAdapter.EntityInfoViewHolder holder = (NewsListFragment.FeedAdapter.EntityInfoViewHolder) target;
                Entity entity = holder.entity;
                if (entity != null) {
                    NotificationCenter center = holder.adapter.fragment.notificationCenter;
                    center.toggleEntityNotification(entity.id);
                    holder.updateNotificationButton();
                }
                break;
            }
            case 6:
            case 7:
                // the "choose your celebrities" cells
                EventBus.getDefault().post(new SelectEntitiesEvent());
                break;
        }
    }
}
