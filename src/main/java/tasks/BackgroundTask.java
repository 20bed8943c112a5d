package tasks;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.MainActivity;

import org.adblockplus.libadblockplus.android.settings.AdblockHelper;
import org.greenrobot.eventbus.EventBus;

import ads.AdManager;
import events.UserPromptEvent;

// Code 5: MainActivity's start-up work off the main thread: the ad blocker, the ads SDK, then the start-up prompts.
public final class BackgroundTask implements Runnable {
    public final int action;
    public final Object target;

    public BackgroundTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) target;
        if (GossipApplication.ADBLOCK_ENABLED) {
            AdblockHelper.get().init(activity);
        }
        AdManager.getInstance(activity).initialize();
        EventBus.getDefault().postSticky(new UserPromptEvent());
    }
}
