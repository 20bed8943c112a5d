package screen;

import android.view.View;

import app.screen.ActionClickListener;

public final class ShareRequestClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ShareRequestClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (action == 3) {
            // share the app for ad-free days; the share request cell goes on NewsListFragment.EmptyMarker
            new ActionClickListener(3, target).onClick(v);
        }
    }
}
