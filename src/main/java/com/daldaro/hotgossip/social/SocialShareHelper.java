package com.daldaro.hotgossip.social;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daldaro.hotgossip.database.model.Piece;
import com.relevanpress.atomo.R;

import org.greenrobot.eventbus.EventBus;

import analytics.AnalyticsLogger;
import app.screen.BaseAdActivity;
import app.translation.RateManager;

// shares through the system chooser; the chosen target comes back to ShareReceiver, which posts ShareCompleteEvent
public final class SocialShareHelper {
    public static final int REQUEST_SHARE = 6055;
    public static SocialShareHelper instance;
    public final Context context;

    public SocialShareHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SocialShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SocialShareHelper(context);
        }
        return instance;
    }

    // text null: the app's own message with its link; source "rewarded" is the share-request cell
    public void shareApp(String text, String appHost, String storeName, Activity activity, String source) {
        if ("rewarded".equals(source)) {
            RateManager.getInstance(context).setPendingRequest();
        }
        String message = text != null ? text
                : context.getString(R.string.share_app_message, storeName, "https://" + appHost);
        startShare(activity, context.getString(R.string.app_name), message, "app_" + source);
    }

    public void share(Piece piece, String link, String title, Activity activity, String source) {
        String subject = title != null ? title : piece.title;
        startShare(activity, subject, subject + "\n" + link, "news_" + source);
    }

    public void startShare(Activity activity, String subject, String text, String key) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser;
        if (Build.VERSION.SDK_INT >= 22) {
            Intent done = new Intent(context, ShareReceiver.class).putExtra("share_key", key);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_SHARE, done, flags);
            chooser = Intent.createChooser(send, null, pendingIntent.getIntentSender());
        } else {
            chooser = Intent.createChooser(send, null);
        }
        if (activity instanceof BaseAdActivity) {
            ((BaseAdActivity) activity).shareKey = key;
        }
        activity.startActivityForResult(chooser, REQUEST_SHARE);
    }

    public static final class ShareCompleteEvent {
        public final String key;
        public final String target;

        public ShareCompleteEvent(String key, String target) {
            this.key = key;
            this.target = target;
        }
    }

    // the chooser tells which app the user shared with
    public static final class ShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("share_key");
            ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            String target = chosen != null ? chosen.getPackageName() : "";
            AnalyticsLogger.getInstance(context).logShareSuccess(key, target);
            EventBus.getDefault().postSticky(new ShareCompleteEvent(key, target));
        }
    }
}
