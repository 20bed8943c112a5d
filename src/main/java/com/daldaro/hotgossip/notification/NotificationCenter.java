package com.daldaro.hotgossip.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.api.job.BuildNotificationJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import repository.EntityRepository;

// notification settings (on/off, followed entities, most recent first) and the news notifications built from them
public class NotificationCenter {
    public static final String ACTION_DISABLE = "com.relevanpress.atomo.NOTIFICATION_DISABLE";

    public static NotificationCenter instance;

    public final Context context;
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;

    public static synchronized NotificationCenter getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NotificationCenter(context.getApplicationContext());
            if (instance.isEnabled()) {
                instance.schedule();
            }
        }
        return instance;
    }

    public NotificationCenter(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("notification_center", Context.MODE_PRIVATE);
        this.prefs = preferences;
    }

    public boolean isEnabled() {
        return preferences.getBoolean("pref_notifications_enabled", true)
                && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean("pref_notifications_enabled", enabled).apply();
        if (enabled) {
            schedule();
        } else {
            WorkManager.getInstance(context).cancelUniqueWork("BuildNotificationJob");
        }
    }

    public void schedule() {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("BuildNotificationJob", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(BuildNotificationJob.class, 6L, TimeUnit.HOURS)
                        .setConstraints(GossipWorker.getConstraints()).build());
    }

    public Collection<Long> getEntityNotificationIds() {
        LinkedHashSet<Long> ids = new LinkedHashSet<>();
        for (String id : preferences.getString("pref_notification_entity_ids", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Long.parseLong(id));
            }
        }
        return ids;
    }

    public boolean toggleEntityNotification(long entityId) {
        ArrayList<Long> ids = new ArrayList<>(getEntityNotificationIds());
        boolean enabled = !ids.remove(entityId);
        if (enabled) {
            ids.add(0, entityId);
        }
        preferences.edit().putString("pref_notification_entity_ids", TextUtils.join(",", ids)).apply();
        if (enabled && !preferences.getBoolean("pref_notifications_enabled", true)) {
            setEnabled(true);
        }
        return enabled;
    }

    public List<Long> getRecentEntityIds(int max) {
        List<Long> ids = new ArrayList<>(getEntityNotificationIds());
        return ids.subList(0, Math.min(max, ids.size()));
    }

    public PendingIntent createDeleteIntent() {
        return PendingIntent.getBroadcast(context, 1005, new Intent(context, NotificationDisableReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // a piece about followed entities, titled with the followed entity's name; it opens the piece
    public Notification createNewsNotification(Piece piece) {
        int notificationId = (int) (piece.id % Integer.MAX_VALUE);
        String entityName = null;
        Collection<Long> followed = getEntityNotificationIds();
        for (Long id : piece.entities != null ? piece.entities : new ArrayList<Long>()) {
            Entity entity = EntityRepository.getInstance(context).getEntity(id);
            if (entity != null && entity.name != null && (entityName == null || followed.contains(id))) {
                entityName = entity.name;
                if (followed.contains(id)) {
                    break;
                }
            }
        }
        TaskStackBuilder stack = TaskStackBuilder.create(context);
        stack.addNextIntentWithParentStack(new Intent(context, MainActivity.class));
        stack.addNextIntent(DetailActivity.createIntent(context, piece.link, true, null));
        PendingIntent contentIntent = stack.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent disableIntent = new Intent(context, NotificationDisableReceiver.class).setAction(ACTION_DISABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, GossipApplication.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon_logo)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(context.getString(R.string.entity_notification_title, entityName == null ? piece.source : entityName))
                .setContentText(piece.title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(piece.title))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroup("com.relevanpress.atomo.GROUP_NEWS")
                .setContentIntent(contentIntent)
                .setDeleteIntent(createDeleteIntent())
                .addAction(R.drawable.ic_notifications_off_24, context.getString(R.string.disable_notifications),
                        PendingIntent.getBroadcast(context, 1004, disableIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(R.drawable.ic_baseline_info_24, context.getString(R.string.read_more), contentIntent)
                .setAutoCancel(true);
        try {
            builder.setLargeIcon(Picasso.get().load(piece.getImageURL(false)).get());
        } catch (Exception e) {
        }
        preferences.edit().putLong("pref_notification_last_news_id", piece.id).apply();
        return builder.build();
    }

    public void onNotificationShown() {
        preferences.edit().putLong("pref_notification_last_shown_time", System.currentTimeMillis()).apply();
    }

    // news of followed entities are fetched from the time a notification was opened on
    public void onNotificationOpened(Piece piece) {
        preferences.edit().putLong("pref_notification_last_news_id", piece.id)
                .putLong("pref_notification_last_news_time_opened", System.currentTimeMillis()).apply();
    }

    // turns notifications off and removes them all
    public static class NotificationDisableReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_DISABLE.equals(intent.getAction())) {
                NotificationCenter.getInstance(context).setEnabled(false);
                NotificationManagerCompat.from(context).cancelAll();
            } else {
                analytics.AnalyticsLogger.getInstance(context).logEvent("notification", "dismissed");
            }
        }
    }
}
