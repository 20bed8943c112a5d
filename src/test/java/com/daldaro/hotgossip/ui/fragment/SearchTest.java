package com.daldaro.hotgossip.ui.fragment;

import com.daldaro.hotgossip.StartApp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.work.*;
import androidx.work.testing.*;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.activity.SearchActivity;
import com.relevanpress.atomo.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import java.util.function.BooleanSupplier;
import repository.PieceRepository;
import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    public static NewsServer server;
    SearchNewsListFragment fragment;

    // shared with MainActivityLinksTest
    public static void startServer() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        server = StartApp.serve();
    }

    public static void until(BooleanSupplier condition) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            for (WorkInfo work : WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
                WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(work.getId());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        startServer();
        fragment = (SearchNewsListFragment) Robolectric.setupActivity(SearchActivity.class).getSupportFragmentManager().findFragmentById(R.id.search_fragment_container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    long found() {
        return fragment.pieces.stream().filter(p -> ((Piece) p).id > 0).count();
    }

    View first() {
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.newsList.getChildAt(0);
    }

    @Test
    public void searchPagesAndRetriesAfterFailure() throws Exception {
        fragment.searchInput.setText("the");
        until(() -> found() == 10);
        fragment.newsList.scrollToPosition(fragment.adapter.getItemCount() - 1);
        until(() -> found() == 15);
        server.stop();
        fragment.searchInput.setText("her");
        until(() -> fragment.snackbar != null);
        startServer();
        fragment.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        until(() -> found() == 10);
    }

    @Test
    public void recentlyReadMatchAndNoResult() throws Exception {
        PieceRepository pieces = PieceRepository.getInstance(fragment.getContext());
        pieces.setOpened(new Piece(101L, "Seen in Paris"));
        // saved again from a feed, it stays opened
        pieces.savePieces(List.of(new Piece(101L, "Seen in Paris")), false);
        fragment.searchInput.setText("Pa");
        assertEquals(View.VISIBLE, fragment.resultsContainer.getVisibility());
        fragment.searchInput.setText("Paris");
        assertEquals("Recently read", fragment.pieces.get(0).title);
        assertEquals(101L, fragment.pieces.get(1).id);
        fragment.searchInput.setText("zzqx");
        until(() -> fragment.pieces.contains(new Piece(-7L)));
        assertTrue(((TextView) first().findViewById(R.id.text_section_title)).getText().toString().contains("zzqx"));
        // cleared before its search starts, the field searches nothing
        fragment.searchInput.setText("Paris");
        fragment.searchInput.setText("");
        Thread.sleep(700);
        assertNull(fragment.query);
    }

    @Test
    public void entityInfoCellTogglesNotifications() throws Exception {
        until(() -> fragment.searchRepository.findEntity("Mia Torres") != null);
        fragment.searchInput.setText("Mia Torres");
        assertEquals(-9L, fragment.pieces.get(0).id);
        until(() -> found() > 0);
        NotificationCenter center = NotificationCenter.getInstance(fragment.getContext());
        for (boolean on : new boolean[]{true, false}) {
            first().findViewById(R.id.btn_entity_notification).performClick();
            assertEquals(on, center.getEntityNotificationIds().contains(fragment.infoEntity.id));
        }
    }

    @Test
    public void historyAddAndClear() throws Exception {
        until(() -> !fragment.suggestedTitles.isEmpty());
        fragment.applyQuery("Mi");
        assertTrue(fragment.settingsStore.getSearchHistory().contains("Mi"));
        fragment.searchInput.setText("");
        View[] clear = new View[1];
        until(() -> (clear[0] = fragment.newsList2.getChildAt(0).findViewById(R.id.btn_action)).isShown());
        clear[0].performClick();
        assertTrue(fragment.settingsStore.getSearchHistory().isEmpty());
    }
}
