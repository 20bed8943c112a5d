package com.daldaro.hotgossip.api.job;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import analytics.AnalyticsLogger;
import api.NewsApi;
import repository.PieceRepository;
import retrofit2.Response;

/**
 * Base of the app's WorkManager jobs.
 */
public abstract class GossipWorker extends Worker {
    public static final int SUMMARY_NOTIFICATION_ID = 10020;

    public GossipWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static Constraints getConstraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    /**
     * Enqueues the request as the one unique work of its job class: a newer request replaces a pending one.
     */
    public static void enqueue(Context context, OneTimeWorkRequest request, Class<?> jobClass) {
        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork(jobClass.getName(), ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Posts the daily summary notification, which opens the Summary tab of the main screen.
     */
    public Result createDailySummary() {
        Context context = getApplicationContext();
        AnalyticsLogger analytics = AnalyticsLogger.getInstance(context);
        DailySummaryResponse summary;
        try {
            Response<DailySummaryResponse> response = NewsApi.getService().getDailySummary().execute();
            summary = response.body();
            if (summary == null || summary.news == null || summary.news.isEmpty()) {
                analytics.logEvent("summary_not", "null+" + response.raw().code());
                return Result.failure();
            }
        } catch (IOException e) {
            return Result.failure();
        } catch (Exception e) {
            analytics.logEvent("summary_not", "ex" + e.getClass().getSimpleName());
            FirebaseCrashlytics.getInstance().recordException(e);
            return Result.failure();
        }

        PieceRepository.getInstance(context).savePieces(summary.news, false);
        NotificationCenter notificationCenter = NotificationCenter.getInstance(context);

        StringBuilder text = new StringBuilder();
        for (Piece piece : summary.news) {
            if (piece.title == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(piece.title);
        }

        Bitmap image = null;
        try {
            image = Picasso.get().load(summary.news.get(0).getImageURL(false)).get();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("main_extra_notification_summary", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1003, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String title = summary.date != null
                ? context.getString(R.string.title_summary) + " " + summary.date
                : context.getString(R.string.title_summary);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationCenter.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon_logo)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(summary.news.get(0).title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notificationCenter.createDeleteIntent())
                .setAutoCancel(true);
        if (image != null) {
            builder.setLargeIcon(image);
        }
        NotificationManagerCompat.from(context).notify(SUMMARY_NOTIFICATION_ID, builder.build());
        analytics.logEvent("summary_notification", "shown");
        return Result.success();
    }
}
