package store;

import android.content.Context;

import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.database.DatabaseHelper;
import com.daldaro.hotgossip.database.model.Piece;

import java.util.ArrayList;
import java.util.List;

public class NewsResponseStore {
    private static NewsResponseStore instance;

    public final Context context;
    private List<Piece> latest;

    public static synchronized NewsResponseStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NewsResponseStore(context.getApplicationContext());
        }
        return instance;
    }

    private NewsResponseStore(Context context) {
        this.context = context;
    }

    public synchronized void setResponse(BaseNewsResponse response) {
        if (response.news != null && !response.news.isEmpty()) {
            latest = new ArrayList<>(response.news);
        }
    }

    public synchronized BaseNewsResponse getResponse() {
        BaseNewsResponse response = new BaseNewsResponse();
        response.news = new ArrayList<>();
        try {
            response.news.addAll(latest != null ? latest
                    : DatabaseHelper.getInstance(context).pieceDao.queryBuilder().orderBy("updated", false).limit(30L).query());
        } catch (Exception e) {
        }
        return response;
    }
}
