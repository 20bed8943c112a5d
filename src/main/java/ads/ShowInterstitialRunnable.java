package ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

// the loading dialog gives way to the preloaded interstitial, which shows once
public final class ShowInterstitialRunnable implements Runnable {
    public final Activity activity;
    public final android.app.AlertDialog loadingDialog;
    public final InterstitialAd ad;

    public ShowInterstitialRunnable(Activity activity, android.app.AlertDialog loadingDialog, InterstitialAd ad) {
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
