package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.daldaro.hotgossip.database.DatabaseHelper;
import com.daldaro.hotgossip.database.model.Piece;
import com.j256.ormlite.stmt.SelectArg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import analytics.AnalyticsLogger;

@RunWith(RobolectricTestRunner.class)
public class PieceRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readLaterStopsAtTheLimit() {
        PieceRepository repo = PieceRepository.getInstance(context);
        for (int i = 1; i <= PieceRepository.READ_LATER_LIMIT; i++) {
            assertTrue(repo.addReadLater(new Piece(i, "title " + i)));
        }
        assertFalse(repo.addReadLater(new Piece(999, "one too many")));
        repo.readLaterPieces.remove(new Piece(5));
        repo.saveReadLater();
        assertTrue(repo.addReadLater(new Piece(999, "one too many")));
        assertEquals("one too many", repo.getPieceById(999).title);

        Piece piece = new Piece(7);
        repo.setBookmarked(piece, !repo.isBookmarked(piece));
        assertTrue(repo.isFavorite(piece));
        repo.setBookmarked(piece, !repo.isBookmarked(piece));
        assertFalse(repo.isFavorite(piece));
    }

    @Test
    public void openedPiecesStayOpenedAndAreFoundByTitle() throws Exception {
        PieceRepository repo = PieceRepository.getInstance(context);
        repo.setOpened(new Piece(42, "Star weds in secret"));
        repo.savePieces(Collections.singletonList(new Piece(42, "Star weds in secret")), false);
        repo.savePieces(Collections.singletonList(new Piece(43, "Star never opened")), false);

        SelectArg title = new SelectArg();
        title.setValue("%star%");
        List<Piece> found = DatabaseHelper.getInstance(context).pieceDao.queryBuilder()
                .orderBy("last_opened", false).where().isNotNull("last_opened").and().like("title", title).query();
        assertEquals(Collections.singletonList(new Piece(42)), found);
        assertNotNull(found.get(0).last_opened);
    }

    @Test
    public void usageDaysCountDistinctDays() {
        AnalyticsLogger logger = AnalyticsLogger.getInstance(context);
        int before = logger.getUsageDays();
        logger.trackResume();
        logger.trackResume();
        assertEquals(before + 1, logger.getUsageDays());
        logger.prefs.edit().putString("pref_analytics_last_day", "20000101").apply();
        logger.trackResume();
        assertEquals(before + 2, logger.getUsageDays());
    }
}
