package runnables;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

// Runs on the UI thread; code 3 opens a news link in the detail screen.
public class OpenLinkRunnable implements Runnable {
    public final Object target;
    public final int code;
    public final String link;

    public OpenLinkRunnable(Object target, int code, String link) {
        this.target = target;
        this.code = code;
        this.link = link;
    }

    @Override
    public void run() {
        if (code == 3) {
            MainActivity activity = (MainActivity) target;
            activity.startActivity(DetailActivity.createIntent(activity, link, false, null));
        }
    }
}
