package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;

import api.NewsApi;
import repository.EntityRepository;

// fetches one entity's info, stores it and posts the EntitiesInfoResponse
public class FetchEntityInfoJob extends GossipWorker {

    public FetchEntityInfoJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context context, long entityId) {
        enqueue(context, FetchEntityInfoJob.class, new Data.Builder().putLong("entity_id", entityId).build());
    }

    @NonNull
    @Override
    public Result doWork() {
        EntitiesInfoResponse body = fetch(NewsApi.getService().getEntityInfo(getInputData().getLong("entity_id", 0L)));
        if (body != null) {
            EntityRepository.getInstance(getApplicationContext()).saveEntities(body.entities, true);
        }
        return post(body);
    }
}
