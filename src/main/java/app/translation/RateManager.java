package app.translation;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

// the user's settings and history: share request, read-later downloads, card size, search history, stats
public final class RateManager {
    public static RateManager instance;
    public final Context context;
    public final SharedPreferences prefs;
    public final Stats stats;

    public RateManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.context);
        stats = new Stats(prefs);
    }

    public static RateManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RateManager(context);
        }
        return instance;
    }

    // set by a share from the share-request cell; the share's completion rewards it
    public void setPendingRequest() {
        prefs.edit().putBoolean("pref_share_request_pending", true).apply();
    }

    public boolean hasPendingRequest() {
        return prefs.getBoolean("pref_share_request_pending", false);
    }

    public void clearPendingRequest() {
        prefs.edit().putBoolean("pref_share_request_pending", false).apply();
    }

    public void setDownloadsEnabled(boolean enabled) {
        prefs.edit().putBoolean("pref_downloads_enabled", enabled).apply();
        if (enabled) {
            com.daldaro.hotgossip.api.job.DownloadPiecesJob.schedule(context);
        }
    }

    public void setLargeCards(boolean large) {
        prefs.edit().putBoolean("pref_large_cards", large).apply();
    }

    public boolean isLargeCards() {
        return prefs.getBoolean("pref_large_cards", true);
    }

    // newest first, without repeats, at most 10
    public void addSearchQuery(String query) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        List<String> history = getSearchHistory();
        history.removeIf(query.trim()::equalsIgnoreCase);
        history.add(0, query.trim());
        prefs.edit().putString("pref_search_history", new JSONArray(history.subList(0, Math.min(10, history.size()))).toString()).apply();
    }

    public List<String> getSearchHistory() {
        List<String> history = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("pref_search_history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
        }
        return history;
    }

    public void clearSearchHistory() {
        prefs.edit().remove("pref_search_history").apply();
    }

    public static final class Stats {
        public final SharedPreferences prefs;

        public Stats(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        // news cards the user has opened
        public int getCardCount() {
            return prefs.getInt("pref_stats_card_count", 0);
        }

        public void addCard() {
            prefs.edit().putInt("pref_stats_card_count", getCardCount() + 1).apply();
        }

        public long getLastSummaryTime() {
            return prefs.getLong("pref_stats_last_summary_time", 0L);
        }
    }
}
