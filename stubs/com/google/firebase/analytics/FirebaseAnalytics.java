// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): keeps the logged events in a list.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
        }
        Log.d("FirebaseAnalytics", name + " " + params);
    }

    // the argument order of the release build's obfuscated logEvent
    public void logEvent(Bundle params, String name) {
        logEvent(name, params);
    }

    public void a(Bundle params, String name) {
        logEvent(name, params);
    }

    public void log(Bundle params, String name) {
        logEvent(name, params);
    }
}
