package base;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

// Matches the pieces whose source the user has hidden (kept in the default preferences).
public final class HiddenSourceFilter implements Predicate<Piece> {
    public final Set<String> hiddenSources;

    public HiddenSourceFilter(NewsListFragment fragment) {
        this.hiddenSources = getHiddenSources(fragment.getContext());
    }

    @Override
    public boolean test(Piece piece) {
        return piece.id > 0L && hiddenSources.contains(piece.source);
    }

    public static Set<String> getHiddenSources(Context context) {
        return new HashSet<>(PreferenceManager.getDefaultSharedPreferences(context).getStringSet("pref_hidden_sources", new HashSet<>()));
    }

    public static void setSourceHidden(Context context, String source, boolean hidden) {
        Set<String> sources = getHiddenSources(context);
        if (hidden) {
            sources.add(source);
        } else {
            sources.remove(source);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("pref_hidden_sources", sources).apply();
    }
}
