package screen;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daldaro.hotgossip.ui.fragment.NewsListFragment;
import com.relevanpress.atomo.R;

import org.greenrobot.eventbus.EventBus;

import base.FeedClickListener;
import events.SearchSuggestionEvent;

public final class SimpleClickListener extends FeedClickListener {
    public SimpleClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            NewsListFragment.dismissSnackbar((NewsListFragment) target);
        } else if (action == 3) {
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, ((NewsListFragment.FeedAdapter.NoSearchResultViewHolder) target).title);
            try {
                fragment().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(v.getContext(), R.string.error_no_browser, Toast.LENGTH_SHORT).show();
            }
        } else {
            EventBus.getDefault().post(new SearchSuggestionEvent());
        }
    }
}
