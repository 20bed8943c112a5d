package tasks;

import android.app.Dialog;

import app.screen.BaseAdActivity;
import interstitial.InterstitialAd;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int action;
    public final Dialog dialog;

    public TaskRunnable(Object target, int action, Dialog dialog) {
        this.target = target;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (action) {
            case 2: {
                // the loading dialog gives way to the interstitial, which shows once
                BaseAdActivity activity = (BaseAdActivity) target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                InterstitialAd ad = activity.interstitialAd;
                if (ad == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.interstitialAd = null;
                ad.show(activity);
                break;
            }
        }
    }
}
