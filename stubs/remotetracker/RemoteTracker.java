// Stand-in for the remote event tracker the app sends feedback events to (a third-party analytics SDK): keeps the events in a list.
package remotetracker;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class RemoteTracker {
    private static final RemoteTracker instance = new RemoteTracker();

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static RemoteTracker getInstance(Context context) {
        return instance;
    }

    public synchronized void logEvent(Bundle params, String name) {
        events.add(new Pair<>(name, new Bundle(params)));
    }
}
