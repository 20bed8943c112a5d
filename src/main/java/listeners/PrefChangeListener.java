package listeners;

import android.content.SharedPreferences;

import com.daldaro.hotgossip.MainActivity;

public class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MainActivity activity;

    public PrefChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("deeplink".equals(key)) {
            String link = prefs.getString("deeplink", null);
            if (link != null && link.length() > 0) {
                activity.handleDeepLink(link);
                prefs.edit().putString("deeplink", null).apply();
            }
        }
    }
}
