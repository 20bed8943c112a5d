package com.daldaro.hotgossip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.SearchActivity;
import com.daldaro.hotgossip.ui.activity.SummaryActivity;
import com.daldaro.hotgossip.ui.fragment.SearchTest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.relevanpress.atomo.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import events.SearchEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLinksTest {
    static final String SITE = "https://hotgossip.example";

    @Before
    public void setUp() throws Exception {
        SearchTest.startServer();
    }

    @After
    public void tearDown() {
        SearchTest.server.stop();
    }

    static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static MainActivity view(String path) {
        return launch(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + path)));
    }

    static Intent started(MainActivity activity, Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        SearchTest.until(() -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        started(view("/ent/ava-stone--1/"), SearchActivity.class);
        assertEquals("Ava Stone", EventBus.getDefault().removeStickyEvent(SearchEvent.class).query);
        started(launch(new Intent(Intent.ACTION_SEARCH, Uri.parse("s/Mia"))), SearchActivity.class);
        assertEquals("Mia", EventBus.getDefault().removeStickyEvent(SearchEvent.class).query);
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
        Intent summary = started(view("/summary/daily--" + day + "/"), SummaryActivity.class);
        assertFalse(((List<?>) summary.getSerializableExtra("extra_piece_ids")).isEmpty());
        Intent detail = started(view("/news/paris--101/"), DetailActivity.class);
        assertTrue(detail.getStringExtra(DetailActivity.EXTRA_LINK).endsWith("/article/101"));
        MainActivity activity = launch(new Intent());
        activity.deepLinkPrefs.edit().putString("deeplink", SITE + "/about/").commit();
        List<?> events = FirebaseAnalytics.getInstance(activity).events;
        assertEquals("deeplink_fail", ((android.util.Pair<?, ?>) events.get(events.size() - 1)).first);
    }

    @Test
    public void favoritesShortcutAndDownloadsToggle() {
        MainActivity activity = launch(new Intent("com.relevanpress.news.ACTION_FAVS"));
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        shadowOf(activity).clickMenuItem(R.id.menu_enable_downloads);
        assertTrue(activity.shareManager.prefs.getBoolean("pref_downloads_enabled", false));
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_disable_downloads).isVisible());
        assertFalse(menu.findItem(R.id.menu_enable_downloads).isVisible());
    }

    @Test
    public void backReturnsToLatestBeforeLeaving() {
        MainActivity activity = launch(new Intent("com.relevanpress.news.ACTION_SUMMARY"));
        assertEquals(3, activity.tabLayout.getSelectedTabPosition());
        activity.onBackPressed();
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
