package screen;

import static com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment.*;

import android.view.View;

import base.FeedClickListener;

public final class DismissClickListener extends FeedClickListener {
    public DismissClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        if (action == 4) {
            dismissCell(PREF_FEEDBACK_CELL_DONE, -14L);
        } else if (action == 5) {
            dismissCell(PREF_RATE_NOADS_CELL_DONE, -15L).rateHelper.showRateDialog(fragment().getActivity());
        } else {
            fragment().prefs.edit().putInt(PREF_SUMMARY_CELL_HIDDEN_DAY, (int) (System.currentTimeMillis() / 86400000L)).apply();
            dismissCell(null, -5L);
        }
    }
}
