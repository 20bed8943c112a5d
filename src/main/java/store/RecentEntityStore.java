package store;

import android.content.Context;

import com.daldaro.hotgossip.database.model.Entity;

import java.util.List;

import repository.EntityRepository;

public class RecentEntityStore {
    private static final int RECENT_COUNT = 10;

    private static RecentEntityStore instance;

    public final Context context;
    public final EntityRepository entities;

    public static synchronized RecentEntityStore getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new RecentEntityStore(app);
        }
        return instance;
    }

    private RecentEntityStore(Context context) {
        this.context = context;
        this.entities = EntityRepository.getInstance(context);
    }

    // most recently used first
    public List<Entity> getRecentEntities() {
        return entities.getRecentEntities(RECENT_COUNT);
    }
}
