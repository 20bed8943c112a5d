package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;

import org.greenrobot.eventbus.EventBus;

import api.NewsApi;
import events.FetchErrorEvent;
import retrofit2.Response;

/**
 * Fetches the popular searches and posts the SearchSuggestionResponse.
 */
public class FetchSuggestionsJob extends GossipWorker {

    public FetchSuggestionsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Response<SearchSuggestionResponse> response = NewsApi.getService().getPopularSearches().execute();
            SearchSuggestionResponse body = response.body();
            if (!response.isSuccessful() || body == null || body.popular == null) {
                EventBus.getDefault().post(new FetchErrorEvent(FetchSuggestionsJob.class));
                return Result.failure();
            }
            EventBus.getDefault().post(body);
            return Result.success();
        } catch (Exception e) {
            EventBus.getDefault().post(new FetchErrorEvent(FetchSuggestionsJob.class));
            return Result.failure();
        }
    }
}
