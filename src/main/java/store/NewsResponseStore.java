package store;

import android.content.Context;
import android.util.Log;

import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.database.DatabaseHelper;
import com.daldaro.hotgossip.database.model.Piece;

import java.util.ArrayList;
import java.util.List;

public class NewsResponseStore {
    private static final int STORED_COUNT = 30;

    private static NewsResponseStore instance;

    public final Context context;
    private List<Piece> latest;

    public static synchronized NewsResponseStore getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new NewsResponseStore(app);
        }
        return instance;
    }

    private NewsResponseStore(Context context) {
        this.context = context;
    }

    public synchronized void setResponse(BaseNewsResponse response) {
        if (response != null && response.news != null && !response.news.isEmpty()) {
            latest = new ArrayList<>(response.news);
        }
    }

    // a copy the caller may change: the latest news fetched, or the newest stored ones
    public synchronized BaseNewsResponse getResponse() {
        BaseNewsResponse response = new BaseNewsResponse();
        if (latest != null) {
            response.news = new ArrayList<>(latest);
            return response;
        }
        try {
            response.news = new ArrayList<>(DatabaseHelper.getInstance(context).pieceDao.queryBuilder()
                    .orderBy("updated", false).limit((long) STORED_COUNT).query());
        } catch (Exception e) {
            Log.e("NewsResponseStore", "getResponse", e);
            response.news = new ArrayList<>();
        }
        return response;
    }
}
