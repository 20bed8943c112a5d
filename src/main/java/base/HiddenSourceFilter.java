package base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

// Matches the pieces whose source the user has hidden (kept in the default preferences).
public final class HiddenSourceFilter implements Predicate<Object> {
    public static final String PREF_HIDDEN_SOURCES = "pref_hidden_sources";

    public final Set<String> hiddenSources;

    public HiddenSourceFilter(NewsListFragment fragment) {
        this.hiddenSources = getHiddenSources(fragment.getContext());
    }

    @Override
    public boolean test(Object o) {
        if (!(o instanceof Piece)) {
            return false;
        }
        Piece piece = (Piece) o;
        return piece.id > 0L && piece.source != null && hiddenSources.contains(piece.source);
    }

    public static Set<String> getHiddenSources(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new HashSet<>(prefs.getStringSet(PREF_HIDDEN_SOURCES, Collections.<String>emptySet()));
    }

    public static void setSourceHidden(Context context, String source, boolean hidden) {
        Set<String> sources = getHiddenSources(context);
        if (hidden) {
            sources.add(source);
        } else {
            sources.remove(source);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(PREF_HIDDEN_SOURCES, sources).apply();
    }
}
