package screen;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daldaro.hotgossip.ui.fragment.NewsListFragment;
import com.relevanpress.atomo.R;

import org.greenrobot.eventbus.EventBus;

import events.SearchSuggestionEvent;

public final class SimpleClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SimpleClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 2:
                // snackbar "retry"
                NewsListFragment.dismissSnackbar((NewsListFragment) target);
                break;
            case 3: {
                // no result: search the web for the query
                NewsListFragment.FeedAdapter.NoSearchResultViewHolder holder = (NewsListFragment.FeedAdapter.NoSearchResultViewHolder) target;
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, holder.title);
                try {
                    holder.adapter.fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(v.getContext(), R.string.error_no_browser, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 4:
                // "search news" cell
                EventBus.getDefault().post(new SearchSuggestionEvent());
                break;
        }
    }
}
