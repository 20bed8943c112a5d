package api;

import com.daldaro.hotgossip.StartApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.translation.AppConfig;
import app.translation.TranslationManager;

import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import okhttp3.*;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public class NewsApiTest {
    private NewsServer server;
    private List<String> english;
    private final Locale locale = Locale.getDefault();
    private final String baseUrl = AppConfig.baseUrl, translationHost = AppConfig.translationHost;
    private final boolean translationEnabled = AppConfig.translationEnabled, batch = AppConfig.batchTitleTranslation;

    @Before
    public void setUp() throws Exception {
        server = StartApp.serve();
        AppConfig.translationEnabled = false;
        AppConfig.batchTitleTranslation = false;
        english = titles(NewsApi.getService().getNewsFeed(null, null, null).execute().body());
        AppConfig.translationEnabled = true;
        Locale.setDefault(new Locale("es"));
        // the translation manager follows this test's application
        Field instance = TranslationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        AppConfig.baseUrl = baseUrl;
        AppConfig.translationHost = translationHost;
        AppConfig.translationEnabled = translationEnabled;
        AppConfig.batchTitleTranslation = batch;
        server.stop();
    }

    private static List<String> titles(NewsResponse response) {
        List<String> titles = new ArrayList<>();
        for (Piece piece : response.news) {
            titles.add(piece.title);
        }
        return titles;
    }

    private List<String> spanish() {
        List<String> out = new ArrayList<>();
        for (String title : english) {
            out.add(translate.Dictionary.translate(title, "es"));
        }
        return out;
    }

    @Test
    public void feedPagesByOffsetAndSearchMatchesTitles() throws Exception {
        AppConfig.translationEnabled = false;
        List<Piece> first = NewsApi.getService().getNewsFeed(null, null, null).execute().body().news;
        List<Piece> second = NewsApi.getService().getNewsFeed(null, null, first.size()).execute().body().news;
        assertEquals(NewsServer.PAGE_SIZE, first.size());
        assertFalse(second.isEmpty());
        assertTrue(first.get(first.size() - 1).updated.after(second.get(0).updated));
        assertFalse(first.get(0).entities.isEmpty());

        SearchNewsResponse found = NewsApi.getService().searchNews("paris", null, null, null, null).execute().body();
        assertEquals("paris", found.query);
        assertFalse(found.news.isEmpty());
        for (Piece piece : found.news) {
            assertTrue(piece.title, piece.title.toLowerCase().contains("paris"));
        }
        // the DNS-over-HTTPS client reaches the server too (an IP address needs no lookup)
        NewsApi.configure(true);
        assertEquals(first, NewsApi.getService().getNewsFeed(null, null, null).execute().body().news);
    }

    @Test
    public void feedTitlesComeTranslatedThroughTheService() throws Exception {
        List<String> got = titles(NewsApi.getService().getNewsFeed(null, null, null).execute().body());
        assertEquals(spanish(), got);
        assertFalse(got.equals(english));
    }

    @Test
    public void batchSettingTranslatesOnDevice() throws Exception {
        assertTrue(TranslationManager.holder.getInstance().translationReady);
        AppConfig.batchTitleTranslation = true;
        AppConfig.translationHost = "127.0.0.1:1";
        // off the main thread, as the app calls it
        assertEquals(spanish(), titles(Executors.newSingleThreadExecutor().submit(() -> NewsApi.getService().getNewsFeed(null, null, null).execute().body()).get()));
        // a title the translator fails on leaves the titles as they were
        ((TranslatorImpl) TranslationManager.holder.getInstance().translator).release();
        assertEquals(english, titles(Executors.newSingleThreadExecutor().submit(() -> NewsApi.getService().getNewsFeed(null, null, null).execute().body()).get()));
    }

    @Test
    public void failedTranslationKeepsTitles() throws Exception {
        AppConfig.translationHost = "127.0.0.1:1";
        assertEquals(english, titles(NewsApi.getService().getNewsFeed(null, null, null).execute().body()));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("auto_translate_titles_fail", analytics.events.get(analytics.events.size() - 1).first);
        // a body past the 1 MiB peek comes as it was sent
        String big = "{\"news\":[{\"title\":\"" + "a".repeat(1 << 20) + "\"}]}";
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TranslatingInterceptor(new Gson()))
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(big, MediaType.get("application/json"))).build()).build();
        assertEquals(big, client.newCall(new Request.Builder().url(server.url()).build()).execute().body().string());
        // an English device sends no translation request
        int logged = analytics.events.size();
        RuntimeEnvironment.setQualifiers("en");
        assertEquals(english, titles(NewsApi.getService().getNewsFeed(null, null, null).execute().body()));
        assertEquals(logged, analytics.events.size());
    }
}
