package app.screen;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.social.SocialShareHelper;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.PremiumActivity;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

import analytics.AnalyticsLogger;
import app.translation.AppConfig;
import crash.CrashReporter;
import viewer.ImageSaveView;

/**
 * Routes a click to one of several screens by action code. The target's runtime type must match
 * the code, or the cast in that branch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * input is the action code and output is the object the branch casts and acts on.
     */
    public ActionClickListener(int input, Object output) {
        this.action = input;
        this.target = output;
    }

    @Override
    public final void onClick(View v) {
        // the action code selects which screen the click belongs to
        switch (this.action) {
            case 0: {
                DetailActivity detAct = (DetailActivity) this.target;
                SharedPreferences prefs = detAct.preferences.prefs;
                // Counts taps on the bottom sheet button. The default is 0, so the first tap
                // stores 1.
                prefs.edit().putInt("pref_bottom_sheet_open", prefs.getInt("pref_bottom_sheet_open", 0) + 1).apply();
                // A null payload makes the adapter rebind the whole item at position 2, not apply
                // a partial update.
                detAct.adapter.notifyItemChanged(2, null);
                AnalyticsLogger detailAnalytics = detAct.analytics;
                Bundle tapBundle = detailAnalytics.createBundle(true);
                detailAnalytics.firebaseAnalytics.logEvent("bottom_sheet_button_tap", tapBundle);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                detAct.bottomSheetBehavior.setState(3);
                return;
            }
            case 1: {
                PremiumActivity premAct = (PremiumActivity) this.target;
                AnalyticsLogger premiumAnalytics = premAct.analytics;
                // Builds the event name "iap_select_yearly" before the purchase flow starts.
                String selectEvent = "iap_select_".concat("yearly");
                Bundle selectBundle = premiumAnalytics.createBundle(true);
                premiumAnalytics.firebaseAnalytics.logEvent(selectEvent, selectBundle);
                premAct.purchase(AppConfig.getYearlySku());
                return;
            }
            case 2: {
                ImageSaveView saveView = (ImageSaveView) this.target;
                // The listener is notified before the save is attempted, so it fires even when the
                // save fails.
                saveView.listener.onSaveRequested(saveView.piece);
                saveView.imageView.invalidate();
                BitmapDrawable drawable = (BitmapDrawable) saveView.imageView.getDrawable();
                if (drawable == null) {
                    Toast.makeText(saveView.getContext(), R.string.error_image_download, 0).show();
                } else {
                    Bitmap bitmap = drawable.getBitmap();
                    try {
                        ContentResolver contentResolver = saveView.getContext().getContentResolver();
                        Piece piece = saveView.piece;
                        // insertImage returns null when the image could not be stored, which shows
                        // the same error toast as an exception.
                        String saved = MediaStore.Images.Media.insertImage(contentResolver, bitmap, piece.title, piece.source);
                        Toast.makeText(saveView.getContext(), saved != null ? R.string.saved_to_gallery : R.string.error_image_download, 0).show();
                    } catch (Throwable error) {
                        CrashReporter.getInstance().record(error);
                        Toast.makeText(saveView.getContext(), R.string.error_image_download, 0).show();
                    }
                }
                return;
            }
            case 3: {
                NewsListFragment.FeedAdapter feedAdapter = ((NewsListFragment.FeedAdapter.ShareRequestViewHolder) this.target).adapter;
                AnalyticsLogger fragmentAnalytics = feedAdapter.fragment.analytics;
                Bundle shareBundle = fragmentAnalytics.createBundle(true);
                AnalyticsLogger.addCommonParams(shareBundle);
                fragmentAnalytics.firebaseAnalytics.logEvent("share_rewarded_shared", shareBundle);
                Fragment fragment = feedAdapter.fragment;
                SocialShareHelper.getInstance(fragment.getContext())
                        .shareApp(null, fragment.getString(R.string.app_host), fragment.getString(R.string.app_store_name),
                        fragment.getActivity(), "rewarded");
                return;
            }
            // Every code other than 0 to 3 treats the target as a DetailBottomSheet.
            default: {
                DetailBottomSheet sheet = (DetailBottomSheet) this.target;
                // State 5 is BottomSheetBehavior.STATE_HIDDEN. The sheet is hidden before the
                // close event is logged.
                sheet.bottomSheetBehavior.setState(5);
                AnalyticsLogger sheetAnalytics = sheet.analytics;
                Bundle closeBundle = sheetAnalytics.createBundle(true);
                sheetAnalytics.firebaseAnalytics.logEvent("bottom_sheet_close", closeBundle);
                return;
            }
        }
    }

    public final Object target;
    public final int action;
}
