package rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsLogger;

// when to ask for a rating: enough launches and user actions, at most 3 times, each time after a longer delay
public final class AppRateManager {
    public static AppRateManager instance;
    public final SharedPreferences prefs;
    public final AnalyticsLogger analytics;
    public final Context context;

    public AppRateManager(Context context) {
        this.context = context;
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        analytics = AnalyticsLogger.getInstance(context);
    }

    public static AppRateManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppRateManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean meetsLaunchCondition() {
        return prefs.getInt("app_rate_launches", 0) >= 5 && prefs.getInt("app_rate_user_actions", 0) >= 3;
    }

    public void addUserAction() {
        prefs.edit().putInt("app_rate_user_actions", prefs.getInt("app_rate_user_actions", 0) + 1).apply();
    }

    public void showRateDialog(Activity activity) {
        markAsked();
        prefs.edit().putLong("app_rate_last_delay", prefs.getLong("app_rate_last_delay", 604800000L) * 2).apply();
        analytics.firebaseAnalytics.logEvent("rate_dialog_shown", analytics.createBundle(false));
        new RatingDialog(activity, this).show();
    }

    // the user was asked, by the dialog or by the rate cell
    public void markAsked() {
        prefs.edit().putLong("app_rate_lasttime_show", System.currentTimeMillis())
                .putInt("app_rate_times_shown", prefs.getInt("app_rate_times_shown", 0) + 1).apply();
    }

    // counting launches and actions starts again
    public void reset() {
        prefs.edit().putInt("app_rate_launches", 0).putInt("app_rate_user_actions", 0).apply();
    }

    public void setRated() {
        prefs.edit().putBoolean("pref_rate_rated_new", true).putBoolean("app_rate_show", false).apply();
    }

    // a rating or a feedback was sent: the prompt is not shown again
    public void onClosed() {
        prefs.edit().putBoolean("app_rate_show", false).apply();
    }
}
