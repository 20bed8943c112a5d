package com.daldaro.hotgossip.social;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.daldaro.hotgossip.database.model.Piece;
import com.relevanpress.atomo.R;

import app.screen.BaseAdActivity;
import results.ActivityResultHandler;

// shares through the system chooser, launched through the screen's resultLauncher; the chosen target comes back to
// ShareReceiver, which posts ShareCompleteEvent
public final class SocialShareHelper {
    public static SocialShareHelper instance;
    public final Context context;

    public SocialShareHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SocialShareHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SocialShareHelper(context);
        }
        return instance;
    }

    // text null: the app's own message with its link; source "rewarded" is the share-request cell
    public void shareApp(String text, String appHost, String storeName, Activity activity, String source) {
        if ("rewarded".equals(source)) {
            app.translation.RateManager.getInstance(context).setPendingRequest();
        }
        startShare(activity, context.getString(R.string.app_name), text != null ? text
                : context.getString(R.string.share_app_message, storeName, "https://" + appHost), "app_" + source);
    }

    public void share(Piece piece, String link, String title, Activity activity, String source) {
        String subject = title != null ? title : piece.title;
        startShare(activity, subject, subject + "\n" + link, "news_" + source);
    }

    public void startShare(Activity activity, String subject, String text, String key) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
        Intent done = new Intent(context, ShareReceiver.class).putExtra("share_key", key);
        BaseAdActivity screen = (BaseAdActivity) activity;
        screen.shareKey = key;
        screen.resultLauncher.launch(android.os.Build.VERSION.SDK_INT < 22 ? Intent.createChooser(send, null)
                : Intent.createChooser(send, null, PendingIntent.getBroadcast(context, ActivityResultHandler.REQUEST_SHARE, done,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender()));
    }

    public static final class ShareCompleteEvent {
        public final String key;

        public ShareCompleteEvent(String key) {
            this.key = key;
        }
    }

    // the chooser tells which app the user shared with
    public static final class ShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("share_key");
            ComponentName target = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            analytics.AnalyticsLogger.getInstance(context).logShareSuccess(key, target != null ? target.getPackageName() : "");
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ShareCompleteEvent(key));
        }
    }
}
