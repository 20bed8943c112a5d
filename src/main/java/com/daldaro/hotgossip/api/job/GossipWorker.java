package com.daldaro.hotgossip.api.job;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import api.NewsApi;
import events.FetchErrorEvent;
import repository.PieceRepository;
import retrofit2.Call;

// base of the app's WorkManager jobs: one unique work per job class, on a connected network
public abstract class GossipWorker extends Worker {

    public GossipWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static Constraints getConstraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    public static void enqueue(Context context, OneTimeWorkRequest request, Class<?> jobClass) {
        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork(jobClass.getName(), ExistingWorkPolicy.REPLACE, request);
    }

    public static void enqueue(Context context, Class<? extends GossipWorker> jobClass, Data data) {
        enqueue(context, new OneTimeWorkRequest.Builder(jobClass).setConstraints(getConstraints()).setInputData(data).build(), jobClass);
    }

    // the call's body, null when it failed
    public <T> T fetch(Call<T> call) {
        try {
            return call.execute().body();
        } catch (Exception e) {
            return null;
        }
    }

    // posts the body, or a FetchErrorEvent of this job when there is none
    public Result post(Object body) {
        EventBus.getDefault().post(body != null ? body : new FetchErrorEvent(getClass()));
        return body != null ? Result.success() : Result.failure();
    }

    // the daily summary notification, which opens the Summary tab of the main screen
    public Result createDailySummary() {
        Context context = getApplicationContext();
        DailySummaryResponse summary = fetch(NewsApi.getService().getDailySummary());
        if (summary == null || summary.news == null || summary.news.isEmpty()) {
            return Result.failure();
        }
        PieceRepository.getInstance(context).savePieces(summary.news, false);
        StringBuilder text = new StringBuilder();
        for (Piece piece : summary.news) {
            text.append(text.length() > 0 ? "\n" : "").append(piece.title);
        }
        Intent intent = new Intent(context, MainActivity.class).putExtra("main_extra_notification_summary", true)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, GossipApplication.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_icon_logo)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(context.getString(R.string.title_summary) + (summary.date != null ? " " + summary.date : ""))
                .setContentText(summary.news.get(0).title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(PendingIntent.getActivity(context, 1003, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setDeleteIntent(NotificationCenter.getInstance(context).createDeleteIntent())
                .setAutoCancel(true);
        try {
            builder.setLargeIcon(Picasso.get().load(summary.news.get(0).getImageURL(false)).get());
        } catch (Exception e) {
        }
        NotificationManagerCompat.from(context).notify(10020, builder.build());
        return Result.success();
    }
}
