package cards;

import android.view.View;

import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ToggleClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 3) {
            // show or hide the recent entity cards
            NewsListFragment.FeedAdapter.EntitiesViewHolder holder = (NewsListFragment.FeedAdapter.EntitiesViewHolder) target;
            NewsListFragment fragment = holder.adapter.fragment;
            boolean expanded = fragment.prefs.getBoolean("pref_recent_entities_expanded", true);
            fragment.prefs.edit().putBoolean("pref_recent_entities_expanded", !expanded).apply();
            holder.updateExpandState();
        }
    }
}
