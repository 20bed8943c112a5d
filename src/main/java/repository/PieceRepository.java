package repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.database.DatabaseHelper;
import com.daldaro.hotgossip.database.model.Piece;
import com.j256.ormlite.dao.Dao;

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
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PieceRepository(app);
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

    // opened: the user opened these pieces now (feeds the "recently read" search rows)
    public synchronized void savePieces(List<Piece> pieces, boolean opened) {
        if (pieces == null) {
            return;
        }
        Dao<Piece, Long> dao = database.pieceDao;
        for (Piece piece : pieces) {
            if (piece == null || piece.id <= 0) {
                continue;
            }
            try {
                if (opened) {
                    piece.last_opened = new Date();
                } else if (piece.last_opened == null) {
                    Piece stored = dao.queryForId(piece.id);
                    if (stored != null) {
                        piece.last_opened = stored.last_opened;
                    }
                }
                dao.createOrUpdate(piece);
            } catch (Exception e) {
                Log.e("PieceRepository", "savePieces", e);
            }
        }
    }

    public void setOpened(Piece piece) {
        savePieces(Collections.singletonList(piece), true);
    }

    public Piece getPiece(Long id) {
        if (id == null) {
            return null;
        }
        try {
            Piece piece = database.pieceDao.queryForId(id);
            if (piece != null) {
                return piece;
            }
        } catch (Exception e) {
            Log.e("PieceRepository", "getPiece", e);
        }
        return null;
    }

    public Piece getPieceByLink(String link) {
        try {
            List<Piece> found = database.pieceDao.queryForEq("link", link);
            return found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            Log.e("PieceRepository", "getPieceByLink", e);
            return null;
        }
    }

    public Piece getPieceById(long id) {
        return getPiece(id);
    }

    public Collection<Piece> getReadLater() {
        return readLaterPieces;
    }

    // false when the read-later list is full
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
        String ids = prefs.getString(key, "");
        for (String id : ids.split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            try {
                Piece piece = getPiece(Long.parseLong(id));
                if (piece != null) {
                    list.add(piece);
                }
            } catch (NumberFormatException e) {
                Log.w("PieceRepository", "bad id " + id);
            }
        }
        return list;
    }

    private void saveList(String key, List<Piece> pieces) {
        List<Piece> copy = new ArrayList<>(pieces);
        savePieces(copy, false);
        StringBuilder ids = new StringBuilder();
        for (Piece piece : copy) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(piece.id);
        }
        prefs.edit().putString(key, ids.toString()).apply();
    }
}
