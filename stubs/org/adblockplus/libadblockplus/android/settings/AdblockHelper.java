// Stand-in for AdBlock Plus's AdblockHelper (libadblockplus-android-settings): keeps the engine's init state, loads no filter lists.
package org.adblockplus.libadblockplus.android.settings;

import android.content.Context;

public class AdblockHelper {
    private static final AdblockHelper instance = new AdblockHelper();
    private boolean init;

    public static AdblockHelper get() {
        return instance;
    }

    public synchronized AdblockHelper init(Context context) {
        init = true;
        return this;
    }

    public synchronized boolean isInit() {
        return init;
    }
}
