package ads;

import android.app.Activity;
import android.app.AlertDialog;

// closes the loading dialog and shows the preloaded interstitial (an interstitial shows once)
public final class ShowInterstitialRunnable implements Runnable {
    public final Activity activity;
    public final AlertDialog loadingDialog;
    public final g6.a_2 ad;

    public ShowInterstitialRunnable(Activity activity, AlertDialog loadingDialog, g6.a_2 ad) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AdManager.getInstance(activity).loadedAds.values().remove(ad);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ad.show(activity);
    }
}
