package events;

import com.daldaro.hotgossip.database.model.Entity;

public class EntitySelectedEvent {
    public final Entity entity;

    public EntitySelectedEvent(Entity entity) {
        this.entity = entity;
    }
}
