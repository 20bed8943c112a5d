package repository;

import android.content.Context;
import android.util.Log;

import com.daldaro.hotgossip.database.DatabaseHelper;
import com.daldaro.hotgossip.database.model.Entity;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EntityRepository {
    private static final int DEFAULT_COUNT = 10;

    private static EntityRepository instance;

    public final Context context;
    public final DatabaseHelper database;

    public static synchronized EntityRepository getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new EntityRepository(app);
        }
        return instance;
    }

    private EntityRepository(Context context) {
        this.context = context;
        this.database = DatabaseHelper.getInstance(context);
    }

    // used: the user looked at these entities now (they become recent entities)
    public synchronized void saveEntities(List<Entity> entities, boolean used) {
        if (entities == null) {
            return;
        }
        Dao<Entity, Long> dao = database.entityDao;
        for (Entity entity : entities) {
            if (entity == null) {
                continue;
            }
            try {
                Entity stored = dao.queryForId(entity.id);
                if (stored != null) {
                    entity.selected = entity.selected || stored.selected;
                    entity.popular = entity.popular || stored.popular;
                    entity.last_used = Math.max(entity.last_used, stored.last_used);
                    if (entity.image_url == null) {
                        entity.image_url = stored.image_url;
                    }
                }
                if (used) {
                    entity.last_used = System.currentTimeMillis();
                }
                dao.createOrUpdate(entity);
            } catch (Exception e) {
                Log.e("EntityRepository", "saveEntities", e);
            }
        }
    }

    // the popular entities replace the previous ones
    public synchronized void savePopularEntities(List<Entity> entities) {
        if (entities == null) {
            return;
        }
        for (Entity entity : query(null, false)) {
            if (entity.popular && !entities.contains(entity)) {
                entity.popular = false;
                update(entity);
            }
        }
        for (Entity entity : entities) {
            entity.popular = true;
        }
        saveEntities(entities, false);
    }

    public synchronized void setSelected(Entity entity, boolean selected) {
        Entity stored = getEntity(entity.id);
        if (stored == null) {
            stored = entity;
        }
        stored.selected = selected;
        entity.selected = selected;
        update(stored);
    }

    public Entity getEntity(Long id) {
        if (id == null) {
            return null;
        }
        try {
            return database.entityDao.queryForId(id);
        } catch (Exception e) {
            Log.e("EntityRepository", "getEntity", e);
            return null;
        }
    }

    public Entity findEntity(String name) {
        if (name == null) {
            return null;
        }
        String wanted = name.trim();
        for (Entity entity : query(null, false)) {
            if (entity.name != null && entity.name.equalsIgnoreCase(wanted)) {
                return entity;
            }
        }
        return null;
    }

    // names of the entities whose name holds the word (as a whole word when wholeWord)
    public ArrayList<String> searchEntities(String word, boolean wholeWord) {
        ArrayList<String> names = new ArrayList<>();
        if (word == null || word.trim().isEmpty()) {
            return names;
        }
        String wanted = word.trim().toLowerCase(Locale.ROOT);
        for (Entity entity : query(wanted, false)) {
            if (!wholeWord) {
                names.add(entity.name);
                continue;
            }
            for (String part : entity.name.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}']+")) {
                if (part.equals(wanted)) {
                    names.add(entity.name);
                    break;
                }
            }
        }
        return names;
    }

    // the user's entities; the default ones instead when withDefaults and none is selected
    public List<Entity> getEntities(boolean withDefaults) {
        List<Entity> selected = query(null, true);
        if (withDefaults && selected.isEmpty()) {
            return getDefaultEntities();
        }
        return selected;
    }

    public ArrayList<Entity> getEntities(String filter, boolean selectedOnly) {
        return query(filter, selectedOnly);
    }

    public List<Entity> getDefaultEntities() {
        List<Entity> all = query(null, false);
        List<Entity> popular = new ArrayList<>();
        for (Entity entity : all) {
            if (entity.popular) {
                popular.add(entity);
            }
        }
        if (!popular.isEmpty()) {
            return popular;
        }
        List<Entity> withImage = new ArrayList<>();
        for (Entity entity : all) {
            if (entity.image_url != null && withImage.size() < DEFAULT_COUNT) {
                withImage.add(entity);
            }
        }
        return withImage;
    }

    public List<Entity> getRecentEntities(int count) {
        try {
            return database.entityDao.queryBuilder()
                    .orderBy("last_used", false)
                    .limit((long) count)
                    .where().gt("last_used", 0L)
                    .query();
        } catch (Exception e) {
            Log.e("EntityRepository", "getRecentEntities", e);
            return new ArrayList<>();
        }
    }

    private ArrayList<Entity> query(String filter, boolean selectedOnly) {
        try {
            List<Entity> found;
            if (filter == null && !selectedOnly) {
                found = database.entityDao.queryBuilder().orderBy("name", true).query();
            } else if (filter == null) {
                found = database.entityDao.queryBuilder().orderBy("name", true).where().eq("selected", true).query();
            } else if (!selectedOnly) {
                found = database.entityDao.queryBuilder().orderBy("name", true).where()
                        .like("name", "%" + filter.replace("%", "").replace("_", "") + "%").query();
            } else {
                found = database.entityDao.queryBuilder().orderBy("name", true).where()
                        .like("name", "%" + filter.replace("%", "").replace("_", "") + "%").and().eq("selected", true).query();
            }
            ArrayList<Entity> result = new ArrayList<>();
            for (Entity entity : found) {
                if (entity.name != null) {
                    result.add(entity);
                }
            }
            return result;
        } catch (Exception e) {
            Log.e("EntityRepository", "query", e);
            return new ArrayList<>();
        }
    }

    private void update(Entity entity) {
        try {
            database.entityDao.createOrUpdate(entity);
        } catch (Exception e) {
            Log.e("EntityRepository", "update", e);
        }
    }
}
