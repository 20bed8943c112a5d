package com.daldaro.hotgossip.database.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@DatabaseTable
public class Piece implements Serializable {
    @DatabaseField(id = true)
    public long id;
    @DatabaseField
    public String title;
    @DatabaseField
    public String source;
    @DatabaseField
    public String link;
    @DatabaseField
    public String image;
    @DatabaseField
    public String thumbnail;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<Long> entities;
    @DatabaseField(dataType = DataType.DATE_LONG)
    public Date updated;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Entity featuredEntity;
    @DatabaseField(dataType = DataType.DATE_LONG)
    public Date last_opened;

    public Piece() {
    }

    public Piece(long id) {
        this.id = id;
    }

    public Piece(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getImageURL(boolean full) {
        if (full || thumbnail == null || thumbnail.isEmpty()) {
            return image != null && !image.isEmpty() ? image : thumbnail;
        }
        return thumbnail;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Piece && ((Piece) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
