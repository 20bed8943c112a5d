package com.daldaro.hotgossip.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.gm;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.zv;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.util.NpaGridLayoutManager;
import com.daldaro.hotgossip.ui.util.NpaLinearLayoutManager;
import com.daldaro.hotgossip.ui.view.RippleBackground;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.adblockplus.libadblockplus.android.settings.AdblockHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ocpsoft.prettytime.PrettyTime;

import adapters.EntityGridAdapter;
import adclient.AdListenerDelegate;
import adclient.AdLoaderDelegate;
import ads.AdManager;
import base.BaseFeedFragment;
import base.HiddenSourceFilter;
import base.HideSourceMenuListener;
import base.NativeAdLoadCallback;
import bindings.DialogCellBinding;
import bindings.EntitiesBinding;
import bindings.EntityGridBinding;
import bindings.NativeAdBinding;
import bindings.NewsCellBinding;
import cards.CardClickListener;
import cards.ShareClickListener;
import cards.ToggleClickListener;
import clicks.ActionClickListener;
import clicks.DispatchClickListener;
import app.translation.AppConfig;
import app.translation.RateManager;
import events.CardSizeChangedEvent;
import events.DummyEvent;
import events.SettingsChangedEvent;
import events.EntitySelectedEvent;
import app.screen.ActionsClickListener;
import app.screen.BaseAdActivity;
import screen.DismissClickListener;
import screen.FavoriteClickListener;
import screen.FeaturedClickListener;
import screen.RateClickListener;
import screen.ShareRequestClickListener;
import screen.SimpleClickListener;
import app.screen.ViewActionClickListener;
import repository.EntityRepository;
import store.NewsResponseStore;
import repository.PieceRepository;
import store.RecentEntityStore;
import tasks.ImageRotationTask;
import text.HtmlText;
import analytics.AnalyticsLogger;

/**
 * A feed of pieces mixed with special cells. Pieces have positive ids; special cells use negative
 * ids whose absolute value is the adapter view type. Subclasses fill pieces and override the empty
 * hooks such as reload, onPieceOpened and onItemBound.
 */
public class NewsListFragment extends BaseFeedFragment {

    /**
     * Holders index this array with a hard-coded % 4, so it must keep exactly four colours.
     */
    public static final int[] featuredColors = {R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorTerciary };

    /**
     * Action to run once the connection problem has been resolved.
     */
    @FunctionalInterface
    public interface PendingAction {
        void call();
    }

    /**
     * Sticky event telling the list that the app has been shared.
     */
    public static final class EmptyMarker {}

    public RecyclerView newsList;
    public ProgressBar progressBar;
    public TextView firstFetchText;
    public SwipeRefreshLayout refreshLayout;
    public Button newsAvailableButton;
    public PrettyTime prettyTime;
    public PendingAction pendingAction;
    public PieceRepository pieceStore;
    public NewsResponseStore responseStore;
    public RecentEntityStore recentEntityStore;
    public EntityRepository entityStore;
    public RateManager settingsStore;
    public SharedPreferences prefs;
    public AdManager connectionState;
    public NotificationCenter notificationCenter;
    public NativeAd nativeAdLoader;
    /**
     * True only between showConnectionError and the next runPendingAction or setPendingAction.
     */
    public boolean retryPending = false;
    public FeedAdapter adapter = new FeedAdapter();
    /**
     * Holds real pieces and special cells together. The adapter reads it only through reloadItems.
     */
    public List<Piece> pieces = new LinkedList<>();
    public Piece anchorPiece = null;
    /**
     * While true, the adapter shows one extra loading row at the end.
     */
    public boolean loadingMore = false;
    public Entity selectedEntity = null;
    public Entity infoEntity = null;
    /**
     * Bound to the thread that creates the fragment; it runs the image rotation tasks.
     */
    public final Handler handler = new Handler();
    public Snackbar snackbar = null;
    public boolean adsRequested = false;
    /**
     * Shared across all holders, so colours continue cycling across recycled lists.
     */
    public int colorIndex = 0;
    /**
     * Stays 0 until the first onResume sets it from the current card size.
     */
    public int rowLayout;

    /**
     * The snackbar is dismissed under the fragment's lock. The pending action runs even when no
     * snackbar was showing.
     */
    public static void dismissSnackbar(NewsListFragment newsListFragment) {
        synchronized (newsListFragment) {
            if (newsListFragment.snackbar != null) {
                newsListFragment.snackbar.dismiss();
                newsListFragment.snackbar = null;
            }
        }
        newsListFragment.runPendingAction();
    }

    /**
     * Scans from the end for the last element that is non-null and has a positive id, which skips
     * special cells. An empty list, or one holding only special cells, gives null.
     */
    public static Piece findLastValidPiece(List list) {
        Piece element = null;
        for (int i = list.size() - 1; i >= 0; --i) {
            element = (Piece) list.get(i);
            if (element != null && element.id > 0L) {
                return element;
            }
        }
        return null;
    }

    public void onPieceOpened(Piece piece) {
    }

    /**
     * Filters a new list, so the caller's list is left untouched.
     */
    public final ArrayList filterHiddenSources(List list) {
        ArrayList filtered = new ArrayList<>(list);
        filtered.removeIf(new HiddenSourceFilter(this));
        return filtered;
    }

    public Intent createDetailIntent(Piece piece, int position, List<Piece> list) {
        if (list != null) {
            return DetailActivity.createIntent(this.getContext(), piece.link, false, list);
        }
        return DetailActivity.createIntent(this.getContext(), piece.link, false, null);
    }

    public EntityGridAdapter createEntityGridAdapter() {
        return null;
    }

    /**
     * An explicitly set anchor takes precedence; otherwise the last real piece in the feed is
     * used. The result may be null.
     */
    public final Piece getAnchorPiece() {
        if (this.anchorPiece != null) {
            return this.anchorPiece;
        }
        return findLastValidPiece(this.pieces);
    }

    public int getNativeAdLayout() {
        return R.layout.view_news_list_row_nativead_new;
    }

    public String getAdUnitId() {
        return AppConfig.NATIVE_AD_UNIT_ID;
    }

    public int getRowLayout() {
        if (!this.settingsStore.isLargeCards()) {
            return R.layout.view_news_list_row_small;
        }
        return R.layout.view_news_list_row_new;
    }

    /**
     * Counts only real pieces, so special cells do not add to the total. Every element must be
     * non-null, because the cast and field read are not guarded.
     */
    public final int countRealPieces() {
        int np = 0;
        for (Object o : this.pieces) {
            if (((Piece) o).id > 0L) {
                np += 1;
            }
        }
        return np;
    }

    /**
     * Received only while resumed, since the fragment unregisters in onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdsManagerReady(AdManager.AdLoadingState event) {
        this.loadAds();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAppShared(EmptyMarker event) {
        // The sticky event is removed so it is handled once only. Otherwise every register in
        // onResume would deliver it again.
        EventBus.getDefault().removeStickyEvent(event);
        // Remove the share request cell
        this.pieces.remove(new Piece(-17L));
        this.adapter.reloadItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionRestored(GossipApplication.ConnectionRestoredEvent event) {
        // Acts only after showConnectionError has set retryPending. setPendingAction and
        // runPendingAction both clear the flag, so a restored connection does not replay an action
        // that was never blocked.
        if (this.retryPending) {
            synchronized (this) {
                if (this.snackbar != null) {
                    this.snackbar.dismiss();
                    this.snackbar = null;
                }
            }
            this.runPendingAction();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pieceStore = PieceRepository.getInstance(this.getContext());
        this.responseStore = NewsResponseStore.getInstance(this.getContext());
        this.recentEntityStore = RecentEntityStore.getInstance(this.getContext());
        this.entityStore = EntityRepository.getInstance(this.getContext());
        this.settingsStore = RateManager.getInstance(this.getContext());
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        this.connectionState = AdManager.getInstance(this.getContext());
        this.notificationCenter = NotificationCenter.getInstance(this.getContext());
        this.prettyTime = new PrettyTime();
        // Without translations, relative dates are formatted in US English rather than the device
        // language.
        if (!this.getResources().getBoolean(R.bool.translation_available)) {
            this.prettyTime.setLocale(Locale.US);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(this.getLayoutRes(), container, false);
        this.newsList = (RecyclerView) root.findViewById(R.id.news_list);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progress_indicator);
        this.firstFetchText = (TextView) root.findViewById(R.id.first_fetch_text);
        this.refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swiperefresh);
        this.newsAvailableButton = (Button) root.findViewById(R.id.button_news_available);
        return root;
    }

    @Subscribe
    public void onDummyEvent(DummyEvent event) {
    }

    public void reload() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsChanged(SettingsChangedEvent event) {
        this.reload();
    }

    // the holders are made again with the row layout of the new card size
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardSizeChanged(CardSizeChangedEvent event) {
        this.rowLayout = this.getRowLayout();
        // This is also called with a null event from onResume, so it must not read the event.
        this.newsList.setAdapter(this.newsList.getAdapter());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while paused are missed. onResume makes up for card size and ad state.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes image rotation tasks still waiting on the handler, so none of them runs after
        // the views are gone.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending sticky EmptyMarker is delivered during this call.
        EventBus.getDefault().register(this);
        // rowLayout is 0 until this first runs, so the first resume always rebuilds the holders.
        // Later resumes catch a card size change made while paused, when this fragment was not
        // registered for the event.
        if (this.rowLayout != this.getRowLayout()) {
            this.onCardSizeChanged(null);
        }
        if (!this.connectionState.isAdsEnabled()) {
            // Drop the native ad cells
            this.pieces.removeAll(Arrays.asList(new Piece[]{new Piece(-3L)}));
            this.adapter.reloadItems();
        } else {
            this.loadAds();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.getResources().getBoolean(R.bool.isTablet)) {
            this.getContext();
            GridLayoutManager manager = new NpaGridLayoutManager(2);
            this.newsList.setLayoutManager(manager);
            // Pieces and native ads take one column, every other cell spans both
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    // This reads the fragment's pieces, not the adapter's copy, so the two should
                    // be in step when a layout pass happens. Positions past the end of pieces,
                    // such as the loading row, span both columns.
                    if (position < NewsListFragment.this.pieces.size()) {
                        long id = ((Piece) NewsListFragment.this.pieces.get(position)).id;
                        if (id > 0L || id == -3L) {
                            return 1;
                        }
                    }
                    return 2;
                }
            });
        } else {
            RecyclerView list = this.newsList;
            this.getContext();
            list.setLayoutManager(new NpaLinearLayoutManager());
        }
        this.newsList.setAdapter(this.adapter);
        // reload does nothing here, so pull-to-refresh only has an effect in subclasses that
        // override it.
        this.refreshLayout.setOnRefreshListener(this::reload);
    }

    public int getLayoutRes() {
        return R.layout.fragment_news_list;
    }

    public boolean useFullImages() {
        return false;
    }

    public void onContentCleared() {
    }

    public void openPiece(Piece piece, int position, List<Piece> list) {
        this.onPieceOpened(piece);
        // onPieceOpened has already run. If ad blocking is enabled but not yet initialised, the
        // tap opens nothing.
        if (GossipApplication.ADBLOCK_ENABLED && !AdblockHelper.get().isInit()) {
            return;
        }
        this.startActivity(this.createDetailIntent(piece, position, list));
    }

    public void openPieceWithList(Piece piece, int pos, boolean withList) {
        // withList passes the whole feed, special cells included.
        openPiece(piece, pos, withList ? pieces : null);
    }

    public void onItemBound(int position) {
    }

    public final void loadAds() {
        // In split mode two loaders run: the primary unit with primary set and the secondary unit
        // without it. Otherwise a single unit comes from getAdUnitId, which subclasses may
        // override.
        if (AppConfig.USE_SPLIT_NATIVE_ADS) {
            this.loadNativeAd(AppConfig.NATIVE_AD_UNIT_ID_PRIMARY, true);
            this.loadNativeAd(AppConfig.NATIVE_AD_UNIT_ID_SECONDARY, false);
        } else {
            this.loadNativeAd(this.getAdUnitId(), false);
        }
    }

    public final void loadNativeAd(final String unitId, boolean primary) {
        // Without a unit id, or before AdManager is initialised, nothing is requested.
        // onAdsManagerReady calls loadAds again when the manager is ready.
        if (unitId != null && AdManager.initialized) {
            AdLoader.Builder adLoader = new AdLoader.Builder(this.getContext(), unitId);
            AdLoaderDelegate delegate = adLoader.b;
            NativeAdLoadCallback loadCallback = new NativeAdLoadCallback(this, primary, unitId);
            // Each configuration step has its own try block, so a RemoteException in one is logged
            // and the loader is still built and the request still sent.
            try {
                delegate.addNativeAdListener(new zv(loadCallback));
            } catch (RemoteException e) {
                l20.h("Failed to add google native ad listener", e);
            }
            AdListener adListener = new AdListener() {
                @Override
                public final void onAdClicked() {
                    // Each ad click is logged to both analytics sinks with the unit id, so clicks
                    // can be split per unit.
                    AnalyticsLogger analytics = NewsListFragment.this.analytics;
                    Bundle bundle = analytics.createBundle(true);
                    bundle.putString("unit_id", unitId);
                    AnalyticsLogger.addCommonParams(bundle);
                    analytics.firebaseAnalytics.logEvent("native_ad_click", bundle);
                    Bundle fbBundle = new Bundle();
                    fbBundle.putString("fb_content_type", "native_ad");
                    fbBundle.putString("fb_content_id", unitId);
                    analytics.facebookLogger.logEvent("AdClick", fbBundle);
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                }
            };
            try {
                delegate.setAdListener(new AdListenerDelegate(adListener));
            } catch (RemoteException e) {
                l20.h("Failed to set AdListener.", e);
            }
            try {
                delegate.setNativeAdOptions(new gm(4, false, -1, false, 1, null, false, 0, 0, false));
            } catch (RemoteException e) {
                l20.h("Failed to specify native ad options", e);
            }
            AdLoader loader = adLoader.build();
            AdRequest.Builder reqBuilder;
            if (this.getActivity() instanceof BaseAdActivity) {
                reqBuilder = new AdRequest.Builder();
            } else {
                reqBuilder = new AdRequest.Builder();
            }
            loader.loadAd(new AdRequest(reqBuilder));
        }
    }

    /**
     * Clears the action before calling it, so it runs at most once and can safely set a new
     * pending action. The call runs while the fragment's lock is held.
     */
    public final synchronized void runPendingAction() {
        this.retryPending = false;
        PendingAction action = this.pendingAction;
        if (action != null) {
            this.pendingAction = null;
            action.call();
        }
    }

    /**
     * Replaces any earlier action. Clearing retryPending means a restored connection does not run
     * it until a connection error has been shown.
     */
    public final synchronized void setPendingAction(PendingAction pendingAction) {
        this.retryPending = false;
        this.pendingAction = pendingAction;
    }

    final synchronized void showConnectionError() {
        // Needs the fragment's view, so it can only run between onCreateView and onDestroyView.
        // The bar is indefinite and stays until dismissed by retry or by a restored connection.
        this.retryPending = true;
        Snackbar bar = Snackbar.make(this.getView(), this.getString(R.string.error_connection), Snackbar.LENGTH_INDEFINITE);
        ColorStateList tint = ColorStateList.valueOf(this.getResources().getColor(R.color.colorPrimary));
        bar.getView().setBackgroundTintList(tint);
        int color = this.getResources().getColor(R.color.white);
        ((SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0)).getActionView().setTextColor(color);
        bar.setAction(R.string.retry, new SimpleClickListener(2, this));
        // 0 is the slide animation mode.
        bar.setAnimationMode(0);
        this.snackbar = bar;
        bar.show();
    }

    public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.BaseViewHolder> {

        public LinkedList items = new LinkedList<>();
        public final NewsListFragment fragment = NewsListFragment.this;

        @Override
        public int getItemCount() {
            // While loadingMore is true, one extra row follows the items. Its position equals
            // items.size(), so getItemViewType reports it as type 1.
            return this.items.size() + (NewsListFragment.this.loadingMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= this.items.size()) {
                return 1;
            }
            // Negative ids encode the type of a special cell
            long id = ((Piece) this.items.get(position)).id;
            // Real pieces have positive ids and get view type 0. A negative id marks a special
            // cell, and its magnitude is the view type: id -3 gives type 3, the native ad, and id
            // -17 gives type 17, the share request. An id of 0 also maps to type 0.
            return (int) (id < 0L ? -id : 0L);
        }

        public final void reloadItems() {
            // The adapter works on a copy of pieces. Changes to the fragment's list appear only
            // after this call, and every position the adapter sees refers to this copy.
            this.items = new LinkedList<>(NewsListFragment.this.pieces);
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Called for every bound position, the loading row included, before any binding.
            NewsListFragment.this.onItemBound(position);

            // Types 5, 6, 10 to 15 and 17 have no case here, because their holders are fully set
            // up in their constructors.
            switch (getItemViewType(position)) {
                case 0: {
                    Piece piece = (Piece) this.items.get(position);
                    if (holder instanceof PieceViewHolder) {
                        PieceViewHolder pieceHolder = (PieceViewHolder) holder;
                        pieceHolder.piece = piece;
                        if (piece.updated != null) {
                            // Pieces older than two days show an absolute date
                            String dateText = System.currentTimeMillis() - piece.updated.getTime() > 172800000L
                                    ? DateFormat.getDateInstance().format(piece.updated)
                                    : NewsListFragment.this.prettyTime.format(piece.updated);
                            pieceHolder.dateView.setText(dateText);
                        }

                        pieceHolder.titleView.setText(piece.title);
                        pieceHolder.sourceView.setText(piece.source);
                        String imageUrl;
                        if (NewsListFragment.this.useFullImages()) {
                            imageUrl = piece.getImageURL(true);
                        } else {
                            imageUrl = piece.getImageURL(false);
                        }

                        RequestCreator imgCreator = Picasso.get().load(imageUrl);
                        Context context = NewsListFragment.this.getContext();
                        int placeResource;
                        // API 23 and above use the white logo drawable as placeholder; API 22 and
                        // below use the round launcher mipmap.
                        if (Build.VERSION.SDK_INT > 22) {
                            placeResource = R.drawable.ic_icon_logo_white;
                        } else {
                            placeResource = R.mipmap.ic_launcher_round;
                        }
                        imgCreator.placeholder(ContextCompat.getDrawable(context, placeResource));
                        imgCreator.fit();
                        int cropGravity;
                        if (NewsListFragment.this.useFullImages()) {
                            // 48 is Gravity.TOP, which keeps the top of full images; 17 is
                            // Gravity.CENTER.
                            cropGravity = 48;
                        } else {
                            cropGravity = 17;
                        }
                        imgCreator.centerCrop(cropGravity);
                        imgCreator.noFade();
                        imgCreator.into(pieceHolder.imageView, null);

                        pieceHolder.updateFavoriteButton();
                        pieceHolder.updateReadLaterButton();
                        Entity entity = pieceHolder.featuredEntity = piece.featuredEntity;
                        Button btn = pieceHolder.cellBinding.entityReadMore;
                        // Holders are recycled, so the button is hidden first and shown again only
                        // when the piece has a featured entity.
                        btn.setVisibility(View.GONE);
                        if (pieceHolder.featuredEntity != null) {
                            btn.setVisibility(View.VISIBLE);
                            btn.setText(NewsListFragment.this.getString(R.string.entity_read_more_source, entity.name));
                        }
                        RippleBackground rp = pieceHolder.rippleBackground;
                        // A recycled holder may still have a ripple animation running from an
                        // earlier bind.
                        if (rp.animationRunning) {
                            rp.animatorSet.end();
                            rp.animationRunning = false;
                        }
                        rp.setVisibility(View.GONE);
                    }
                    break;
                }

                case 1:
                    // A piece with id -1 also maps to type 1. onContentCleared fires only for the
                    // trailing loading row.
                    if (position >= this.items.size()) {
                        NewsListFragment.this.onContentCleared();
                    }
                    break;

                case 2: {
                    Piece piece = (Piece) this.items.get(position);
                    if (holder instanceof SectionTitleViewHolder) {
                        SectionTitleViewHolder sectionHolder = (SectionTitleViewHolder) holder;
                        String title = piece.title;
                        sectionHolder.title.setText(title);
                    }
                    break;
                }

                case 3:
                    // The ad cell stays unbound until a native ad has been loaded.
                    if (holder instanceof NativeAdViewHolder && NewsListFragment.this.nativeAdLoader != null) {
                        // With RELOAD_ADS_ON_BIND, binding an ad cell requests new ads while
                        // adsRequested is false.
                        if (AppConfig.RELOAD_ADS_ON_BIND && !NewsListFragment.this.adsRequested) {
                            NewsListFragment.this.loadAds();
                        }

                        NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                        NativeAd adLoader = NewsListFragment.this.nativeAdLoader;
                        NativeAd.Image icon = adLoader.getIcon();
                        ImageView iconView = adHolder.iconView;
                        MediaView mediaView = adHolder.mediaView;

                        // With an icon, the icon is shown and the media view hidden. INVISIBLE
                        // keeps the space of the hidden view.
                        if (icon != null) {
                            mediaView.setVisibility(View.INVISIBLE);
                            iconView.setVisibility(View.VISIBLE);
                            iconView.setImageDrawable(adLoader.getIcon().getDrawable());
                            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            mediaView.setVisibility(View.VISIBLE);
                            mediaView.setMediaContent(adLoader.getMediaContent());
                            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                            iconView.setVisibility(View.INVISIBLE);
                        }

                        // Text views are filled from the same ad that the NativeAdView was given.
                        adHolder.nativeAdView.setNativeAd(adLoader);
                        adHolder.headlineView.setText(adLoader.getHeadline());
                        adHolder.bodyView.setText(adLoader.getBody());
                        adHolder.callToActionView.setText(adLoader.getCallToAction());
                    }
                    break;

                case 4:
                    if (holder instanceof FeaturedViewHolder) {
                        // The featured cell shows the fragment's selectedEntity, not the piece at
                        // this position. With no selection, the holder keeps whatever it showed
                        // before.
                        Entity entity = NewsListFragment.this.selectedEntity;
                        if (entity != null) {
                            FeaturedViewHolder featuredHolder = (FeaturedViewHolder) holder;
                            featuredHolder.entity = entity;
                            featuredHolder.name.setText(entity.name);
                            RequestCreator creator = Picasso.get().load(entity.image_url);
                            creator.fit();
                            creator.centerCrop(48);
                            creator.into(featuredHolder.image, null);
                        }
                    }
                    break;

                case 7: {
                    Piece searchItem = (Piece) this.items.get(position);
                    if (holder instanceof NoSearchResultViewHolder) {
                        NoSearchResultViewHolder searchHolder = (NoSearchResultViewHolder) holder;
                        String title = searchItem.title;
                        searchHolder.title = title;
                        TextView tview = searchHolder.textView;
                        // API 24 and above go through HtmlText; older versions use Html.fromHtml.
                        if (Build.VERSION.SDK_INT >= 24) {
                            tview.setText(HtmlText.fromHtml(NewsListFragment.this.getString(R.string.cell_no_search_result, title)));
                        } else {
                            tview.setText(Html.fromHtml(NewsListFragment.this.getString(R.string.cell_no_search_result, title)));
                        }
                    }
                    break;
                }

                case 8:
                    // Recent entities
                    if (holder instanceof EntitiesViewHolder) {
                        ((EntitiesViewHolder) holder).bindEntityCards();
                    }
                    break;

                case 9:
                    if (holder instanceof EntityInfoViewHolder) {
                        ((EntityInfoViewHolder) holder).bind(NewsListFragment.this.infoEntity);
                    }
                    break;

                case 16:
                    if (holder instanceof EntityGridViewHolder) {
                        // A fresh grid adapter is created on every bind. The base class returns
                        // null, which leaves the grid empty.
                        EntityGridAdapter gridAdapter = NewsListFragment.this.createEntityGridAdapter();
                        if (gridAdapter != null) {
                            ((EntityGridViewHolder) holder).binding.entityList.setAdapter(gridAdapter);
                        }
                    }
                    break;
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView;

            switch (viewType) {
                case 0:
                    itemView = inflater.inflate(NewsListFragment.this.getRowLayout(), parent, false);
                    return new PieceViewHolder(itemView);
                case 1:
                // Types 1 and 10 share the loading row layout.
                case 10:
                    itemView = inflater.inflate(R.layout.view_news_list_loading, parent, false);
                    return new BaseViewHolder(itemView);
                case 2:
                    itemView = inflater.inflate(R.layout.view_news_list_title, parent, false);
                    return new SectionTitleViewHolder(itemView);
                case 3:
                    itemView = inflater.inflate(NewsListFragment.this.getNativeAdLayout(), parent, false);
                    return new NativeAdViewHolder(itemView);
                case 4:
                    itemView = inflater.inflate(R.layout.view_news_list_featured, parent, false);
                    return new FeaturedViewHolder(itemView);
                case 5:
                    itemView = inflater.inflate(R.layout.view_news_list_summary, parent, false);
                    return new SummaryViewHolder(itemView);
                case 6:
                    itemView = inflater.inflate(R.layout.view_news_list_do_search, parent, false);
                    return new DoSearchViewHolder(itemView);
                case 7:
                    itemView = inflater.inflate(R.layout.view_news_list_no_search_result, parent, false);
                    return new NoSearchResultViewHolder(itemView);
                case 8:
                    itemView = inflater.inflate(R.layout.view_news_list_entities, parent, false);
                    return new EntitiesViewHolder(itemView);
                case 9:
                    itemView = inflater.inflate(R.layout.view_news_entity_info, parent, false);
                    return new EntityInfoViewHolder(itemView);
                case 11:
                    itemView = inflater.inflate(R.layout.view_news_list_select_user_entities, parent, false);
                    return new SelectUserEntitiesViewHolder(itemView);
                case 12:
                    itemView = inflater.inflate(R.layout.view_news_list_select_user_entities_none_selected, parent, false);
                    return new NoneSelectedViewHolder(itemView);
                case 13:
                    itemView = inflater.inflate(R.layout.view_news_list_rate, parent, false);
                    return new RateViewHolder(itemView);
                case 14:
                    itemView = inflater.inflate(R.layout.view_news_list_feedback, parent, false);
                    return new FeedbackViewHolder(itemView);
                case 15:
                    itemView = inflater.inflate(R.layout.view_news_list_rate_noads, parent, false);
                    return new RateNoAdsViewHolder(itemView);
                case 16:
                    itemView = inflater.inflate(R.layout.view_news_list_entity_grid, parent, false);
                    return new EntityGridViewHolder(itemView);
                case 17:
                    // The share request reuses the rate-no-ads layout through DialogCellBinding,
                    // with its own texts and listeners.
                    itemView = inflater.inflate(R.layout.view_news_list_rate_noads, parent, false);
                    return new ShareRequestViewHolder(itemView);
                // Every negative id placed in pieces needs a matching case here.
                default:
                    return null;
            }
        }

        public final class PieceViewHolder extends BaseViewHolder implements View.OnCreateContextMenuListener {
            public Piece piece;
            public Entity featuredEntity;
            public final View rowView;
            public final NewsCellBinding cellBinding;
            public final TextView titleView;
            public final TextView dateView;
            public final TextView sourceView;
            public final ImageView imageView;
            public final ImageButton favoriteButton;
            public final RippleBackground rippleBackground;

            public PieceViewHolder(View rowView) {
                super(rowView);
                this.rowView = rowView;
                rowView.setOnClickListener(new ActionsClickListener(5, this));
                rowView.setOnCreateContextMenuListener(this);

                this.cellBinding = NewsCellBinding.bind(rowView);
                this.titleView = this.cellBinding.textNewsRowTitle;
                this.dateView = this.cellBinding.textNewsRowDate;
                this.sourceView = this.cellBinding.newsRowSource;
                this.imageView = this.cellBinding.imageNewsRow;
                this.favoriteButton = this.cellBinding.buttonFavorite;
                this.rippleBackground = this.cellBinding.newsRowBackground;

                // colorIndex advances once per created holder, not per bind, so backgrounds cycle
                // through the four colours in creation order: the fifth holder gets index 4 % 4 =
                // 0 again.
                imageView.setBackgroundResource(featuredColors[NewsListFragment.this.colorIndex++ % 4]);

                this.favoriteButton.setOnClickListener(new FavoriteClickListener(3, this));
                View shareButton = rowView.findViewById(R.id.button_share);
                // Share and read-later buttons exist only in some row layouts, so each one is
                // optional.
                if (shareButton != null) {
                    shareButton.setOnClickListener(new ViewActionClickListener(2, this));
                }

                View readLaterButton = rowView.findViewById(R.id.button_read_later);
                if (readLaterButton != null) {
                    readLaterButton.setOnClickListener(new DispatchClickListener(5, this));
                }

                ActionClickListener listener = new ActionClickListener(4, this);
                this.cellBinding.entityReadMore.setOnClickListener(listener);
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                NewsListFragment.this.getActivity().getMenuInflater().inflate(R.menu.cell_menu, menu);
                menu.findItem(R.id.menu_hide_source).setOnMenuItemClickListener(new HideSourceMenuListener(this));
            }

            public final void updateFavoriteButton() {
                if (NewsListFragment.this.pieceStore.isFavorite(this.piece)) {
                    this.favoriteButton.setContentDescription(NewsListFragment.this.getString(R.string.remove_from_favorites));
                    this.favoriteButton.setImageDrawable(NewsListFragment.this.getResources().getDrawable(R.drawable.ic_favorite_red_24dp, null));
                } else {
                    this.favoriteButton.setContentDescription(NewsListFragment.this.getString(R.string.add_to_favorites));
                    this.favoriteButton.setImageDrawable(NewsListFragment.this.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp, null));
                }
            }

            public final void updateReadLaterButton() {
                // Returns early when the row layout has no read-later button.
                ImageView rl = (ImageView) this.rowView.findViewById(R.id.button_read_later);
                if (rl != null) {
                    // Membership goes through Piece equality against the stored read-later list.
                    boolean readLater = NewsListFragment.this.pieceStore.getReadLater().contains(this.piece);
                    if (readLater) {
                        rl.setContentDescription(NewsListFragment.this.getString(R.string.remove_read_later));
                        rl.setImageDrawable(NewsListFragment.this.getResources().getDrawable(R.drawable.ic_baseline_watch_later_filled_24, null));
                    } else {
                        rl.setContentDescription(NewsListFragment.this.getString(R.string.add_read_later));
                        rl.setImageDrawable(NewsListFragment.this.getResources().getDrawable(R.drawable.ic_outline_watch_later_24, null));
                    }
                }
            }
        }

        public class BaseViewHolder extends RecyclerView.ViewHolder {
            public final FeedAdapter adapter = FeedAdapter.this;
            public BaseViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class SectionTitleViewHolder extends BaseViewHolder {
            public final TextView title;

            public SectionTitleViewHolder(View view) {
                super(view);
                this.title = (TextView) view.findViewById(R.id.text_section_title);
            }
        }

        public final class NativeAdViewHolder extends BaseViewHolder {
            public final NativeAdView nativeAdView;
            public final TextView headlineView;
            public final TextView bodyView;
            public final MediaView mediaView;
            public final ImageView iconView;
            public final Button callToActionView;

            public NativeAdViewHolder(View itemView) {
                super(itemView);
                NativeAdBinding nativeAdBinding = NativeAdBinding.bind(itemView);
                this.nativeAdView = nativeAdBinding.nativeAdView;
                this.headlineView = nativeAdBinding.adHeadline;
                this.bodyView = nativeAdBinding.adBody;
                this.mediaView = nativeAdBinding.adMedia;
                this.iconView = nativeAdBinding.adIcon;
                this.callToActionView = nativeAdBinding.adCallToAction;

                this.nativeAdView.setHeadlineView(this.headlineView);
                this.nativeAdView.setBodyView(this.bodyView);
                this.nativeAdView.setIconView(this.iconView);
                this.nativeAdView.setMediaView(this.mediaView);
                this.nativeAdView.setCallToActionView(this.callToActionView);
            }
        }

        public final class FeaturedViewHolder extends BaseViewHolder {
            public Entity entity;
            public final TextView name;
            public final ImageView image;

            public FeaturedViewHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.featured_name);
                this.image = (ImageView) view.findViewById(R.id.featured_image);
                view.setOnClickListener(new FeaturedClickListener(1, this));
            }
        }

        public final class SummaryViewHolder extends BaseViewHolder {
            public SummaryViewHolder(View view) {
                super(view);
                int id = R.id.button_dont_show_summary_notification;
                // id always names the last view looked up, so the exception reports the first
                // missing one.
                Button dismissButton = (Button) ViewBindings.findChildViewById(view, R.id.button_dont_show_summary_notification);
                if (dismissButton != null) {
                    id = R.id.summary_image_1;
                    ImageView image1 = (ImageView) ViewBindings.findChildViewById(view, R.id.summary_image_1);
                    if (image1 != null) {
                        id = R.id.summary_image_2;
                        ImageView image2 = (ImageView) ViewBindings.findChildViewById(view, R.id.summary_image_2);
                        if (image2 != null) {
                            id = R.id.summary_image_3;
                            ImageView image3 = (ImageView) ViewBindings.findChildViewById(view, R.id.summary_image_3);
                            if (image3 != null) {
                                id = R.id.summary_title;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.summary_title) != null) {
                                    CardView root = (CardView) view;
                                    dismissButton.setOnClickListener(new DismissClickListener(6, this));
                                    view.setOnClickListener(new RateClickListener(4, this));

                                    // Show random pictures from the latest news
                                    BaseNewsResponse responseIt = NewsListFragment.this.responseStore.getResponse();
                                    LinkedList<ImageView> imageViews = new LinkedList<>();
                                    imageViews.add(image1);
                                    imageViews.add(image2);
                                    imageViews.add(image3);
                                    Random random = new Random();
                                    for (ImageView imageView : imageViews) {
                                        // A null or empty news list hides the remaining images.
                                        List<Piece> news = responseIt.news;
                                        if (news != null && news.size() != 0) {
                                            Piece randomPiece = responseIt.news.get(random.nextInt(responseIt.news.size()));
                                            // Removing each picked piece keeps the three pictures
                                            // distinct. It also shrinks the list returned by
                                            // getResponse. With two news items, for example, the
                                            // third image is hidden.
                                            responseIt.news.remove(randomPiece);
                                            RequestCreator creator = Picasso.get().load(randomPiece.getImageURL(false));
                                            creator.fit();
                                            creator.centerCrop(17);
                                            creator.into(imageView, null);
                                            continue;
                                        }
                                        imageView.setVisibility(View.GONE);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }

        public final class DoSearchViewHolder extends BaseViewHolder {
            public DoSearchViewHolder(View view) {
                super(view);
                view.setOnClickListener(new SimpleClickListener(4, this));
            }
        }

        public final class NoSearchResultViewHolder extends BaseViewHolder {
            public String title;
            public final TextView textView;

            public NoSearchResultViewHolder(View view) {
                super(view);
                this.textView = (TextView) view.findViewById(R.id.text_section_title);
                view.setOnClickListener(new SimpleClickListener(3, this));
            }
        }

        public final class EntitiesViewHolder extends BaseViewHolder {
            public static final int DEFAULT_POSITION = 0;
            public List<Entity> entities;
            public final EntitiesBinding binding;

            public EntitiesViewHolder(View view) {
                super(view);
                int id = R.id.button_toggle_entities;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.button_toggle_entities);
                if (button != null) {
                    id = R.id.card_0;
                    CardView card0 = (CardView) ViewBindings.findChildViewById(view, R.id.card_0);
                    if (card0 != null) {
                        id = R.id.card_1;
                        CardView card1 = (CardView) ViewBindings.findChildViewById(view, R.id.card_1);
                        if (card1 != null) {
                            id = R.id.card_2;
                            CardView card2 = (CardView) ViewBindings.findChildViewById(view, R.id.card_2);
                            if (card2 != null) {
                                id = R.id.card_container;
                                LinearLayout cardContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.card_container);
                                if (cardContainer != null) {
                                    id = R.id.entity_image_0;
                                    ImageView cardImage0 = (ImageView) ViewBindings.findChildViewById(view, R.id.entity_image_0);
                                    if (cardImage0 != null) {
                                        id = R.id.entity_image_1;
                                        ImageView cardImage1 = (ImageView) ViewBindings.findChildViewById(view, R.id.entity_image_1);
                                        if (cardImage1 != null) {
                                            id = R.id.entity_image_2;
                                            ImageView cardImage2 = (ImageView) ViewBindings.findChildViewById(view, R.id.entity_image_2);
                                            if (cardImage2 != null) {
                                                id = R.id.entity_name_0;
                                                TextView cardText0 = (TextView) ViewBindings.findChildViewById(view, R.id.entity_name_0);
                                                if (cardText0 != null) {
                                                    id = R.id.entity_name_1;
                                                    TextView cardText1 = (TextView) ViewBindings.findChildViewById(view, R.id.entity_name_1);
                                                    if (cardText1 != null) {
                                                        id = R.id.entity_name_2;
                                                        TextView cardText2 = (TextView) ViewBindings.findChildViewById(view, R.id.entity_name_2);
                                                        if (cardText2 != null) {
                                                            id = R.id.title_container;
                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.title_container) != null) {
                                                                this.binding = new EntitiesBinding((ConstraintLayout) view, button, card0, card1, card2, cardContainer, cardImage0, cardImage1, cardImage2, cardText0, cardText1, cardText2);
                                                                // bindEntityCards must run first, because
                                                                // updateExpandState reads the entities it sets.
                                                                this.bindEntityCards();
                                                                this.updateExpandState();
                                                                card0.setOnClickListener(new ViewActionClickListener(3, this));
                                                                card1.setOnClickListener(new DispatchClickListener(6, this));
                                                                card2.setOnClickListener(new ActionClickListener(5, this));
                                                                button.setOnClickListener(new ToggleClickListener(3, this));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }

            /**
             * position must be below the number of entities shown: position 2 needs at least
             * three. Out-of-range taps do nothing.
             */
            public final void selectEntity(int position) {
                List<Entity> list = this.entities;
                if (list != null && list.size() >= position + 1) {
                    Entity entity = this.entities.get(position);
                    AnalyticsLogger analytics = NewsListFragment.this.analytics;
                    Bundle bundle = analytics.createBundle(true); bundle.putString("entity", entity.name);
                    analytics.firebaseAnalytics.logEvent("recent_entity_selected", bundle);
                    EventBus.getDefault().post(new EntitySelectedEvent(entity));
                }
            }

            public final void updateExpandState() {
                // Expanded is the default when the preference has never been set.
                boolean expanded = NewsListFragment.this.prefs.getBoolean("pref_recent_entities_expanded", true);
                EntitiesBinding entitiesBinding = this.binding;
                View container = entitiesBinding.cardContainer;
                List<Entity> list;
                int visibility;
                // The card container is hidden when collapsed or when there are no entities. The
                // button text depends only on the preference.
                if (expanded && (list = this.entities) != null && list.size() > 0) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                container.setVisibility(visibility);
                entitiesBinding.buttonToggleEntities.setText(NewsListFragment.this.getString(expanded ? R.string.action_hide : R.string.action_show));
            }

            public final void bindEntityCards() {
                List<Entity> recent = NewsListFragment.this.recentEntityStore.getRecentEntities();
                this.entities = recent;
                ImageView[] images = new ImageView[]{this.binding.entityImage0, this.binding.entityImage1, this.binding.entityImage2};
                TextView[] names = new TextView[]{this.binding.entityName0, this.binding.entityName1, this.binding.entityName2};
                CardView[] cards = new CardView[]{this.binding.card0, this.binding.card1, this.binding.card2};
                View container = this.binding.cardContainer;
                if (recent != null && recent.size() != 0) {
                    // This only shows the container. A collapsed state is applied by
                    // updateExpandState.
                    if (NewsListFragment.this.prefs.getBoolean("pref_recent_entities_expanded", true)) {
                        container.setVisibility(View.VISIBLE);
                    }

                    if (this.entities.size() > 3) {
                        // At most three entities are kept, one per card. subList is a view on the
                        // list returned by the store.
                        this.entities = this.entities.subList(0, 3);
                    }

                    for (int i = 0; i < 3; ++i) {
                        // Unused cards are made INVISIBLE rather than GONE, so they keep their
                        // space in the row.
                        cards[i].setVisibility(View.INVISIBLE);
                        if (this.entities.size() > i) {
                            cards[i].setVisibility(View.VISIBLE);
                            Entity entity = this.entities.get(i);
                            if (entity != null) {
                                ImageView imgView = images[i];
                                RequestCreator creator = Picasso.get().load(entity.image_url);
                                int placeResource;
                                if (Build.VERSION.SDK_INT > 22) {
                                    placeResource = R.drawable.ic_icon_logo_white;
                                } else {
                                    placeResource = R.mipmap.ic_launcher_round;
                                }
                                creator.placeholder(ContextCompat.getDrawable(NewsListFragment.this.getContext(), placeResource));
                                creator.fit();
                                creator.centerCrop(48);
                                // The callback is given the target view so the result can be
                                // applied to that card's image.
                                creator.into(imgView, new ImageCallback(imgView));
                                names[i].setText(entity.name);
                            }
                        }
                    }
                    return;
                }
                container.setVisibility(View.GONE);
            }
        }

        public final class EntityInfoViewHolder extends BaseViewHolder {
            public Entity entity;
            public final TextView name;
            public final ImageView image;
            public final AppCompatButton button;

            public EntityInfoViewHolder(View view) {
                super(view);
                int id = R.id.btn_entity_notification;
                AppCompatButton btn = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_entity_notification);
                if (btn != null) {
                    id = R.id.entity_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.entity_image);
                    if (imageView != null) {
                        id = R.id.entity_name;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.entity_name);
                        if (nameView != null) {
                            CardView root = (CardView) view;
                            this.name = nameView;
                            this.image = imageView;
                            this.button = btn;
                            // The button is wired once; bind only swaps the entity it acts on.
                            this.button.setOnClickListener(new CardClickListener(5, this));
                            return;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }

            public final void bind(Entity entity) {
                this.entity = entity;
                View root = this.itemView;
                // A null entity hides the whole cell.
                if (entity == null) {
                    root.setVisibility(View.GONE);
                    return;
                }
                root.setVisibility(View.VISIBLE);
                this.name.setText(entity.name);
                RequestCreator creator = Picasso.get().load(entity.image_url);
                creator.fit();
                creator.centerCrop(17);
                creator.into(this.image, null);
                this.updateNotificationButton();
            }

            public final void updateNotificationButton() {
                if (this.entity != null) {
                    boolean isSelected = NewsListFragment.this.notificationCenter.getEntityNotificationIds().contains(this.entity.id);
                    // Selected state uses the primary round background; otherwise a bordered
                    // background is used.
                    int bgDrawable = isSelected ? R.drawable.iab_primary_round_bkg : R.drawable.bkg_button_border;
                    AppCompatButton btn = this.button;
                    btn.setBackgroundResource(bgDrawable);
                    Drawable drawable = AppCompatResources.getDrawable(NewsListFragment.this.getContext(),
                            isSelected ? R.drawable.ic_baseline_notifications_active_24 : R.drawable.ic_notifications_off_24);
                    int accessColor = NewsListFragment.this.getResources().getColor(R.color.colorPrimary);
                    // When selected, text and icon take the theme's textColorOverPrimary;
                    // otherwise they use colorPrimary. Without a context, colorPrimary is kept.
                    if (isSelected && NewsListFragment.this.getContext() != null) {
                        TypedValue outVal = new TypedValue();
                        NewsListFragment.this.getContext().getTheme().resolveAttribute(R.attr.textColorOverPrimary, outVal, true);
                        accessColor = outVal.data;
                    }

                    if (drawable != null) {
                        drawable.setTint(accessColor);
                        btn.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    }

                    btn.setText(NewsListFragment.this.getString(R.string.entity_notification_button_title_short,
                            NewsListFragment.this.getString(isSelected ? R.string.on : R.string.off)));
                    btn.setTextColor(accessColor);
                }
            }
        }

        public final class SelectUserEntitiesViewHolder extends BaseViewHolder {
            public final ImageView backgroundImage0;
            public final ImageView backgroundImage1;
            public List<Entity> userEntities;

            public SelectUserEntitiesViewHolder(View view) {
                super(view);
                backgroundImage0 = (ImageView) view.findViewById(R.id.background_image_0);
                backgroundImage1 = (ImageView) view.findViewById(R.id.background_image_1);
                // The entity list is read once, when the holder is created, so later changes are
                // not picked up by this holder.
                view.setOnClickListener(new CardClickListener(7, this));
                List<Entity> entities = NewsListFragment.this.entityStore.getEntities(false);
                userEntities = entities;
                // Only an empty list falls back to the default entities. A null list stays null
                // and no background is loaded.
                if (entities != null && entities.size() == 0) {
                    userEntities = NewsListFragment.this.entityStore.getDefaultEntities();
                }

                // Start with the first entity that has a picture
                String bkgUrl = null;
                if (userEntities != null && userEntities.size() > 0) {
                    // Picks the first entity with an image. If none has one, bkgUrl ends up null
                    // and nothing is loaded.
                    for (Entity ent : userEntities) {
                        bkgUrl = ent.image_url;
                        if (bkgUrl != null) {
                            break;
                        }
                    }
                }

                if (bkgUrl != null) {
                    loadBackground(bkgUrl);
                }
            }

            public final void loadBackground(final String url) {
                // Cross-fade: the current front picture is copied to the back view, then the front
                // is made transparent and faded in once the new picture loads.
                ImageView front = backgroundImage1;
                if (front.getDrawable() != null) {
                    backgroundImage0.setImageDrawable(front.getDrawable());
                }
                front.setAlpha(0.0F);

                RequestCreator creator = Picasso.get().load(url);
                creator.fit();
                creator.centerCrop(48);
                creator.into(front, new Callback() {
                    @Override
                    public final void onError(Exception e) {
                        // A failed load still fades and schedules the next picture, so one broken
                        // image does not stop the rotation.
                        showNext(url);
                    }

                    // Fades the new picture in and schedules the next entity's picture
                    public final void showNext(String shownUrl) {
                        backgroundImage1.animate().alpha(1.0F);
                        List<Entity> entities = userEntities;
                        if (entities != null && entities.size() > 0) {
                            Iterator<Entity> iterator = userEntities.iterator();
                            int sourceIndex;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    sourceIndex = -1;
                                    break;
                                }
                                Entity entity = iterator.next();
                                // indexOf returns the first equal entity. A URL that is not found
                                // gives -1, so the search restarts at index 0.
                                if (shownUrl.equals(entity.image_url)) {
                                    sourceIndex = userEntities.indexOf(entity);
                                    break;
                                }
                            }
                            sourceIndex++;
                            // Safe modulo, because the list is known to be non-empty here.
                            // Example: with three entities and the shown URL at index 2, start is
                            // 3 % 3 = 0.
                            int start = sourceIndex % userEntities.size();
                            String nextUrl = null;
                            // Tries each entity at most once, wrapping around. If only one entity
                            // has a picture, that same picture is scheduled again.
                            for (int i = 0; i < userEntities.size(); ++i) {
                                nextUrl = userEntities.get((start + i) % userEntities.size()).image_url;
                                if (nextUrl != null) {
                                    break;
                                }
                            }
                            if (nextUrl != null) {
                                // The next picture loads 5000 ms later on the fragment handler.
                                // Tasks still pending are removed in onDestroyView.
                                NewsListFragment.this.handler.postDelayed(new ImageRotationTask(SelectUserEntitiesViewHolder.this, nextUrl), 5000L);
                            }
                        }
                    }

                    @Override
                    public final void onSuccess() {
                        showNext(url);
                    }
                });
            }
        }

        public final class NoneSelectedViewHolder extends BaseViewHolder {
            public NoneSelectedViewHolder(View view) {
                super(view);
                view.setOnClickListener(new CardClickListener(6, this));
            }
        }

        public final class RateViewHolder extends BaseViewHolder {
            public RateViewHolder(View view) {
                super(view);
                int id = R.id.button_dismiss;
                Button dismiss = (Button) ViewBindings.findChildViewById(view, R.id.button_dismiss);
                if (dismiss != null) {
                    id = R.id.button_feedback;
                    Button feedback = (Button) ViewBindings.findChildViewById(view, R.id.button_feedback);
                    if (feedback != null) {
                        id = R.id.button_rate;
                        Button rate = (Button) ViewBindings.findChildViewById(view, R.id.button_rate);
                        if (rate != null) {
                            id = R.id.card_content;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.card_content) != null) {
                                id = R.id.rate_cell_title;
                                TextView textview = (TextView) ViewBindings.findChildViewById(view, R.id.rate_cell_title);
                                if (textview != null) {
                                    CardView root = (CardView) view;
                                    textview.setText(NewsListFragment.this.getString(R.string.app_rate_dialog_title,
                                            NewsListFragment.this.getString(R.string.app_store_name)));
                                    dismiss.setOnClickListener(new RateClickListener(3, this));
                                    feedback.setOnClickListener(new ActionsClickListener(6, this));
                                    rate.setOnClickListener(new FavoriteClickListener(4, this));
                                    return;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }

        public final class FeedbackViewHolder extends BaseViewHolder {
            public FeedbackViewHolder(View view) {
                super(view);
                int id = R.id.button_dismiss;
                Button dismissAction = (Button) ViewBindings.findChildViewById(view, R.id.button_dismiss);
                if (dismissAction != null) {
                    id = R.id.button_feedback;
                    Button feedbackAction = (Button) ViewBindings.findChildViewById(view, R.id.button_feedback);
                    if (feedbackAction != null) {
                        id = R.id.card_content;
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.card_content) != null) {
                            id = R.id.feedback_cell_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.feedback_cell_title);
                            if (title != null) {
                                CardView root = (CardView) view;
                                title.setText(NewsListFragment.this.getString(R.string.help_us_improve_app,
                                        NewsListFragment.this.getString(R.string.app_store_name)));
                                dismissAction.setOnClickListener(new DismissClickListener(4, this));
                                feedbackAction.setOnClickListener(new RateClickListener(2, this));
                                return;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }

        public final class RateNoAdsViewHolder extends BaseViewHolder {
            public RateNoAdsViewHolder(View view) {
                super(view);
                DialogCellBinding binding = DialogCellBinding.bind(view);
                String title = NewsListFragment.this.getString(R.string.app_rate_dialog_title,
                        NewsListFragment.this.getString(R.string.app_store_name));
                binding.textTitle.setText(title);
                FeaturedClickListener dismissClick = new FeaturedClickListener(2, this);
                binding.buttonDismiss.setOnClickListener(dismissClick);
                DismissClickListener rateClick = new DismissClickListener(5, this);
                binding.buttonAction.setOnClickListener(rateClick);
            }
        }

        public final class EntityGridViewHolder extends BaseViewHolder {
            public final EntityGridBinding binding;

            public EntityGridViewHolder(View view) {
                super(view);
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.entity_list);
                if (recyclerView == null) {
                    // Without the entity_list view, the holder cannot be built.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.entity_list)));
                }

                ConstraintLayout rootView = (ConstraintLayout) view;
                this.binding = new EntityGridBinding(rootView, recyclerView);
                NewsListFragment.this.getContext();
                // The inner grid uses NpaGridLayoutManager's default settings.
                recyclerView.setLayoutManager(new NpaGridLayoutManager());
            }
        }

        public final class ShareRequestViewHolder extends BaseViewHolder {
            public ShareRequestViewHolder(View view) {
                super(view);
                DialogCellBinding binding = DialogCellBinding.bind(view);
                String title = NewsListFragment.this.getString(R.string.share_request_title,
                        NewsListFragment.this.getString(R.string.app_store_name));
                binding.textTitle.setText(title);
                binding.textMessage.setText(R.string.share_request_message);
                ShareClickListener dismissAction = new ShareClickListener(3, this);
                binding.buttonDismiss.setOnClickListener(dismissAction);
                Button shareButton = binding.buttonAction;
                shareButton.setText(R.string.share);
                shareButton.setOnClickListener(new ShareRequestClickListener(3, this));
            }
        }
    }
}
