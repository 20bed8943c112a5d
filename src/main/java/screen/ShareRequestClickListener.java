package screen;

import android.view.View;

import app.screen.ActionClickListener;
import base.FeedClickListener;

// Sharing the app for ad-free days; the cell goes on NewsListFragment.EmptyMarker.
public final class ShareRequestClickListener extends FeedClickListener {
    public ShareRequestClickListener(int action, Object target) {
        super(action, target);
    }

    @Override
    public void onClick(View v) {
        new ActionClickListener(action, target).onClick(v);
    }
}
