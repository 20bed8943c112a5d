package listeners;

import com.daldaro.hotgossip.MainActivity;
import com.google.android.material.tabs.TabLayout;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 1) {
            activity.shareManager.prefs.edit().putString("pref_last_read_tab", "user_news").apply();
        } else if (position == 2) {
            activity.shareManager.prefs.edit().putString("pref_last_read_tab", "latest").apply();
        } else if (position == 3) {
            activity.analytics.logSummaryOpen();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
