package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;

import api.NewsApi;
import app.translation.RateManager;
import repository.EntityRepository;

// fetches the popular entities once and stores them
public class FetchPopularEntitiesJob extends GossipWorker {

    public FetchPopularEntitiesJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        EntitiesInfoResponse body = fetch(NewsApi.getService().getPopularEntities());
        if (body == null || body.entities == null) {
            return Result.retry();
        }
        EntityRepository.getInstance(getApplicationContext()).savePopularEntities(body.entities);
        RateManager.getInstance(getApplicationContext()).prefs.edit().putBoolean("pref_did_fetch_popular_entities", true).apply();
        return Result.success();
    }
}
