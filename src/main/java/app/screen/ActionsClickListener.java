package app.screen;

import analytics.AnalyticsLogger;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.FeedbackActivity;
import com.daldaro.hotgossip.ui.activity.SelectCardActivity;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;

import dialogs.ReadLaterLimitDialogListener;

import events.CardSizeChangedEvent;

import premium.PremiumManager;

import repository.PieceRepository;

import app.translation.AdsHelper;
import app.translation.AppConfig;

/**
 * Dispatches clicks for several screens from one class. The action code picks the branch, and each
 * branch casts target to its own type. A code paired with the wrong target type throws
 * ClassCastException on click.
 */
public final class ActionsClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ActionsClickListener(int action, Object target) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                BlockedAppActivity target1 = (BlockedAppActivity) target;
                try {
                    // Input that does not parse as a float, and any other exception in this block,
                    // ends in the empty catch below, so the click has no effect.
                    float target = Float.parseFloat(target1.binding.priceInput.getText().toString());
                    String sku = target1.priceHelper.findOption(target);
                    float actualPrice = target1.priceHelper.getPrice(sku);
                    // Treats prices within 0.01 as equal. For example, an input of 4.99 against a
                    // price of 4.995 buys at once. An input of 4.50 against 4.99 first asks the
                    // user to confirm, showing both values.
                    if (Math.abs(target - actualPrice) < 0.01) {
                        target1.priceHelper.buy(target1, sku);
                    } else {
                        new AlertDialog.Builder(target1)
                                .setMessage(target1.getString(R.string.cmp_ads_target_price, target, actualPrice))
                                .setPositiveButton(android.R.string.yes, new PriceConfirmListener(target1, sku))
                                .setNegativeButton(android.R.string.no, null)
                                .show();
                    }
                } catch (Exception e) {
                }
                break;

            case 1: {
                DetailActivity target = (DetailActivity) this.target;
                target.handleActionClick();
            }
            break;
            case 2: {
                SelectCardActivity target = (SelectCardActivity) this.target;
                AnalyticsLogger logger = target.logger;
                Bundle bundle = logger.newBundle(true);
                logger.firebaseAnalytics.logEvent("card_select_row_small", bundle);
                // The setting is saved before the event is posted, so subscribers read the new
                // card size. The screen then closes.
                target.cardSettings.setLargeCards(false);
                CardSizeChangedEvent event = new CardSizeChangedEvent();

                org.greenrobot.eventbus.EventBus.getDefault().post(event);

                target.finish();
            }
            break;
            case 3: {
                adapters.NewsListAdapter.NewsItemViewHolder target = (adapters.NewsListAdapter.NewsItemViewHolder) this.target;
                PieceRepository pieceRepository = target.adapter.repository;
                // Toggles the bookmark by writing the opposite of its current state, then redraws
                // the icon.
                pieceRepository.setBookmarked(target.piece, !pieceRepository.isBookmarked(target.piece));
                target.refreshBookmark();
            }
            break;
            case 4: {
                LatestNewsListFragment target = (LatestNewsListFragment) this.target;
                target.errorView.setVisibility(View.GONE);

                // Paging is reset before loadNews runs, so loading starts again at page 0.
                // Clearing endReached lets later pages load again after an earlier end.
                target.newsList.scrollToPosition(0);
                target.page = 0;
                target.endReached = false;
                target.loadNews(true);
            }
            break;
            case 5: {
                com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder target = (com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder) this.target;
                // getAdapterPosition() returns -1 (RecyclerView.NO_POSITION) if the holder is no
                // longer bound when the click arrives.
                target.adapter.fragment.openPieceWithList(target.piece, target.getAdapterPosition(), false);
            }
            break;
            case 6: {
                com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter adapter = ((com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.RateViewHolder) target).adapter;
                AnalyticsLogger logger = adapter.fragment.logger;
                Bundle bundle = logger.newBundle(true);
                logger.firebaseAnalytics.logEvent("rate_cell_feedback", bundle);
                adapter.fragment.rateHelper.markAsked();
                adapter.fragment.rateHelper.reset();
                adapter.fragment.startActivity(new Intent(adapter.fragment.getContext(), FeedbackActivity.class));
                // remove the rating cell
                adapter.fragment.pieces.remove(new Piece(-13L));
                adapter.reloadItems();
            }
            break;
            default: {
                SummaryNewsListFragment.SummaryAdapter.SummaryViewHolder target = (SummaryNewsListFragment.SummaryAdapter.SummaryViewHolder) this.target;

                // Captured before any change. It decides between add and remove, and its negation
                // is what gets logged at the end.
                boolean remove = target.parent.fragment.repository.getReadLater().contains(target.piece);
                com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment fragment = target.parent.fragment;
                if (remove) {
                    PieceRepository repository = fragment.repository;
                    repository.readLaterPieces.remove(target.piece);
                    repository.saveReadLater();
                } else {
                    AdsHelper.onUserAction(fragment.getContext());
                    // A false result ends in the premium prompt when premium is available, or else
                    // in the limit dialog. The background download is scheduled only after a
                    // successful add.
                    boolean added = fragment.repository.addReadLater(target.piece);
                    if (!added) {
                        if (AppConfig.premiumAvailable) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new PremiumManager.ReadMoreEvent("read_more"));
                        } else {
                            new AlertDialog.Builder(fragment.getContext())
                                    .setMessage(R.string.readlater_max_limit)
                                    .setPositiveButton(android.R.string.ok, new ReadLaterLimitDialogListener())
                                    .create()
                                    .show();
                        }

                    } else {
                        DownloadPiecesJob.schedule(fragment.getContext());
                    }
                }

                ImageView button = target.rowView.findViewById(R.id.button_read_later);
                if (button != null) {
                    // The icon is re-read from the repository rather than taken from the action.
                    // After a failed add it stays outlined.
                    if (fragment.repository.getReadLater().contains(target.piece)) {
                        button.setContentDescription(fragment.getString(R.string.remove_read_later));
                        Drawable drawable = fragment.getResources().getDrawable(R.drawable.ic_baseline_watch_later_filled_24, null);

                        button.setImageDrawable(drawable);
                    } else {
                        button.setContentDescription(fragment.getString(R.string.add_read_later));
                        Drawable drawable = fragment.getResources().getDrawable(R.drawable.ic_outline_watch_later_24, null);

                        button.setImageDrawable(drawable);
                    }
                }
                // Logs the attempted action, so a failed add is still logged as an add.
                fragment.logger.logReadLater(target.piece, !remove);
            }
        }

    }

}
