package app.screen;

import adapters.NewsListAdapterListener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;

import premium.PremiumManager;

import repository.PieceRepository;

import app.translation.AdsHelper;
import app.translation.AppConfig;

/**
 * Dispatches on the action code, and target must have the type that branch casts to. Every code
 * other than 0 to 4 goes to the summary "more" holder.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                DetailActivity detailActivity = (DetailActivity) this.target;
                detailActivity.toggleSources();
                break;
            case 1: {
                adapters.NewsListAdapter.NewsItemViewHolder target = (adapters.NewsListAdapter.NewsItemViewHolder) this.target;
                // Captured before the change. It chooses between add and remove, and its negation
                // is logged.
                boolean remove = target.adapter.repository
                        .getReadLater().contains(target.piece);


                PieceRepository pieceRepository = target.adapter.repository;
                if (remove) {
                    pieceRepository.readLaterPieces.remove(target.piece);
                    pieceRepository.saveReadLater();
                } else {
                    Context context = target.adapter.context;
                    AdsHelper.onUserAction(context);
                    // On a false result, premium builds post ReadMoreEvent and other builds show
                    // the limit dialog. The download job is scheduled only after a successful add.
                    boolean added = pieceRepository.addReadLater(target.piece);
                    if (!added) {
                        if (AppConfig.premiumAvailable) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new PremiumManager.ReadMoreEvent("read_more"));
                        } else {
                            new AlertDialog.Builder(context)
                                    .setMessage(R.string.readlater_max_limit)
                                    .setPositiveButton(android.R.string.ok, new NewsListAdapterListener())
                                    .create()
                                    .show();
                        }

                    } else {
                        DownloadPiecesJob.schedule(context);
                    }
                }
                // Redraws from the repository state, so the button also reflects a failed add.
                target.refreshReadLater();
                target.adapter.logger.logReadLater(target.piece, !remove);
            }
            break;
            case 2: {
                com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder target = (com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.PieceViewHolder) this.target;
                target.adapter.fragment.logger.logShare(target.piece);

                com.daldaro.hotgossip.social.SocialShareHelper.getInstance(target.adapter.fragment.getContext()).share(target.piece, target.piece.link, target.piece.title, target.adapter.fragment.getActivity(), "cell");
            }
            break;
            case 3: {
                com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.EntitiesViewHolder target = (com.daldaro.hotgossip.ui.fragment.NewsListFragment.FeedAdapter.EntitiesViewHolder) this.target;
                // This uses index 0. DispatchClickListener code 6 uses 1 and ActionClickListener's
                // default uses 2 for the same holder type.
                target.selectEntity(0);
            }
            break;
            case 4: {
                SearchNewsListFragment target = (SearchNewsListFragment) this.target;
                // The results and the query are cleared before the input is emptied and focused.
                // Focus comes first so the keyboard attaches to the search field.
                target.pieces.clear();
                target.query = null;
                target.searchInput.setText("");
                target.searchInput.requestFocus();
                // show the keyboard
                InputMethodManager imm = (InputMethodManager)
                        target.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(target.searchInput, InputMethodManager.SHOW_FORCED);

                target.resultsContainer.setVisibility(View.GONE);
                target.updateVisibility();
            }
            break;
            default:
                ((SummaryNewsListFragment.SummaryAdapter.MoreViewHolder) this.target).parent.fragment.onMoreClicked(v);
        }
    }
}
