package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.SearchNewsResponse;

import api.NewsApi;

// searches the news for a query (one page, after the previous response's when given) and posts the SearchNewsResponse
public class SearchNewsJob extends GossipWorker {

    public SearchNewsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context context, String query, SearchNewsResponse previous) {
        Data.Builder data = new Data.Builder().putString("query", query);
        if (previous != null && previous.news != null) {
            data.putInt("offset", previous.startOffset + previous.news.size());
            for (int i = previous.news.size() - 1; i >= 0; i--) {
                if (previous.news.get(i) != null && previous.news.get(i).id > 0L) {
                    data.putLong("last_id", previous.news.get(i).id);
                    break;
                }
            }
        }
        enqueue(context, SearchNewsJob.class, data.build());
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        int offset = input.getInt("offset", 0);
        long lastId = input.getLong("last_id", 0L);
        return post(fetch(NewsApi.getService().searchNews(input.getString("query"),
                lastId > 0L ? lastId : null, null, null, offset > 0 ? offset : null)));
    }
}
