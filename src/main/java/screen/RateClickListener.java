package screen;

import android.content.Intent;
import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.FeedbackActivity;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import org.greenrobot.eventbus.EventBus;

import events.SummaryEvent;

public final class RateClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public RateClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        NewsListFragment fragment = ((NewsListFragment.FeedAdapter.BaseViewHolder) target).adapter.fragment;
        switch (action) {
            case 2:
                // feedback cell: write to us
                fragment.prefs.edit().putBoolean(LatestNewsListFragment.PREF_FEEDBACK_CELL_DONE, true).apply();
                fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
                fragment.pieces.remove(new Piece(-14L));
                fragment.adapter.reloadItems();
                break;
            case 3:
                // rate cell: not now
                fragment.prefs.edit().putBoolean(LatestNewsListFragment.PREF_RATE_CELL_DONE, true).apply();
                fragment.rateHelper.markAsked();
                fragment.pieces.remove(new Piece(-13L));
                fragment.adapter.reloadItems();
                break;
            case 4:
                // summary cell: open the summary tab
                EventBus.getDefault().post(new SummaryEvent());
                break;
        }
    }
}
