package repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.database.DatabaseHelper;
import com.daldaro.hotgossip.database.model.Piece;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PieceRepository {
    public static final int READ_LATER_LIMIT = 20;

    private static PieceRepository instance;

    public final Context context;
    public final SharedPreferences prefs;
    public final DatabaseHelper database;
    public final List<Piece> readLaterPieces;
    public final List<Piece> bookmarkedPieces;

    public static synchronized PieceRepository getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PieceRepository(context.getApplicationContext());
        }
        return instance;
    }

    private PieceRepository(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.database = DatabaseHelper.getInstance(context);
        this.readLaterPieces = loadList("pref_read_later_ids");
        this.bookmarkedPieces = loadList("pref_bookmarked_ids");
    }

    public synchronized void savePieces(List<Piece> pieces, boolean opened) {
        if (pieces == null) {
            return;
        }
        for (Piece piece : pieces) {
            if (opened) {
                piece.last_opened = new Date();
            } else if (piece.last_opened == null) {
                Piece stored = getPiece(piece.id);
                if (stored != null) {
                    piece.last_opened = stored.last_opened;
                }
            }
            try {
                database.pieceDao.createOrUpdate(piece);
            } catch (Exception e) {
            }
        }
    }

    public void setOpened(Piece piece) {
        savePieces(Collections.singletonList(piece), true);
    }

    public Piece getPiece(Long id) {
        try {
            return database.pieceDao.queryForId(id);
        } catch (Exception e) {
            return null;
        }
    }

    public Piece getPieceByLink(String link) {
        try {
            return database.pieceDao.queryBuilder().where().eq("link", link).queryForFirst();
        } catch (Exception e) {
            return null;
        }
    }

    public Piece getPieceById(long id) {
        return getPiece(id);
    }

    public Collection<Piece> getReadLater() {
        return readLaterPieces;
    }

    public synchronized boolean addReadLater(Piece piece) {
        if (readLaterPieces.contains(piece)) {
            return true;
        }
        if (readLaterPieces.size() >= READ_LATER_LIMIT) {
            return false;
        }
        readLaterPieces.add(0, piece);
        saveReadLater();
        return true;
    }

    public synchronized void saveReadLater() {
        saveList("pref_read_later_ids", readLaterPieces);
    }

    public List<Piece> getBookmarks() {
        return bookmarkedPieces;
    }

    public boolean isBookmarked(Piece piece) {
        return bookmarkedPieces.contains(piece);
    }

    public boolean isFavorite(Piece piece) {
        return isBookmarked(piece);
    }

    public synchronized void setBookmarked(Piece piece, boolean bookmarked) {
        bookmarkedPieces.remove(piece);
        if (bookmarked) {
            bookmarkedPieces.add(0, piece);
        }
        saveList("pref_bookmarked_ids", bookmarkedPieces);
    }

    private List<Piece> loadList(String key) {
        List<Piece> list = new ArrayList<>();
        for (String id : prefs.getString(key, "").split(",")) {
            Piece piece = id.isEmpty() ? null : getPiece(Long.valueOf(id));
            if (piece != null) {
                list.add(piece);
            }
        }
        return list;
    }

    private void saveList(String key, List<Piece> pieces) {
        List<Piece> copy = new ArrayList<>(pieces);
        savePieces(copy, false);
        StringBuilder ids = new StringBuilder();
        for (Piece piece : copy) {
            ids.append(ids.length() > 0 ? "," : "").append(piece.id);
        }
        prefs.edit().putString(key, ids.toString()).apply();
    }
}
