package tasks;

import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

// Shows the next entity picture on the "choose your celebrities" cell while it is on screen.
public final class ImageRotationTask implements Runnable {
    public final NewsListFragment.FeedAdapter.SelectUserEntitiesViewHolder holder;
    public final String nextUrl;

    public ImageRotationTask(NewsListFragment.FeedAdapter.SelectUserEntitiesViewHolder holder, String nextUrl) {
        this.holder = holder;
        this.nextUrl = nextUrl;
    }

    @Override
    public void run() {
        if (holder.itemView.isAttachedToWindow()) {
            holder.loadBackground(nextUrl);
        }
    }
}
