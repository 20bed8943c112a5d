package com.daldaro.hotgossip.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Entity implements Serializable {
    @DatabaseField(id = true)
    public long id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String image_url;
    @DatabaseField
    public boolean selected;
    @DatabaseField
    public boolean popular;
    @DatabaseField
    public long last_used;

    public Entity() {
    }

    public Entity(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Entity && ((Entity) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return name;
    }
}
