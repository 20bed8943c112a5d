package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.database.model.Piece;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import remotetracker.RemoteTracker;

public class AnalyticsLogger {
    private static AnalyticsLogger instance;

    public final Context context;
    public final SharedPreferences prefs;
    public final FirebaseAnalytics firebaseAnalytics;
    public final RemoteTracker remoteTracker;
    public final AppEventsLogger facebookLogger;

    public static synchronized AnalyticsLogger getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AnalyticsLogger(context.getApplicationContext());
        }
        return instance;
    }

    private AnalyticsLogger(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        remoteTracker = RemoteTracker.getInstance(context);
        facebookLogger = AppEventsLogger.newLogger(context);
        if (!prefs.contains("pref_analytics_first_open")) {
            int version = 0;
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
            }
            prefs.edit().putLong("pref_analytics_first_open", System.currentTimeMillis())
                    .putInt("pref_analytics_first_version", version).apply();
        }
    }

    public Bundle createBundle(boolean withUsage) {
        Bundle bundle = new Bundle();
        if (withUsage) {
            bundle.putInt("usage_days", getUsageDays());
            bundle.putLong("install_days", (System.currentTimeMillis() - getFirstOpenTime()) / 86400000L);
            bundle.putInt("first_version", prefs.getInt("pref_analytics_first_version", 0));
        }
        return bundle;
    }

    public Bundle newBundle(boolean withUsage) {
        return createBundle(withUsage);
    }

    public static void addCommonParams(Bundle bundle) {
        bundle.putString("lang", Locale.getDefault().getLanguage());
        bundle.putString("country", Locale.getDefault().getCountry());
        bundle.putInt("sdk", Build.VERSION.SDK_INT);
        bundle.putInt("hour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public static void prepare(Bundle bundle) {
        addCommonParams(bundle);
    }

    public static void putDownloadState(Bundle bundle) {
        bundle.putBoolean("downloads_enabled", PreferenceManager.getDefaultSharedPreferences(GossipApplication.instance)
                .getBoolean("pref_downloads_enabled", false));
    }

    public long getFirstOpenTime() {
        return prefs.getLong("pref_analytics_first_open", System.currentTimeMillis());
    }

    public void trackResume() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString("pref_analytics_last_day", null))) {
            prefs.edit().putString("pref_analytics_last_day", today).putInt("pref_analytics_usage_days", getUsageDays() + 1).apply();
        }
    }

    public int getUsageDays() {
        return prefs.getInt("pref_analytics_usage_days", 0);
    }

    public void logSummaryOpen() {
        prefs.edit().putInt("pref_analytics_summary_open_count", getSummaryOpenCount() + 1)
                .putLong("pref_stats_last_summary_time", System.currentTimeMillis()).apply();
        firebaseAnalytics.logEvent("summary_open", createBundle(true));
    }

    public int getSummaryOpenCount() {
        return prefs.getInt("pref_analytics_summary_open_count", 0);
    }

    public void logEvent(String name, String reason) {
        Bundle bundle = createBundle(false);
        bundle.putString("reason", reason);
        addCommonParams(bundle);
        firebaseAnalytics.logEvent(name, bundle);
    }

    public void logShareSuccess(String key, String target) {
        Bundle bundle = createBundle(true);
        bundle.putString("target", target);
        firebaseAnalytics.logEvent("share_success_" + key, bundle);
    }

    public void logReadLater(Piece piece, boolean added) {
        firebaseAnalytics.logEvent(added ? "readlater_add" : "readlater_remove", pieceBundle(piece));
    }

    public void logShare(Piece piece) {
        firebaseAnalytics.logEvent("news_share", pieceBundle(piece));
    }

    public void logReload(Piece piece) {
        firebaseAnalytics.logEvent("news_reload", pieceBundle(piece));
    }

    public void logPieceOpened(Piece piece, String from) {
        Bundle bundle = pieceBundle(piece);
        bundle.putString("from", from);
        firebaseAnalytics.logEvent("news_open", bundle);
        facebookLogger.logEvent("ViewContent", bundle);
    }

    public void logDeepLinkOpen(String type) {
        Bundle bundle = createBundle(true);
        bundle.putString("type", type);
        firebaseAnalytics.logEvent("deep_link_open", bundle);
    }

    public void logOnboardFailure(String step, String reason) {
        Bundle bundle = createBundle(true);
        bundle.putString("reason", reason);
        firebaseAnalytics.logEvent(step + "_fail", bundle);
    }

    public void logShortcut(String name) {
        firebaseAnalytics.logEvent("shortcut_" + name, createBundle(true));
    }

    private Bundle pieceBundle(Piece piece) {
        Bundle bundle = createBundle(true);
        if (piece != null) {
            bundle.putLong("news_id", piece.id);
            bundle.putString("news_source", "" + piece.source);
        }
        return bundle;
    }
}
