package com.daldaro.hotgossip;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.util.Log;

import androidx.work.Configuration;

import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class GossipApplication extends Application implements Configuration.Provider {
    public static final String NOTIFICATION_CHANNEL_ID = "com.relevanpress.atomo.channel.notifications";
    public static boolean ADBLOCK_ENABLED = false;

    public static GossipApplication instance;

    public boolean connectionLost;
    public app.screen.BaseAdActivity currentActivity;

    public static class ConnectionRestoredEvent {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
        }
        com.daldaro.hotgossip.database.DatabaseHelper.getInstance(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.notification_channel_description));
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    connectionLost = true;
                }

                @Override
                public void onAvailable(Network network) {
                    if (connectionLost) {
                        connectionLost = false;
                        EventBus.getDefault().post(new ConnectionRestoredEvent());
                    }
                }
            });
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
    }
}
