package com.daldaro.hotgossip.api.job;

import com.daldaro.hotgossip.StartApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.core.app.TaskStackBuilder;
import androidx.work.Configuration;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;
import java.io.File;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import app.translation.AppConfig;
import app.translation.RateManager;
import repository.PieceRepository;
import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager posted = shadowOf(context.getSystemService(NotificationManager.class));
    private NewsServer server;
    private NotificationCenter center;
    private Intent open;
    static final String DETAIL = "ui.activity.DetailActivity[extra_from_notification, extra_link]";

    @Before
    public void setUp() throws Exception {
        server = StartApp.serve();
        RateManager.instance = null;
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        center = NotificationCenter.getInstance(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Result run(Class<? extends Worker> job) {
        return TestWorkerBuilder.from(context, job, Executors.newSingleThreadExecutor()).build().doWork();
    }

    private String scheduled() throws Exception {
        return "" + WorkManager.getInstance(context).getWorkInfosForUniqueWork("BuildNotificationJob").get().get(0).getState();
    }

    // the notification posted, not the group summary
    private String notification() {
        return notification(false);
    }

    private String notification(boolean summary) {
        context.getSystemService(NotificationManager.class).cancelAll();
        BuildNotificationJob job = TestWorkerBuilder.from(context, BuildNotificationJob.class, Executors.newSingleThreadExecutor()).build();
        assertEquals(Result.success(), summary ? job.createDailySummary() : job.doWork());
        for (Notification n : posted.getAllNotifications()) {
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
                open = opens[opens.length - 1];
                return (n.extras.get(Notification.EXTRA_TITLE) + "|" + n.extras.get(Notification.EXTRA_BIG_TEXT) + "|" + open.getComponent().getClassName().substring(22)
                        + new TreeSet<>(open.getExtras().keySet()) + open.getStringExtra(DetailActivity.EXTRA_LINK)
                        + "|" + (n.bigContentView != null)).replace(server.url(), "");
            }
        }
        return null;
    }

    @Test
    public void buildNotificationJobPaths() {
        String latest = "Ava Stone and Leo Marsh spotted together in Paris|null|" + DETAIL + "/article/101|";
        AppConfig.notificationExperiment = "notification_experiment_person";
        // an earlier notification's open intent does not stand in for the new one's
        TaskStackBuilder.create(context).addNextIntentWithParentStack(new Intent(context, MainActivity.class))
                .addNextIntent(DetailActivity.createIntent(context, "/article/109", true, null)).getPendingIntent(1002, PendingIntent.FLAG_MUTABLE);
        assertEquals(latest + false, notification());
        AppConfig.bigPictureExperiment = "notification_experiment_big_picture";
        assertEquals(latest + true, notification());
        AppConfig.bigPictureExperiment = "";
        Robolectric.buildActivity(DetailActivity.class, open).setup();
        assertEquals(101L, center.preferences.getLong("pref_notification_last_news_id", 0));
        assertTrue(notification(true).matches("(?s)Summary 20.+\\n.+\\|MainActivity.main_extra_notification_summary.null.false"));
        AppConfig.notificationExperiment = "";
        assertEquals("null|" + AppConfig.notificationText + "|MainActivity[main_extra_notification]null|false", notification());
        // the launcher icon decodes as the large icon
        assertTrue(posted.getAllNotifications().get(0).getLargeIcon() != null);
        center.setEnabled(false);
        assertEquals(null, notification());
    }

    @Test
    public void followedEntityNewsAndTheDisableAction() throws Exception {
        run(FetchPopularEntitiesJob.class);
        assertTrue(RateManager.getInstance(context).prefs.getBoolean("pref_did_fetch_popular_entities", false));
        assertTrue(center.toggleEntityNotification(3));
        String text = "Mia Torres shares first photo of her new dog|";
        assertEquals("News about Mia Torres|" + text + DETAIL + "/article/102|false", notification());

        assertEquals("ENQUEUED", scheduled());
        posted.getAllNotifications().get(0).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(center.isEnabled());
        assertEquals(0, posted.size());
        assertEquals("CANCELLED", scheduled());
    }

    @Test
    public void downloadsOnlyWhenEnabled() {
        Piece piece = new Piece(102, "Mia");
        piece.link = server.url() + "/article/102";
        PieceRepository.getInstance(context).addReadLater(piece);
        File page = DownloadPiecesJob.getPageFile(context, piece);
        run(DownloadPiecesJob.class);
        assertFalse(page.exists());

        RateManager.getInstance(context).setDownloadsEnabled(true);
        assertEquals(Result.success(), run(DownloadPiecesJob.class));
        assertTrue(page.exists());
    }
}
