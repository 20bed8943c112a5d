package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;

import org.greenrobot.eventbus.EventBus;

import api.NewsApi;
import events.FetchErrorEvent;
import repository.EntityRepository;
import retrofit2.Response;

/**
 * Fetches one entity's info, stores it and posts the EntitiesInfoResponse.
 */
public class FetchEntityInfoJob extends GossipWorker {
    public static final String KEY_ENTITY_ID = "entity_id";

    public FetchEntityInfoJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context context, long entityId) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FetchEntityInfoJob.class)
                .setConstraints(getConstraints())
                .setInputData(new Data.Builder().putLong(KEY_ENTITY_ID, entityId).build()).build();
        enqueue(context, request, FetchEntityInfoJob.class);
    }

    @NonNull
    @Override
    public Result doWork() {
        long entityId = getInputData().getLong(KEY_ENTITY_ID, 0L);
        try {
            Response<EntitiesInfoResponse> response = NewsApi.getService().getEntityInfo(entityId).execute();
            EntitiesInfoResponse body = response.body();
            if (!response.isSuccessful() || body == null) {
                EventBus.getDefault().post(new FetchErrorEvent(FetchEntityInfoJob.class));
                return Result.failure();
            }
            if (body.entities != null && body.entities.size() > 0) {
                EntityRepository.getInstance(getApplicationContext()).saveEntities(body.entities, true);
            }
            EventBus.getDefault().post(body);
            return Result.success();
        } catch (Exception e) {
            EventBus.getDefault().post(new FetchErrorEvent(FetchEntityInfoJob.class));
            return Result.failure();
        }
    }
}
