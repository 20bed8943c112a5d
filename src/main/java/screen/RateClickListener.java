package screen;

import static com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment.*;

import android.content.Intent;
import android.view.View;

import com.daldaro.hotgossip.ui.activity.FeedbackActivity;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import org.greenrobot.eventbus.EventBus;

import base.FeedClickListener;
import events.SummaryEvent;

public final class RateClickListener extends FeedClickListener {
    public RateClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            NewsListFragment fragment = dismissCell(PREF_FEEDBACK_CELL_DONE, -14L);
            fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
        } else if (action == 3) {
            dismissCell(PREF_RATE_CELL_DONE, -13L).rateHelper.markAsked();
        } else {
            EventBus.getDefault().post(new SummaryEvent());
        }
    }
}
