package store;

import android.content.Context;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.List;

import repository.EntityRepository;

public class RecentEntityStore {
    private static RecentEntityStore instance;

    public final Context context;

    public static synchronized RecentEntityStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RecentEntityStore(context.getApplicationContext());
        }
        return instance;
    }

    private RecentEntityStore(Context context) {
        this.context = context;
    }

    public List<Entity> getRecentEntities() {
        return EntityRepository.getInstance(context).getRecentEntities(10);
    }
}
