// Stand-in for the remote event tracker the app sends feedback events to (a third-party analytics SDK): keeps the events in a list.
package remotetracker;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class RemoteTracker {
    private static RemoteTracker instance;

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized RemoteTracker getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteTracker();
        }
        return instance;
    }

    public void logEvent(Bundle params, String name) {
        synchronized (events) {
            events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
        }
        Log.d("RemoteTracker", name + " " + params);
    }
}
