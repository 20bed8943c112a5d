package com.daldaro.hotgossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daldaro.hotgossip.ui.activity.SelectCardActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.relevanpress.atomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.ump.ConsentInformation;
import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherShowsToolbarAndFiveTabsWithLatestSelected() throws Exception {
        NewsServer server = StartApp.serve();
        try {
            MainActivity activity = StartApp.launch();
            assertNotNull(activity.getSupportActionBar());
            TabLayout tabs = activity.findViewById(R.id.pager_tabs);
            String[] titles = {"Favorites", "For you", "Latest", "Summary", "Gallery"};
            assertEquals(titles.length, tabs.getTabCount());
            for (int i = 0; i < titles.length; i++) {
                assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            }
            assertEquals(2, tabs.getSelectedTabPosition());
            StartApp.selectedList(activity);
        } finally {
            server.stop();
        }
    }

    @Test
    public void startUpPromptsShowTheCardChoiceOnceThenCollapseTheAppBar() throws Exception {
        NewsServer server = StartApp.serve();
        try {
            MainActivity first = StartApp.launch();
            StartApp.selectedList(first);
            assertEquals(SelectCardActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
            assertFalse(first.shareManager.prefs.getBoolean("pref_first_appbar_collapse_finished", false));
            MainActivity second = StartApp.launch();
            StartApp.selectedList(second);
            assertNull(shadowOf(second).getNextStartedActivity());
            assertTrue(second.shareManager.prefs.getBoolean("pref_first_appbar_collapse_finished", false));
            // then consent is asked for where it is required
            ConsentInformation.getInstance(second).setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
            StartApp.selectedList(StartApp.launch());
            var events = FirebaseAnalytics.getInstance(second).events;
            assertEquals(ConsentInformation.ConsentStatus.REQUIRED, events.get(events.size() - 1).second.getInt("status"));
        } finally {
            server.stop();
        }
    }
}
