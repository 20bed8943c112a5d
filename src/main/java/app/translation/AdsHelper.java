package app.translation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ads.AdManager;
import rating.AppRateManager;

public final class AdsHelper {
    // a rating of 4.5 stars or more is thanked with a week without ads
    public static final int RATE_REWARD_DAYS = 7;

    // read later and the like count towards the rate prompt
    public static void onUserAction(Context context) {
        AppRateManager.getInstance(context).addUserAction();
    }

    // opens the store page: in the Play Store app for the in-app review, else on the web
    public static void onAppRated(Activity activity, boolean useInAppReview) {
        AppRateManager.getInstance(activity).setRated();
        AdManager.getInstance(activity).grantAdDays(RATE_REWARD_DAYS);
        String webPage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(useInAppReview
                ? "market://details?id=" + activity.getPackageName() : webPage));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
