package app.translation;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.api.job.DownloadPiecesJob;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

// the user's settings and history: share request, read-later downloads, search history, stats
public final class RateManager {
    public static final int SEARCH_HISTORY_SIZE = 10;
    public static RateManager instance;
    public final Context context;
    public final SharedPreferences prefs;
    public final Stats stats;

    public RateManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        stats = new Stats(prefs);
    }

    public static RateManager getInstance(Context context) {
        if (instance == null) {
            instance = new RateManager(context);
        }
        return instance;
    }

    // set when the user shares the app from the share-request cell; the share's completion rewards it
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
            DownloadPiecesJob.schedule(context);
        }
    }

    // the card size picked on the card select screen
    public void setLargeCards(boolean large) {
        prefs.edit().putBoolean("pref_large_cards", large).apply();
    }

    public boolean isLargeCards() {
        return prefs.getBoolean("pref_large_cards", false);
    }

    // newest first, without repeats
    public void addSearchQuery(String query) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        String trimmed = query.trim();
        List<String> history = getSearchHistory();
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).equalsIgnoreCase(trimmed)) {
                history.remove(i);
            }
        }
        history.add(0, trimmed);
        JSONArray array = new JSONArray();
        for (int i = 0; i < history.size() && i < SEARCH_HISTORY_SIZE; i++) {
            array.put(history.get(i));
        }
        prefs.edit().putString("pref_search_history", array.toString()).apply();
    }

    public List<String> getSearchHistory() {
        List<String> history = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("pref_search_history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            prefs.edit().remove("pref_search_history").apply();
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

        public void setLastSummaryTime(long time) {
            prefs.edit().putLong("pref_stats_last_summary_time", time).apply();
        }
    }
}
