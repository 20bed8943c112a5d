package clicks;

import analytics.AnalyticsLogger;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aemerse.slider.ImageCarousel;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.ContactUsActivity;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;
import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;

import dialogs.ReadLaterLimitClickListener;

import events.PieceSelectedEvent;

import premium.PremiumManager;

import repository.PieceRepository;

import app.translation.AdsHelper;
import app.translation.AppConfig;

/**
 * Dispatches on the action code, and target must have the type that branch casts to. No case
 * handles code 1, so it falls to default and needs a SearchNewsListFragment target.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public DispatchClickListener(int action, Object target) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                ImageCarousel carousel = (ImageCarousel) target;
                carousel.setCurrentPosition(carousel.getCurrentPosition() - 1);
                break;

            case 2:
                DetailActivity activity2 = (DetailActivity) target;
                Piece piece = activity2.piece;
                // With no piece loaded the click does nothing. Otherwise the bookmark state is
                // flipped.
                if (piece != null) {
                    activity2.repository.setBookmarked(piece, !activity2.repository.isBookmarked(piece));
                }

                break;

            case 3:
                SelectEntitiesActivity activity3 = (SelectEntitiesActivity) target;
                activity3.refreshSelection();
                break;
            case 4:
                adapters.NewsListAdapter.NewsItemViewHolder v_holder = (adapters.NewsListAdapter.NewsItemViewHolder) target;
                AnalyticsLogger logger = v_holder.adapter.logger;
                Bundle bundle = logger.createBundle(true); bundle.putString("entity", v_holder.entity.name);
                logger.firebaseAnalytics.logEvent("news_read_entity_selected", bundle);
                // Sticky, so a subscriber that registers later still receives the selected entity.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new PieceSelectedEvent(v_holder.entity));
                break;
            case 5:
                com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder h = (com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder) target;

                // Captured before the change. It chooses between add and remove, and its negation
                // is logged.
                boolean remove = h.adapter.fragment.repository.getReadLater().contains(h.piece);
                com.daldaro.hotgossip.ui.fragment.NewsListFragment fragment = h.adapter.fragment;
                if (remove) {
                    PieceRepository repository = fragment.repository;
                    repository.readLaterPieces.remove(h.piece);
                    repository.saveReadLater();
                } else {
                    AdsHelper.onUserAction(fragment.getContext());
                    // On a false result, premium builds post ReadMoreEvent and other builds show
                    // the limit dialog. The download job is scheduled only after a successful add.
                    boolean added = fragment.repository.addReadLater(h.piece);
                    if (!added) {
                        if (AppConfig.premiumAvailable) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new PremiumManager.ReadMoreEvent("read_more"));
                        } else {
                            new AlertDialog.Builder(fragment.getContext())
                                    .setMessage(R.string.readlater_max_limit)
                                    .setPositiveButton(android.R.string.ok, new ReadLaterLimitClickListener())
                                    .create()
                                    .show();
                        }

                    } else {
                        DownloadPiecesJob.schedule(fragment.getContext());
                    }
                }
                // Redrawn after the repository change, so a failed add leaves the button
                // unchanged.
                h.updateReadLaterButton();
                fragment.logger.logReadLater(h.piece, !remove);
                break;
            case 6:
                com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.EntitiesViewHolder entitiesHolder = (com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.EntitiesViewHolder) target;
                // Index 1 here, against 0 in ViewActionClickListener and 2 in ActionClickListener.
                entitiesHolder.selectEntity(1);
                break;
            default://contact us
                SearchNewsListFragment searchFragment = (SearchNewsListFragment) target;
                AnalyticsLogger searchLogger = searchFragment.logger;
                Bundle searchBundle = searchLogger.newBundle(true);
                searchLogger.firebaseAnalytics.logEvent("search_contact_us", searchBundle);
                searchFragment.startActivity(new Intent(searchFragment.getContext(), ContactUsActivity.class));
        }

    }
}
