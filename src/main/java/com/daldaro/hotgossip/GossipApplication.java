package com.daldaro.hotgossip;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.daldaro.hotgossip.database.DatabaseHelper;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class GossipApplication extends Application implements Configuration.Provider {
    public static final String NOTIFICATION_CHANNEL_ID = "com.relevanpress.atomo.channel.notifications";
    public static boolean ADBLOCK_ENABLED = false;

    public static GossipApplication instance;
    public static GossipApplication application;

    public DatabaseHelper database;
    public boolean connectionLost;
    public app.screen.BaseAdActivity currentActivity;

    // posted when the network comes back after it was lost
    public static class ConnectionRestoredEvent {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
            // already set by an earlier application instance in this process
            Log.d("GossipApplication", "Picasso singleton already set");
        }
        database = DatabaseHelper.getInstance(this);
        createNotificationChannel();
        watchConnection();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.notification_channel_description));
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void watchConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(@NonNull Network network) {
                    connectionLost = true;
                }

                @Override
                public void onAvailable(@NonNull Network network) {
                    if (connectionLost) {
                        connectionLost = false;
                        EventBus.getDefault().post(new ConnectionRestoredEvent());
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.w("GossipApplication", "no network callback", e);
        }
    }
}
