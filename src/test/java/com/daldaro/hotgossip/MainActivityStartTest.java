package com.daldaro.hotgossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.material.tabs.TabLayout;
import com.relevanpress.atomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherShowsToolbarAndFiveTabsWithLatestSelected() throws Exception {
        NewsServer server = NewsServer.start();
        try {
            MainActivity activity = StartApp.launch(server);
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
}
