// Stand-in for AdBlock Plus's AdblockHelper (libadblockplus-android-settings): keeps the engine's init state, loads no filter lists.
package org.adblockplus.libadblockplus.android.settings;

import android.content.Context;

public class AdblockHelper {
    private static AdblockHelper instance;
    private Context context;

    public static synchronized AdblockHelper get() {
        if (instance == null) {
            instance = new AdblockHelper();
        }
        return instance;
    }

    public synchronized AdblockHelper init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public synchronized boolean isInit() {
        return context != null;
    }
}
