package com.daldaro.hotgossip.api.job;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.work.WorkerParameters;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.squareup.picasso.Picasso;

import analytics.AnalyticsLogger;

import api.NewsApi;

import app.translation.AppConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import repository.EntityRepository;
import repository.PieceRepository;

import retrofit2.Response;

public class BuildNotificationJob extends GossipWorker {
    public final PieceRepository pieces;
    public final NotificationCenter notificationCenter;
    public final AnalyticsLogger analytics;
    public final EntityRepository entities;
    public final SharedPreferences preferences;

    /**
     * This is posted on EventBus with false when the daily summary fails and true when a
     * notification run completes.
     */
    public static final class NotificationStateEvent {
        public final boolean success;

        public NotificationStateEvent(boolean success) {
            this.success = success;
        }
    }

    public BuildNotificationJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        pieces = PieceRepository.getInstance(context);
        notificationCenter = NotificationCenter.getInstance(context);
        analytics = AnalyticsLogger.getInstance(context);
        entities = EntityRepository.getInstance(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public final Result doWork() {
        String entityName = null;

        // Returning success when notifications are disabled keeps WorkManager from retrying.
        if (!notificationCenter.isEnabled()) {
            return Result.success();
        }

        // With no followed entities, the notification is built from the last notified piece;
        // otherwise it is fetched by entity.
        if (notificationCenter.getEntityNotificationIds().isEmpty()) {
            // 0 means no piece has been notified yet.
            long lastPieceId = notificationCenter.preferences.getLong("pref_notification_last_news_id", 0);
            Piece piece = pieces.getPieceById(lastPieceId);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            boolean useEntitySource = "notification_experiment_person".equals(AppConfig.notificationExperiment);
            Date now = new Date();
            // The id comes from "ddHHmmss" and always fits in an int: the 31st at 23:59:59 gives
            // 31235959. Two runs in the same second of the same day of the month get the same id,
            // so the later notification replaces the earlier one.
            int notificationId = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now));

            if (piece != null && piece.entities != null) {
                // Use the first entity of the last notified piece that has a name. Check the local
                // store first; otherwise fetch the entity, save it, and use the first one
                // returned.
                for (Long entityId : piece.entities) {
                    Entity entity = entities.getEntity(entityId);
                    if (entity != null && entity.name != null && entity.name.length() > 0) {
                        entityName = entity.name;
                        break;
                    } else {
                        Response<EntitiesInfoResponse> response = null;
                        try {
                            response = NewsApi.getService().getEntityInfo(entityId).execute();
                            if (response.body().entities != null && response.body().entities.size() > 0) {
                                entities.saveEntities(response.body().entities, true);
                                Entity entity2 = response.body().entities.get(0);
                                if (entity2 != null && entity2.name != null && entity2.name.length() > 0) {
                                    entityName = entity2.name;
                                    break;
                                }
                            }
                        } catch (Throwable e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            // Network failures are still sent to Crashlytics but are not counted
                            // in analytics. A null body ends up here as a NullPointerException.
                            if (!(e instanceof IOException)) {
                                analytics.logEvent("entity_id_not", "exception");
                            }
                        }
                    }
                }
            }

            if (entityName == null && piece != null && useEntitySource) {
                List<String> words = Arrays.asList(piece.title.split(" "));
                List<String> subset = words.subList(0, Math.min(4, words.size()));
                // This scans every title word, not just the first four, and takes the first word
                // that matches exactly one entity.
                for (String word : words) {
                    ArrayList<String> matches = entities.searchEntities(word, true);
                    if (matches.size() == 1) {
                        entityName = matches.get(0);
                        break;
                    }
                }

                // If no word matched exactly one entity, take the longest of the first four title
                // words; on a tie the earlier word wins. For "The Queen visits Paris", the choice
                // is "visits". split() always returns at least one element, so entityName is never
                // null after this step.
                if (entityName == null) {
                    for (String possibleTerm : subset) {
                        if (entityName == null || possibleTerm.length() > entityName.length()) {
                            entityName = possibleTerm;
                        }
                    }
                }
            }

            Context context = notificationCenter.context;

            if (useEntitySource) {
                Piece latestPiece = null;

                if (entityName != null) {
                    try {
                        Response<? extends NewsResponse> response = NewsApi.getService().searchNews(entityName, null, null, null, null).execute();
                        if (response.body() != null && response.body().news != null && response.body().news.size() > 0) {
                            pieces.savePieces(response.body().news, false);
                            latestPiece = response.body().news.get(0);
                            // only keep results newer than the last notified piece
                            if (piece == null || latestPiece.id <= piece.id) {
                                latestPiece = null;
                            }
                        } else {
                            analytics.logEvent("search", "null+" + response.raw().code());
                        }
                    } catch (IOException ignore) {

                    } catch (Exception e) {
                        analytics.logEvent("search", "ex" + e.getClass().getSimpleName());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                if (latestPiece == null) {
                    try {
                        Response<NewsResponse> response = NewsApi.getService().getNewsFeed(null, null, null).execute();

                        if (response.body() != null && response.body().news != null && response.body().news.size() > 0) {
                            pieces.savePieces(response.body().news, false);
                            latestPiece = response.body().news.get(0);

                            // The entity name is replaced by the first entity of the feed piece
                            // that is stored locally. Its name may be null, in which case the
                            // title falls back to the source.
                            if (latestPiece.entities != null) {
                                for (Long id : latestPiece.entities) {
                                    Entity entity = entities.getEntity(id);
                                    if (entity != null) {
                                        entityName = entity.name;
                                        break;
                                    }
                                }
                            }
                        } else {
                            analytics.logEvent("news_not", "null+" + response.raw().code());
                        }
                    } catch (IOException ignore) {
                    } catch (Exception e) {
                        analytics.logEvent("news_not", "ex" + e.getClass().getSimpleName());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                // Neither the search nor the feed gave a piece, so the result of
                // createDailySummary() is returned directly. This skips onNotificationShown() and
                // the success event at the end of the method; only a failure posts an event here.
                if (latestPiece == null) {
                    Result result = createDailySummary();
                    if (result.equals(Result.failure())) {
                        NotificationStateEvent event = new NotificationStateEvent(false);
                        EventBus.getDefault().post(event);
                    }

                    return result;
                }

                Intent intent = DetailActivity.createIntent(context, latestPiece.link, true, null);
                // Load the full image first, then a 500x500 thumbnail cropped from the top. Each
                // one stands in for the other if it fails, and both may stay null. Picasso's get()
                // is blocking, which a worker thread allows.
                Bitmap bitmap = null, thumb = null;
                try {
                    bitmap = Picasso.get().load(latestPiece.getImageURL(false)).get();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                try {
                    thumb = Picasso.get().load(latestPiece.getImageURL(true)).resize(500, 500).centerCrop(Gravity.TOP).get();
                    if (bitmap == null) {
                        bitmap = thumb;
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                if (thumb == null && bitmap != null) {
                    thumb = bitmap;
                }

                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                // MainActivity is placed beneath the detail screen, so pressing back from the
                // detail returns to the main screen.
                taskStackBuilder.addNextIntentWithParentStack(new Intent(context, MainActivity.class));
                taskStackBuilder.addNextIntent(intent);
                // With a fixed request code and FLAG_UPDATE_CURRENT, a matching earlier
                // PendingIntent is updated instead of a new one being made.
                PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(1002, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                Intent disableIntent = new Intent(context, NotificationCenter.NotificationDisableReceiver.class);
                disableIntent.setAction("com.relevanpress.atomo.NOTIFICATION_DISABLE");
                // The receiver needs this notification id to act on the matching notification.
                // FLAG_ONE_SHOT allows the intent to be sent only once.
                disableIntent.putExtra("extra.notification.id", notificationId);
                PendingIntent disablePendingIntent = PendingIntent.getBroadcast(context, 1004, disableIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

                // group summary notification
                NotificationManager notificationManagerNative = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // This is the group summary. It uses the fixed id 10010, the same id as the
                // generic notification below, so each one replaces the other.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.relevanpress.atomo.channel.notifications");
                builder.setSmallIcon(R.drawable.ic_icon_logo);
                // 1 is VISIBILITY_PUBLIC, which shows the full content on the lock screen.
                builder.setVisibility(1);
                builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                builder.setGroupSummary(true);
                builder.setGroup("com.relevanpress.atomo.GROUP_NEWS");
                // isEnabled() is checked again here, after the network calls. Only the summary
                // depends on this second check.
                if (notificationCenter.isEnabled()) {
                    notificationManagerNative.notify(10010, builder.build());
                }

                builder = new NotificationCompat.Builder(context, "com.relevanpress.atomo.channel.notifications");
                builder.setSmallIcon(R.drawable.ic_icon_logo);
                // This empty title is a placeholder; both layout branches below replace it with
                // the piece title.
                builder.setContentTitle("");
                builder.setVisibility(1);
                builder.setContentIntent(pendingIntent);
                builder.setDeleteIntent(notificationCenter.createDeleteIntent());
                builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                builder.setGroup("com.relevanpress.atomo.GROUP_NEWS");

                builder.addAction(new NotificationCompat.Action(R.drawable.ic_notifications_off_24, context.getString(R.string.disable_notifications), disablePendingIntent));
                builder.addAction(new NotificationCompat.Action(R.drawable.ic_baseline_info_24, context.getString(R.string.read_more), pendingIntent));
                builder.setAutoCancel(true);

                if ("notification_experiment_big_picture".equals(AppConfig.bigPictureExperiment)) {
                    RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_news_expanded);
                    RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_news_collapsed);
                    bigView.setTextViewText(R.id.notification_message, latestPiece.title);

                    if (thumb != null) {
                        bigView.setImageViewBitmap(R.id.notification_img, thumb);
                    } else {
                        bigView.setViewVisibility(R.id.notification_img, View.GONE);
                    }

                    if (bitmap != null) {
                        smallView.setImageViewBitmap(R.id.big_icon, bitmap);
                        bigView.setImageViewBitmap(R.id.big_icon, bitmap);
                    } else {
                        smallView.setViewVisibility(R.id.big_icon, View.GONE);
                        bigView.setViewVisibility(R.id.big_icon, View.GONE);
                    }

                    // The header uses the piece's source when no entity name was found.
                    String entityTitle = context.getString(R.string.entity_notification_title, entityName == null ? latestPiece.source : entityName);
                    bigView.setTextViewText(R.id.content_title, entityTitle);
                    smallView.setTextViewText(R.id.content_title, entityTitle);
                    builder.setContentTitle(latestPiece.title);
                    builder.setCustomContentView(smallView);
                    builder.setCustomBigContentView(bigView);
                    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                } else {
                    RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_news_non_expandable);
                    if (thumb != null) {
                        bigView.setImageViewBitmap(R.id.big_icon, thumb);
                    } else {
                        bigView.setViewVisibility(R.id.big_icon, View.GONE);
                    }

                    bigView.setTextViewText(R.id.content_title, latestPiece.title);
                    builder.setContentTitle(latestPiece.title);
                    builder.setCustomContentView(bigView);
                    builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                }

                // The child uses the time-based id, separate from the summary's 10010, so it does
                // not replace the summary.
                notificationManager.notify(notificationId, builder.build());
            } else {
                // generic notification that opens the main screen
                String text = AppConfig.notificationText;
                // This path is used when the experiment is off: it shows fixed text from AppConfig
                // and opens the main screen.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("main_extra_notification", true);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.relevanpress.atomo.channel.notifications");
                builder.setSmallIcon(R.drawable.ic_icon_logo);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(text);
                builder.setStyle(style);
                builder.setVisibility(1);
                builder.setContentIntent(PendingIntent.getActivity(context, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
                builder.setDeleteIntent(notificationCenter.createDeleteIntent());
                builder.setAutoCancel(true);
                notificationManager.notify(10010, builder.build());
            }
        } else {
            // if we have entities to load notifications from...
            long lastOpenTime = notificationCenter.preferences.getLong("pref_notification_last_news_time_opened", 0);
            // The time window starts at whichever is later: the last time a notification was
            // opened, or the last successful entity fetch. If both are unset, the window starts at
            // 0 and so covers all time up to now.
            lastOpenTime = Math.max(lastOpenTime, preferences.getLong("pref_last_time_entity_notif_fetched", 0));
            // Up to 30 recent entity ids are sent as a JSON array.
            String entityParam = new Gson().toJson(notificationCenter.getRecentEntityIds(30));
            long now = new Date().getTime();
            long delta = now - lastOpenTime;

            Response<NewsResponse> response;

            Context context2 = getApplicationContext();
            NotificationManagerCompat notificationManager2 = NotificationManagerCompat.from(context2);
            Date now2 = new Date();
            int notificationId2 = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now2));

            // An IOException is ignored, and in both branches the method still reports success.
            try {
                response = NewsApi.getService().getNewsByEntitiesInRange(entityParam, null, now, delta, null).execute();
                if (response.raw().isSuccessful()) {
                    // The fetch time is stored on any successful HTTP status, even when the body
                    // is empty. A failed request leaves it unchanged, so the next run asks for a
                    // wider window.
                    preferences.edit().putLong("pref_last_time_entity_notif_fetched", now).apply();
                }
                if (response.body() != null && response.body().news != null && response.body().news.size() > 0) {
                    pieces.savePieces(response.body().news, false);
                    Piece latestPiece2 = response.body().news.get(0);
                    notificationManager2.notify(notificationId2, notificationCenter.createNewsNotification(latestPiece2));
                } else {
                    analytics.logEvent("news_ent_not", "null+" + response.raw().code());
                }

            } catch (IOException e) {
            } catch (Exception e) {
                analytics.logEvent("news_not", "ex" + e.getClass().getSimpleName());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Every path reaches this point except the daily-summary fallback.
        notificationCenter.onNotificationShown();
        NotificationStateEvent event = new NotificationStateEvent(true);
        EventBus.getDefault().post(event);
        return Result.success();
    }
}
