package com.daldaro.hotgossip.ui.activity;

import com.daldaro.hotgossip.StartApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daldaro.hotgossip.database.model.Piece;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.NewsApi;
import app.screen.DetailScrollListener;
import repository.PieceRepository;
import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    public NewsServer server;
    public List<Piece> news;

    @Before
    public void serve() throws Exception {
        server = StartApp.serve();
        news = NewsApi.getService().getNewsFeed(null, null, null).execute().body().news;
    }

    @After
    public void stop() {
        server.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(done.getAsBoolean());
    }

    public DetailActivity open(Piece piece, boolean gallery) throws InterruptedException {
        Intent intent = DetailActivity.createIntent(RuntimeEnvironment.getApplication(), piece.link, false, news)
                .putExtra(DetailActivity.EXTRA_GALLERY, gallery);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        await(() -> activity.piece != null);
        return activity;
    }

    @Test
    public void openingLoadsTheLinkMarksItOpenedAndTheControlsWork() throws Exception {
        Piece piece = news.get(1);
        DetailActivity activity = open(piece, false);
        assertEquals(piece.link, shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(PieceRepository.getInstance(activity).getPieceByLink(piece.link).last_opened);
        assertEquals(piece.source, activity.getSupportActionBar().getTitle());

        activity.contentHeight = 1000;
        DetailScrollListener scroll = new DetailScrollListener(activity);
        scroll.onScrollChange(activity.contentScroll, 0, 300, 0, 0);
        assertTrue(activity.scroll25Logged);
        assertFalse(activity.scroll50Logged || activity.bottomSheetButtonShown);
        scroll.onScrollChange(activity.contentScroll, 0, 800, 0, 300);
        assertTrue(activity.scroll50Logged && activity.scroll75Logged && activity.bottomSheetButtonShown);
        await(() -> activity.sheetButton.isShown() && activity.sheetButton.isExtended());
        scroll.onScrollChange(activity.contentScroll, 0, 100, 0, 800);
        assertFalse(activity.bottomSheetButtonShown);
        await(() -> !activity.sheetButton.isExtended());

        activity.sheetButton.performClick();
        await(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        activity.findViewById(com.relevanpress.atomo.R.id.button_close_sheet).performClick();
        await(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN);

        PieceRepository repository = PieceRepository.getInstance(activity);
        activity.bookmarkButton.performClick();
        assertTrue(repository.isBookmarked(piece) && activity.bookmarkButton.isChecked());
        activity.bookmarkButton.performClick();
        assertFalse(repository.isBookmarked(piece));
    }

    @Test
    public void galleryModeSavesTheCurrentImage() throws Exception {
        DetailActivity activity = open(news.get(2), true);
        assertEquals(news.get(2).getImageURL(true), activity.galleryBinding.carousel.getData()
                .get(activity.galleryBinding.carousel.getCurrentPosition()).getImageUrl());
        activity.galleryBinding.buttonSave.performClick();
        await(() -> activity.galleryBinding.buttonSave.isShown());
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }
}
