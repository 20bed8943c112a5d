package events;

import com.daldaro.hotgossip.database.model.Entity;

public class PieceSelectedEvent {
    public final Entity entity;

    public PieceSelectedEvent(Entity entity) {
        this.entity = entity;
    }
}
