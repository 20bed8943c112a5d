package repository;

import android.content.Context;

import com.daldaro.hotgossip.database.DatabaseHelper;
import com.daldaro.hotgossip.database.model.Entity;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class EntityRepository {
    private static EntityRepository instance;

    public final Context context;
    public final DatabaseHelper database;

    public static synchronized EntityRepository getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new EntityRepository(context.getApplicationContext());
        }
        return instance;
    }

    private EntityRepository(Context context) {
        this.context = context;
        this.database = DatabaseHelper.getInstance(context);
    }

    public synchronized void saveEntities(List<Entity> entities, boolean used) {
        if (entities == null) {
            return;
        }
        for (Entity entity : entities) {
            Entity stored = getEntity(entity.id);
            if (stored != null) {
                entity.selected |= stored.selected;
                entity.popular |= stored.popular;
                entity.last_used = Math.max(entity.last_used, stored.last_used);
                if (entity.image_url == null) {
                    entity.image_url = stored.image_url;
                }
            }
            if (used) {
                entity.last_used = System.currentTimeMillis();
            }
            update(entity);
        }
    }

    public synchronized void savePopularEntities(List<Entity> entities) {
        for (Entity entity : query(null, false)) {
            if (entity.popular && !entities.contains(entity)) {
                entity.popular = false;
                update(entity);
            }
        }
        entities.forEach(entity -> entity.popular = true);
        saveEntities(entities, false);
    }

    public synchronized void setSelected(Entity entity, boolean selected) {
        Entity stored = getEntity(entity.id);
        entity.selected = selected;
        if (stored != null) {
            stored.selected = selected;
            entity = stored;
        }
        update(entity);
    }

    public Entity getEntity(Long id) {
        try {
            return database.entityDao.queryForId(id);
        } catch (Exception e) {
            return null;
        }
    }

    public Entity findEntity(String name) {
        for (Entity entity : query(null, false)) {
            if (name != null && entity.name.equalsIgnoreCase(name.trim())) {
                return entity;
            }
        }
        return null;
    }

    public ArrayList<String> searchEntities(String word, boolean wholeWord) {
        ArrayList<String> names = new ArrayList<>();
        String wanted = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        for (Entity entity : wanted.isEmpty() ? new ArrayList<Entity>() : query(wanted, false)) {
            if (!wholeWord || List.of(entity.name.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}']+")).contains(wanted)) {
                names.add(entity.name);
            }
        }
        return names;
    }

    public List<Entity> getEntities(boolean withDefaults) {
        List<Entity> selected = query(null, true);
        return withDefaults && selected.isEmpty() ? getDefaultEntities() : selected;
    }

    public ArrayList<Entity> getEntities(String filter, boolean selectedOnly) {
        return query(filter, selectedOnly);
    }

    public List<Entity> getDefaultEntities() {
        List<Entity> all = query(null, false);
        List<Entity> popular = all.stream().filter(entity -> entity.popular).collect(Collectors.toList());
        return !popular.isEmpty() ? popular
                : all.stream().filter(entity -> entity.image_url != null).limit(10).collect(Collectors.toList());
    }

    public List<Entity> getRecentEntities(int count) {
        try {
            return database.entityDao.queryBuilder().orderBy("last_used", false).limit((long) count)
                    .where().gt("last_used", 0L).query();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private ArrayList<Entity> query(String filter, boolean selectedOnly) {
        ArrayList<Entity> result = new ArrayList<>();
        try {
            Where<Entity, Long> where = database.entityDao.queryBuilder().orderBy("name", true).where().isNotNull("name");
            if (filter != null) {
                where.and().like("name", "%" + filter.replace("%", "").replace("_", "") + "%");
            }
            if (selectedOnly) {
                where.and().eq("selected", true);
            }
            result.addAll(where.query());
        } catch (Exception e) {
        }
        return result;
    }

    private void update(Entity entity) {
        try {
            database.entityDao.createOrUpdate(entity);
        } catch (Exception e) {
        }
    }
}
