package app.screen;

import analytics.AnalyticsLogger;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

/**
 * Shows the bottom-sheet button and logs each scroll-depth event once per activity, using flags
 * stored on the activity.
 */
public final class DetailScrollListener implements View.OnScrollChangeListener {

    public final DetailActivity activity;

    public DetailScrollListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        int height = activity.contentHeight;
        ExtendedFloatingActionButton.OnChangedCallback overlay = activity.fabCallback;
        // Without a positive content height the percentage thresholds can't be computed, so the
        // button is extended at once.
        if (height <= 0) {
            // The flag limits "bottom_sheet_button_shown" to one event until it is cleared when
            // the reader scrolls back above 40%.
            if (!activity.bottomSheetButtonShown) {
                activity.bottomSheetButtonShown = true;
                AnalyticsLogger logger = activity.logger;
                Bundle bundle = logger.newBundle(true);
                logger.firebaseAnalytics.logEvent("bottom_sheet_button_shown", bundle);
            }
            activity.sheetButton.extend(overlay);
        } else {

            // Depth events fire only on downward scrolls.
            if (oldScrollY < scrollY) {


                // With contentHeight 2000, the events fire past 500, 1000 and 1500. A single jump
                // past 1500 sends all three in the same callback.
                if (!activity.scroll25Logged
                        && scrollY > height * 0.25
                ) {
                    activity.scroll25Logged = true;
                    AnalyticsLogger logger = activity.logger;
                    Piece piece = activity.piece;
                    String url = activity.url;
                    String source = activity.getSupportActionBar().getTitle().toString();
                    Bundle bundle = logger.newBundle(true);
                    if (piece != null) {
                        bundle.putLong("news_id", piece.id);
                    }
                    bundle.putString("news_source", "" + source);
                    bundle.putString("url", url);
                    // The remote tracker gets the bundle before AnalyticsLogger.prepare runs on
                    // it; the Firebase event comes after.
                    logger.remoteTracker.logEvent(bundle, "detail_scroll_25");
                    AnalyticsLogger.prepare(bundle);
                    logger.firebaseAnalytics.logEvent("detail_scroll_25", bundle);
                }

                if (!activity.scroll50Logged &&
                        scrollY > activity.contentHeight * 0.5) {
                    activity.scroll50Logged = true;
                    AnalyticsLogger logger = activity.logger;
                    Piece piece = activity.piece;
                    String url = activity.url;
                    String source = activity.getSupportActionBar().getTitle().toString();
                    Bundle bundle = logger.newBundle(true);
                    if (piece != null) {
                        bundle.putLong("news_id", piece.id);
                    }
                    bundle.putString("news_source", "" + source);
                    bundle.putString("url", url);
                    logger.remoteTracker.logEvent(bundle, "detail_scroll_50");
                    AnalyticsLogger.prepare(bundle);
                    logger.firebaseAnalytics.logEvent("detail_scroll_50", bundle);
                }

                if (!activity.scroll75Logged &&
                        scrollY > activity.contentHeight * 0.75) {
                    activity.scroll75Logged = true;
                    AnalyticsLogger logger = activity.logger;
                    Piece piece = activity.piece;
                    String url = activity.url;
                    String source = activity.getSupportActionBar().getTitle().toString();
                    Bundle bundle = logger.newBundle(true);
                    if (piece != null) {
                        bundle.putLong("news_id", piece.id);
                    }
                    bundle.putString("news_source", "" + source);
                    bundle.putString("url", url);
                    logger.remoteTracker.logEvent(bundle, "detail_scroll_75");
                    AnalyticsLogger.prepare(bundle);
                    logger.firebaseAnalytics.logEvent("detail_scroll_75", bundle);
                }
            }

            // Using the 2000 example, the button extends and is announced past 800. Scrolling up
            // below 800 shows it shrunk and clears the shown flag, so the event can fire again.
            if (scrollY > activity.contentHeight * 0.4F && !activity.sheetButton.isShown()) {
                if (!activity.bottomSheetButtonShown) {
                    activity.bottomSheetButtonShown = true;
                    AnalyticsLogger logger = activity.logger;
                    Bundle bundle = logger.newBundle(true);
                    logger.firebaseAnalytics.logEvent("bottom_sheet_button_shown", bundle);
                }
                activity.sheetButton.extend(overlay);
                activity.sheetButton.announceForAccessibility(activity.getString(R.string.bottom_sheet_available_announce));
            } else if (oldScrollY > scrollY && scrollY < activity.contentHeight * 0.4F) {
                activity.sheetButton.show();
                activity.sheetButton.shrink();
                activity.bottomSheetButtonShown = false;
            }
        }
    }

}
