package com.daldaro.hotgossip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;
import com.google.android.material.tabs.TabLayout;
import com.relevanpress.atomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import api.NewsApi;
import app.translation.AppConfig;
import server.NewsServer;

// The start: runs the app as its host would (`mvn -B -ntp test -Dtest=StartApp`) against the stand-in server.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    // starts the stand-in server and points the settings at it
    public static NewsServer serve() throws IOException {
        NewsServer server = NewsServer.start();
        AppConfig.baseUrl = server.url();
        AppConfig.translationHost = server.host();
        NewsApi.configure(false);
        return server;
    }

    public static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    public static NewsListFragment selectedList(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            NewsListFragment list = (NewsListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("f" + activity.tabLayout.getSelectedTabPosition());
            if (list != null && !list.pieces.isEmpty() && list.pieces.stream().anyMatch(p -> p.id > 0)) {
                return list;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the selected tab did not load");
    }

    @Test
    public void start() throws Exception {
        NewsServer server = serve();
        try {
            MainActivity activity = launch();
            NewsListFragment list = selectedList(activity);
            TabLayout tabs = activity.findViewById(R.id.pager_tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println((i == tabs.getSelectedTabPosition() ? "[x] " : "[ ] ") + tabs.getTabAt(i).getText());
            }
            for (Piece piece : list.pieces) {
                System.out.println(piece.id > 0 ? "  " + piece.title + " (" + piece.source + ")" : "  [cell " + piece.id + "]");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
