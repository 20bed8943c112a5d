package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.EntitiesResponse;

import org.greenrobot.eventbus.EventBus;

import api.NewsApi;
import events.FetchErrorEvent;
import repository.EntityRepository;
import retrofit2.Response;

/**
 * Fetches the entity names offered by the search box, stores them and posts the EntitiesResponse.
 */
public class FetchEntitySuggestionsJob extends GossipWorker {

    public FetchEntitySuggestionsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Response<EntitiesResponse> response = NewsApi.getService().getSuggestions().execute();
            EntitiesResponse body = response.body();
            if (!response.isSuccessful() || body == null) {
                EventBus.getDefault().post(new FetchErrorEvent(FetchEntitySuggestionsJob.class));
                return Result.failure();
            }
            if (body.entities != null && body.entities.size() > 0) {
                EntityRepository.getInstance(getApplicationContext()).saveEntities(body.entities, false);
            }
            EventBus.getDefault().post(body);
            return Result.success();
        } catch (Exception e) {
            EventBus.getDefault().post(new FetchErrorEvent(FetchEntitySuggestionsJob.class));
            return Result.failure();
        }
    }
}
