package com.daldaro.hotgossip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.SearchActivity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.SummaryActivity;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;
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
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ads.AdManager;
import api.NewsApi;
import com.google.android.ump.ConsentInformation;
import events.SearchEvent;
import repository.EntityRepository;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLinksTest {
    static final String SITE = "https://hotgossip.example";
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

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
    public void linkAndSearchShortcutAreHandledOnce() throws Exception {
        List<android.util.Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        for (Intent intent : new Intent[]{new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/ent/ava-stone--1/")), new Intent("com.relevanpress.news.ACTION_SEARCH")}) {
            var main = Robolectric.buildActivity(MainActivity.class, intent).setup();
            started(main.get(), SearchActivity.class);
            int logged = events.size();
            main.pause().resume();
            assertNull(shadowOf(main.get()).getNextStartedActivity());
            assertTrue(events.subList(logged, events.size()).stream().noneMatch(e -> e.first.matches("deep_link_open|shortcut_search")));
        }
    }

    @Test
    public void recentPersonCardOpensSearchOnHer() throws Exception {
        EntityRepository.getInstance(RuntimeEnvironment.getApplication()).saveEntities(NewsApi.getService().getEntityInfo(1L).execute().body().entities, true);
        MainActivity activity = launch(new Intent());
        NewsListFragment latest = StartApp.selectedList(activity);
        assertEquals(-8L, latest.pieces.get(0).id);
        latest.newsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_0).performClick();
        started(activity, SearchActivity.class);
        SearchNewsListFragment search = (SearchNewsListFragment) Robolectric.setupActivity(SearchActivity.class).getSupportFragmentManager().findFragmentById(R.id.search_fragment_container);
        SearchTest.until(() -> search.pieces.stream().anyMatch(p -> ((Piece) p).id > 0));
        assertEquals("Ava Stone", search.query);
    }

    @Test
    public void adPrivacyItemRequestsConsent() {
        AdManager.getConsentInfo().setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        MainActivity activity = launch(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        List<android.util.Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        int logged = events.size();
        shadowOf(activity).clickMenuItem(R.id.menu_ad_consent);
        ConsentInformation.instance = null;
        android.util.Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals(logged + 1, events.size());
        assertEquals("consent_updated", last.first);
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, last.second.getInt("status"));
    }

    @Test
    public void shortcutsAndNotificationPermissionAreDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager manager = app.getPackageManager();
        ComponentName component = new ComponentName(app, MainActivity.class);
        XmlResourceParser xml = app.getResources().getXml(manager.getActivityInfo(component, PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts"));
        List<String> actions = new ArrayList<>();
        for (int type; (type = xml.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (type == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                assertEquals(component.getClassName(), xml.getAttributeValue(ANDROID, "targetClass"));
                actions.add(xml.getAttributeValue(ANDROID, "action"));
            }
        }
        assertEquals(List.of("com.relevanpress.news.ACTION_SUMMARY", "com.relevanpress.news.ACTION_FAVS", "com.relevanpress.news.ACTION_SEARCH"), actions);
        assertTrue(List.of(manager.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions).contains("android.permission.POST_NOTIFICATIONS"));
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
        var main = Robolectric.buildActivity(MainActivity.class, new Intent("com.relevanpress.news.ACTION_SUMMARY")).setup();
        MainActivity activity = main.get();
        assertEquals(3, activity.tabLayout.getSelectedTabPosition());
        activity.onBackPressed();
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        // an article opened and left: the shortcut is not handled again
        main.pause().resume();
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
