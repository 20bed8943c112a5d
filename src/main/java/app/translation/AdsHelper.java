package app.translation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ads.AdManager;
import rating.AppRateManager;

public final class AdsHelper {
    // read later and the like count towards the rate prompt
    public static void onUserAction(Context context) {
        AppRateManager.getInstance(context).addUserAction();
    }

    // a rating of 4.5 stars or more is thanked with a week without ads; opens the store page (the Play Store app or the web)
    public static void onAppRated(Activity activity, boolean useInAppReview) {
        AppRateManager.getInstance(activity).setRated();
        AdManager.getInstance(activity).grantAdDays(7);
        String id = "details?id=" + activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(useInAppReview ? "market://" + id
                    : "https://play.google.com/store/apps/" + id)));
        } catch (android.content.ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + id)));
        }
    }
}
