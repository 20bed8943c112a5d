package com.daldaro.hotgossip.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.StartApp;
import com.daldaro.hotgossip.database.model.*;
import com.daldaro.hotgossip.ui.activity.*;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder;
import com.relevanpress.atomo.R;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import app.translation.*;
import base.HideSourceMenuListener;
import events.*;
import repository.*;
import server.NewsServer;

// The feed tabs and rows, against the stand-in server.
@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {
    NewsServer server;
    MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StartApp.serve();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    <T extends NewsListFragment> T tab(int position) throws Exception {
        if (activity == null) {
            activity = StartApp.launch();
        }
        activity.tabLayout.getTabAt(position).select();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    static List<Piece> real(NewsListFragment list) {
        return list.pieces.stream().filter(p -> p.id > 0).collect(Collectors.toList());
    }

    static PieceViewHolder row(NewsListFragment list) {
        for (int i = 0; i < list.pieces.size(); i++) {
            if (list.newsList.findViewHolderForAdapterPosition(i) instanceof PieceViewHolder) {
                return (PieceViewHolder) list.newsList.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    @Test
    public void feedSummaryGallery() throws Exception {
        LatestNewsListFragment latest = tab(2);
        for (int count = 0; count <= 40; count += 10) {
            int loaded = count;
            latest.newsList.scrollToPosition(latest.adapter.getItemCount() - 1);
            until(() -> latest.loadedCount > loaded || latest.endReached);
        }
        List<Piece> feed = real(latest);
        assertEquals(38, feed.size());
        for (int i = 1; i < 38; i++) {
            assertFalse(feed.get(i).updated.after(feed.get(i - 1).updated));
        }
        SummaryNewsListFragment summary = tab(3);
        until(() -> !summary.summaryPieces.isEmpty());
        assertEquals(summary.summaryPieces.size() + 2, summary.summaryAdapter.getItemCount());
        summary.newsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_read_later).performClick();
        assertTrue(PieceRepository.getInstance(activity).getReadLater().contains(summary.summaryPieces.get(0)));
        GalleryNewsListFragment gallery = tab(4);
        until(() -> row(gallery) != null);
        row(gallery).itemView.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra(DetailActivity.EXTRA_GALLERY, false));
    }

    @Test
    public void forYouAsksForEntitiesThenFollowsThem() throws Exception {
        ForYouNewsListFragment forYou = tab(1);
        until(() -> !forYou.pieces.isEmpty());
        assertTrue(real(forYou).isEmpty());
        forYou.newsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SelectEntitiesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Entity entity = new Entity(3, "Three");
        entity.selected = true;
        EntityRepository.getInstance(activity).saveEntities(List.of(entity), false);
        EventBus.getDefault().post(new SettingsChangedEvent());
        until(() -> real(forYou).size() > 0);
        assertEquals(-4L, forYou.pieces.get(0).id);
        assertTrue(real(forYou).stream().allMatch(p -> p.entities.contains(3L)));
    }

    @Test
    public void entityPicturesStopWithTheList() throws Exception {
        // the pictures of the choose-your-celebrities cell turn until the list is gone
        Entity ava = new Entity(1, "Ava Stone");
        ava.image_url = server.url() + "/img/ent/1.png";
        EntityRepository.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveEntities(List.of(ava), false);
        ForYouNewsListFragment forYou = tab(1);
        until(() -> forYou.handler.hasMessages(0));
        activity.getSupportFragmentManager().beginTransaction().remove(forYou).commitNow();
        assertFalse(forYou.handler.hasMessages(0));
    }

    @Test
    public void rowActions() throws Exception {
        LatestNewsListFragment latest = tab(2);
        until(() -> row(latest) != null);
        // the card size chosen on SelectCardActivity redraws the rows
        Robolectric.setupActivity(SelectCardActivity.class).findViewById(R.id.card_small).performClick();
        until(() -> row(latest) != null && row(latest).itemView.findViewById(R.id.button_read_later) == null);
        Robolectric.setupActivity(SelectCardActivity.class).findViewById(R.id.card_large).performClick();
        until(() -> row(latest) != null && row(latest).itemView.findViewById(R.id.button_read_later) != null);
        PieceViewHolder row = row(latest);
        row.favoriteButton.performClick();
        PieceRepository pieces = PieceRepository.getInstance(activity);
        assertTrue(pieces.isBookmarked(row.piece));
        View readLater = row.itemView.findViewById(R.id.button_read_later);
        for (long id = 1000; pieces.addReadLater(new Piece(id)); id++) ;
        AppConfig.premiumAvailable = false;
        readLater.performClick();
        AppConfig.premiumAvailable = true;
        assertEquals(activity.getString(R.string.readlater_max_limit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        pieces.readLaterPieces.clear();
        readLater.performClick();
        assertTrue(pieces.getReadLater().contains(row.piece));
        FavoriteNewsListFragment favorites = tab(0);
        until(() -> favorites.pieces.contains(row.piece));
        LatestNewsListFragment again = tab(2);
        until(() -> row(again) != null);
        String source = row(again).piece.source;
        new HideSourceMenuListener(row(again)).onMenuItemClick(null);
        assertTrue(again.pieces.stream().noneMatch(p -> source.equals(p.source)));
    }

    @Test
    public void failedLoadShowsErrorThenRetries() throws Exception {
        server.stop();
        LatestNewsListFragment latest = tab(2);
        until(() -> latest.errorView.getVisibility() == View.VISIBLE);
        latest.getView().findViewById(R.id.button_retry).performClick();
        assertEquals(View.GONE, latest.errorView.getVisibility());
        until(() -> latest.errorView.getVisibility() == View.VISIBLE && latest.snackbar != null);
        startServer();
        latest.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        until(() -> real(latest).size() == 10 && latest.errorView.getVisibility() == View.GONE);
    }
}
