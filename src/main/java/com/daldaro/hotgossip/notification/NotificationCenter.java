package com.daldaro.hotgossip.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.api.job.BuildNotificationJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsLogger;
import repository.EntityRepository;

/**
 * Notification settings (on/off, followed entities) and the news notifications built from them.
 */
public class NotificationCenter {
    public static final String CHANNEL_ID = "com.relevanpress.atomo.channel.notifications";
    public static final String ACTION_DISABLE = "com.relevanpress.atomo.NOTIFICATION_DISABLE";
    public static final String ACTION_DELETED = "com.relevanpress.atomo.NOTIFICATION_DELETED";
    public static final String EXTRA_NOTIFICATION_ID = "extra.notification.id";
    public static final String WORK_NAME = "BuildNotificationJob";
    public static final long INTERVAL_HOURS = 6L;

    private static NotificationCenter instance;

    public final Context context;
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;

    public static synchronized NotificationCenter getInstance(Context context) {
        if (instance == null) {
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
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
        }
    }

    /**
     * Runs BuildNotificationJob periodically while notifications are on.
     */
    public void schedule() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BuildNotificationJob.class, INTERVAL_HOURS, TimeUnit.HOURS)
                .setConstraints(GossipWorker.getConstraints()).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * The ids of the entities followed for notifications, the most recently followed first.
     */
    public Collection<Long> getEntityNotificationIds() {
        LinkedHashSet<Long> ids = new LinkedHashSet<>();
        for (String id : preferences.getString("pref_notification_entity_ids", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Long.parseLong(id));
            }
        }
        return ids;
    }

    public boolean isEntityNotificationEnabled(long entityId) {
        return getEntityNotificationIds().contains(entityId);
    }

    public void setEntityNotification(long entityId, boolean enabled) {
        ArrayList<Long> ids = new ArrayList<>(getEntityNotificationIds());
        ids.remove(entityId);
        if (enabled) {
            ids.add(0, entityId);
        }
        StringBuilder value = new StringBuilder();
        for (Long id : ids) {
            if (value.length() > 0) {
                value.append(',');
            }
            value.append(id);
        }
        preferences.edit().putString("pref_notification_entity_ids", value.toString()).apply();
        if (enabled && !preferences.getBoolean("pref_notifications_enabled", true)) {
            setEnabled(true);
        }
    }

    /**
     * Turns notifications for the entity on or off; returns the new state.
     */
    public boolean toggleEntityNotification(long entityId) {
        boolean enabled = !isEntityNotificationEnabled(entityId);
        setEntityNotification(entityId, enabled);
        AnalyticsLogger.getInstance(context).logEvent("entity_notification", enabled ? "on" : "off");
        return enabled;
    }

    /**
     * The ids of the followed entities, most recent first, at most max of them.
     */
    public List<Long> getRecentEntityIds(int max) {
        ArrayList<Long> ids = new ArrayList<>(getEntityNotificationIds());
        return new ArrayList<>(ids.subList(0, Math.min(max, ids.size())));
    }

    public PendingIntent createDeleteIntent() {
        Intent intent = new Intent(context, NotificationDisableReceiver.class);
        intent.setAction(ACTION_DELETED);
        return PendingIntent.getBroadcast(context, 1005, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The notification for a piece about followed entities; it opens the piece.
     */
    public Notification createNewsNotification(Piece piece) {
        int notificationId = (int) (piece.id % Integer.MAX_VALUE);
        String entityName = null;
        if (piece.entities != null) {
            Collection<Long> followed = getEntityNotificationIds();
            EntityRepository entities = EntityRepository.getInstance(context);
            for (Long id : piece.entities) {
                Entity entity = entities.getEntity(id);
                if (entity != null && entity.name != null && (entityName == null || followed.contains(id))) {
                    entityName = entity.name;
                    if (followed.contains(id)) {
                        break;
                    }
                }
            }
        }
        String title = context.getString(R.string.entity_notification_title, entityName == null ? piece.source : entityName);

        Intent detailIntent = DetailActivity.createIntent(context, piece.link, true, null);
        TaskStackBuilder stack = TaskStackBuilder.create(context);
        stack.addNextIntentWithParentStack(new Intent(context, MainActivity.class));
        stack.addNextIntent(detailIntent);
        PendingIntent contentIntent = stack.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent disableIntent = new Intent(context, NotificationDisableReceiver.class);
        disableIntent.setAction(ACTION_DISABLE);
        disableIntent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        PendingIntent disablePendingIntent = PendingIntent.getBroadcast(context, 1004, disableIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap image = null;
        try {
            image = Picasso.get().load(piece.getImageURL(false)).get();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon_logo)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(piece.title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(piece.title))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroup("com.relevanpress.atomo.GROUP_NEWS")
                .setContentIntent(contentIntent)
                .setDeleteIntent(createDeleteIntent())
                .addAction(R.drawable.ic_notifications_off_24, context.getString(R.string.disable_notifications), disablePendingIntent)
                .addAction(R.drawable.ic_baseline_info_24, context.getString(R.string.read_more), contentIntent)
                .setAutoCancel(true);
        if (image != null) {
            builder.setLargeIcon(image);
        }
        preferences.edit().putLong("pref_notification_last_news_id", piece.id).apply();
        return builder.build();
    }

    public void onNotificationShown() {
        preferences.edit().putLong("pref_notification_last_shown_time", System.currentTimeMillis())
                .putInt("pref_notification_shown_count", preferences.getInt("pref_notification_shown_count", 0) + 1)
                .apply();
    }

    /**
     * Called when a news notification is opened: news of followed entities are fetched from then on.
     */
    public void onNotificationOpened(Piece piece) {
        preferences.edit().putLong("pref_notification_last_news_id", piece.id)
                .putLong("pref_notification_last_news_time_opened", System.currentTimeMillis()).apply();
    }

    /**
     * Turns notifications off from the notification's action and removes that notification; logs dismissals.
     */
    public static class NotificationDisableReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AnalyticsLogger analytics = AnalyticsLogger.getInstance(context);
            if (ACTION_DISABLE.equals(intent.getAction())) {
                NotificationCenter.getInstance(context).setEnabled(false);
                NotificationManagerCompat.from(context).cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
                analytics.logEvent("notification", "disabled");
            } else if (ACTION_DELETED.equals(intent.getAction())) {
                analytics.logEvent("notification", "dismissed");
            }
        }
    }
}
