package cards;

import android.content.SharedPreferences;
import android.view.View;

import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import base.FeedClickListener;

public final class ToggleClickListener extends FeedClickListener {
    public ToggleClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = fragment().prefs;
        prefs.edit().putBoolean("pref_recent_entities_expanded", !prefs.getBoolean("pref_recent_entities_expanded", true)).apply();
        ((NewsListFragment.FeedAdapter.EntitiesViewHolder) target).updateExpandState();
    }
}
