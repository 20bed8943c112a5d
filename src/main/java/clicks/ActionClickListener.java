package clicks;

import analytics.AnalyticsLogger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import com.aemerse.slider.ImageCarousel;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.ContactUsActivity;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

import crash.CrashReporter;

import events.PieceSelectedEvent;

import java.util.Locale;

import rating.RatingDialog;

import tasks.LoadPageTask;

import app.translation.AdsHelper;
import app.translation.AppConfig;

/**
 * Dispatches on the action code, and target must have the type that branch casts to. Every code
 * other than 0 to 4 goes to the feed entities holder.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ImageCarousel carousel = (ImageCarousel) target;
                // Moves forward one item; DispatchClickListener code 0 moves back one.
                carousel.setCurrentPosition(carousel.getCurrentPosition() + 1);
                break;

            case 1:
                RatingDialog dialog = (RatingDialog) target;
                // Ratings of 4.5 or more count as positive and go to the app-rating path. Anything
                // lower sends the feedback text instead.
                if (dialog.binding.ratingBar.getRating() >= 4.5) {
                    Float s = dialog.binding.ratingBar.getRating();
                    Bundle bundle = dialog.logger.newBundle(true);
                    bundle.putFloat("value", s);
                    AnalyticsLogger.prepare(bundle);
                    dialog.logger.firebaseAnalytics.logEvent("rate_app", bundle);
                    AdsHelper.onAppRated(dialog.activity, AppConfig.useInAppReview);
                    dialog.dialog.dismiss();


                } else {
                    String s;
                    if (dialog.binding.slowCheckBox.isChecked()) {
                        s = "slow-";
                    } else {
                        s = "";
                    }
                    if (dialog.binding.adsCheckBox.isChecked()) {
                        s = s.concat("ads-");
                    }
                    String reasons = (dialog.binding.sourcesCheckBox.isChecked()
                            ? s.concat("sources") : s).concat(": ");
                    // With "slow" and "sources" checked and 3 stars, this gives "Stars 3.00:
                    // slow-sources: " followed by the typed text. Locale.US keeps the decimal
                    // point as a dot.
                    String m = String.format(Locale.US, "Stars %.02f: ", dialog.binding.ratingBar.getRating()) + reasons + dialog.binding.feedbackInput.getText().toString();
                    Bundle bundle = dialog.logger.newBundle(true);
                    bundle.putString("feedback", m);
                    dialog.logger.remoteTracker.logEvent(bundle, "rate_feedback_sent");
                    AnalyticsLogger.prepare(bundle);
                    dialog.logger.firebaseAnalytics.logEvent("rate_feedback_sent", bundle);
                    dialog.dialog.dismiss();
                }
                // The listener is told in both branches, after the dialog is dismissed.
                dialog.listener.onClosed();
                break;
            case 2:

                ContactUsActivity ct = (ContactUsActivity) target;

                String s = AppConfig.baseUrl.concat("/tos");

                // The selector limits the intent to browser apps. If none can handle it, the catch
                // shows a toast and reports the error.
                Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                intent.setData(Uri.parse(s));
                try {
                    ct.startActivity(intent);
                } catch (Throwable e1) {
                    Toast.makeText(ct, R.string.error_no_browser, Toast.LENGTH_SHORT).show();
                    CrashReporter.getInstance().report(e1);
                }
                break;
            case 3:
                DetailActivity activity = (DetailActivity) target;
                Piece piece = activity.piece;
                if (piece != null) {
                    activity.logger.logReload(piece);
                }
                // The button is hidden before loading and handed to the task.
                v.setVisibility(View.GONE);
                int current = activity.galleryBinding.carousel.getCurrentPosition();
                // The index is checked against the data size before get(). Out of range, nothing
                // loads and the button stays hidden.
                if (current < activity.galleryBinding.carousel.getData().size()) {
                    String url = activity.galleryBinding.carousel.getData().get(current).getImageUrl();
                    LoadPageTask summarizeTask = new LoadPageTask(
                            2, activity, url, v);

                    activity.executor.execute(summarizeTask);

                }
                break;
            case 4:
                com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder v_holder = (com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder) target;

                AnalyticsLogger logger = v_holder.adapter.fragment.logger;
                Bundle bundle = logger.createBundle(true); bundle.putString("entity", v_holder.featuredEntity.name);
                logger.firebaseAnalytics.logEvent("news_read_entity_selected", bundle);
                // Sticky, so a subscriber that registers after this post still receives the event.
                EventBus.getDefault().postSticky(new PieceSelectedEvent(v_holder.featuredEntity));
                break;

            default:
                com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.EntitiesViewHolder entitiesHolder = (com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.EntitiesViewHolder) target;
                entitiesHolder.selectEntity(2);
                break;

        }

    }

}
