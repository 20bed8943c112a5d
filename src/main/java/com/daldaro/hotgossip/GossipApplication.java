package com.daldaro.hotgossip;

import android.app.Application;

public class GossipApplication extends Application {
    public static GossipApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
