package com.daldaro.hotgossip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.StartApp;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.ForYouNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;
import com.relevanpress.atomo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.NewsApi;
import app.translation.AppConfig;
import base.HiddenSourceFilter;
import repository.EntityRepository;
import repository.PieceRepository;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    public final DetailActivityTest shared = new DetailActivityTest();
    public final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        shared.serve();
    }

    @After
    public void stop() {
        shared.stop();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void entitiesPickedChangeTheForYouRequest() throws Exception {
        EntityRepository entities = EntityRepository.getInstance(app);
        entities.savePopularEntities(NewsApi.getService().getPopularEntities().execute().body().entities);
        SelectEntitiesActivity activity = start(SelectEntitiesActivity.class, null);
        String name = activity.entityPicker.entities.get(1).name;
        activity.binding.searchBar.searchInput.setText(name);
        DetailActivityTest.await(() -> activity.binding.entitiesList.getChildCount() == 1);
        activity.binding.entitiesList.getChildAt(0).performClick();
        ForYouNewsListFragment forYou = new ForYouNewsListFragment();
        forYou.entityStore = entities;
        forYou.entityIds = forYou.chosenEntityIds();
        assertTrue(forYou.createCall(0).request().url().toString().contains("=%5B" + entities.findEntity(name).id + "%5D"));
        activity.binding.switchAutomatic.setChecked(true);
        assertEquals(entities.getDefaultEntities(), entities.getEntities(false));
    }

    @Test
    public void termsFeedbackAndSummary() {
        ContactUsActivity contact = start(ContactUsActivity.class, null);
        contact.findViewById(R.id.text_terms).performClick();
        assertEquals(AppConfig.baseUrl + "/tos", shadowOf(contact).getNextStartedActivity().getDataString());
        shadowOf(app).checkActivities(true);
        contact.findViewById(R.id.text_terms).performClick();
        assertEquals(app.getString(R.string.error_no_browser), ShadowToast.getTextOfLatestToast());

        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("More gossip");
        feedback.findViewById(R.id.button_send).performClick();
        assertTrue(remotetracker.RemoteTracker.getInstance(app).events.stream().anyMatch(e -> "More gossip".equals(e.second.getString("feedback"))));

        PieceRepository.getInstance(app).savePieces(shared.news, false);
        SummaryActivity summary = start(SummaryActivity.class, new Intent(app, SummaryActivity.class)
                .putExtra(SummaryActivity.EXTRA_PIECE_IDS, new ArrayList<>(List.of(shared.news.get(3).id, shared.news.get(0).id))));
        assertEquals(List.of(shared.news.get(3), shared.news.get(0)), summary.adapter.pieces);
    }

    @Test
    public void unhidingASourceBringsItsPiecesBack() throws Exception {
        Piece piece = shared.news.get(0);
        HiddenSourceFilter.setSourceHidden(app, piece.source, true);
        var main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        NewsListFragment latest = StartApp.selectedList(main.get());
        assertFalse(latest.pieces.contains(piece));
        main.pause();
        BlockedSourcesActivity blocked = start(BlockedSourcesActivity.class, null);
        blocked.sourcesContainer.getChildAt(0).performClick();
        assertEquals(0, blocked.sourcesContainer.getChildCount());
        main.resume();
        DetailActivityTest.await(() -> latest.pieces.contains(piece));
    }
}
