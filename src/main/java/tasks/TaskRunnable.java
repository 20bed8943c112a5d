package tasks;

import android.app.Dialog;

import app.screen.BaseAdActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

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
            case 2:
                // the loading dialog gives way to the interstitial, which shows once
                BaseAdActivity activity = (BaseAdActivity) target;
                dialog.dismiss();
                InterstitialAd ad = activity.interstitialAd;
                activity.interstitialAd = null;
                if (ad != null && !activity.isDestroyed()) {
                    ad.show(activity);
                }
                break;
        }
    }
}
