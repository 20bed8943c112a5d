package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import org.greenrobot.eventbus.EventBus;

import api.NewsApi;
import events.FetchErrorEvent;
import retrofit2.Response;

/**
 * Searches the news for a query (one page) and posts the SearchNewsResponse.
 */
public class SearchNewsJob extends GossipWorker {
    public static final String KEY_QUERY = "query";
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_LAST_ID = "last_id";

    public SearchNewsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Schedules the first page of a search, or with the previous response the page after it.
     */
    public static void schedule(Context context, String query, SearchNewsResponse previous) {
        Data.Builder data = new Data.Builder().putString(KEY_QUERY, query);
        if (previous != null && previous.news != null) {
            data.putInt(KEY_OFFSET, previous.startOffset + previous.news.size());
            for (int i = previous.news.size() - 1; i >= 0; i--) {
                Piece piece = previous.news.get(i);
                if (piece != null && piece.id > 0L) {
                    data.putLong(KEY_LAST_ID, piece.id);
                    break;
                }
            }
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SearchNewsJob.class)
                .setConstraints(getConstraints()).setInputData(data.build()).build();
        enqueue(context, request, SearchNewsJob.class);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        String query = input.getString(KEY_QUERY);
        int offset = input.getInt(KEY_OFFSET, 0);
        long lastId = input.getLong(KEY_LAST_ID, 0L);
        try {
            Response<SearchNewsResponse> response = NewsApi.getService().searchNews(query,
                    lastId > 0L ? lastId : null, null, null, offset > 0 ? offset : null).execute();
            SearchNewsResponse body = response.body();
            if (!response.isSuccessful() || body == null) {
                EventBus.getDefault().post(new FetchErrorEvent(SearchNewsJob.class));
                return Result.failure();
            }
            EventBus.getDefault().post(body);
            return Result.success();
        } catch (Exception e) {
            EventBus.getDefault().post(new FetchErrorEvent(SearchNewsJob.class));
            return Result.failure();
        }
    }
}
