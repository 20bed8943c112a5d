package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.EntitiesResponse;

import api.NewsApi;
import repository.EntityRepository;

// fetches the entity names offered by the search box, stores them and posts the EntitiesResponse
public class FetchEntitySuggestionsJob extends GossipWorker {

    public FetchEntitySuggestionsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        EntitiesResponse body = fetch(NewsApi.getService().getSuggestions());
        if (body != null) {
            EntityRepository.getInstance(getApplicationContext()).saveEntities(body.entities, false);
        }
        return post(body);
    }
}
