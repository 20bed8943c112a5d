package ads;

import android.app.Activity;

// the loading dialog gives way to the preloaded interstitial, which shows once
public final class ShowInterstitialRunnable implements Runnable {
    public final Activity activity;
    public final android.app.AlertDialog loadingDialog;
    public final g6.a_2 ad;

    public ShowInterstitialRunnable(Activity activity, android.app.AlertDialog loadingDialog, g6.a_2 ad) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.ad = ad;
    }

    @Override
    public void run() {
        loadingDialog.dismiss();
        AdManager.getInstance(activity).loadedAds.values().remove(ad);
        if (!activity.isDestroyed()) {
            ad.show(activity);
        }
    }
}
