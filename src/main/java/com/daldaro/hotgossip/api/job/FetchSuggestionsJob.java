package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;

import api.NewsApi;

// fetches the popular searches and posts the SearchSuggestionResponse
public class FetchSuggestionsJob extends GossipWorker {

    public FetchSuggestionsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        SearchSuggestionResponse body = fetch(NewsApi.getService().getPopularSearches());
        return post(body == null || body.popular == null ? null : body);
    }
}
