package com.daldaro.hotgossip.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.aemerse.slider.model.CarouselItem;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.social.SocialShareHelper;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.relevanpress.atomo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.AnalyticsLogger;
import api.NewsApi;
import app.screen.ActionClickListener;
import app.screen.ActionsClickListener;
import app.screen.BaseAdActivity;
import app.screen.DetailScrollListener;
import app.screen.ViewActionClickListener;
import app.translation.RateManager;
import clicks.DispatchClickListener;
import databinding.LayoutGalleryBinding;
import repository.PieceRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tasks.LoadPageTask;
import viewer.ImageSaveView;

// the article screen: the piece's page in a WebView, or its list's images in gallery mode
public class DetailActivity extends BaseAdActivity implements ImageSaveView.Listener, View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, Callback<NewsResponse> {
    public static final String EXTRA_LINK = "extra_link";
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    public static final String EXTRA_LIST = "extra_list";
    public static final String EXTRA_GALLERY = "extra_gallery";

    public RateManager preferences;
    public AnalyticsLogger logger;
    public PieceRepository repository;
    public DetailBottomSheet.SheetAdapter adapter;
    public BottomSheetBehavior<DetailBottomSheet> bottomSheetBehavior;
    public ExtendedFloatingActionButton sheetButton;
    public ExtendedFloatingActionButton.OnChangedCallback fabCallback = new SheetButtonCallback();
    public LayoutGalleryBinding galleryBinding;
    public CarouselItem galleryImage;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public NestedScrollView contentScroll;
    public WebView webView;
    public ImageSaveView imageSaveView;
    public LinearLayout sourcesContainer;
    public Button sourcesButton;
    public CheckBox bookmarkButton;

    public String url;
    public Piece piece;
    public ArrayList<Piece> list;
    public boolean fromNotification;
    public boolean newsOpenedCounted;
    public int contentHeight;
    public boolean bottomSheetButtonShown;
    public boolean scroll25Logged;
    public boolean scroll50Logged;
    public boolean scroll75Logged;

    public static Intent createIntent(Context context, String link, boolean fromNotification, List<Piece> list) {
        Intent intent = new Intent(context, DetailActivity.class).putExtra(EXTRA_LINK, link)
                .putExtra(EXTRA_FROM_NOTIFICATION, fromNotification);
        if (list != null) {
            // the feed's lists hold placeholder rows (ads, prompts) with ids <= 0
            ArrayList<Piece> pieces = new ArrayList<>();
            for (Object item : list) {
                if (item instanceof Piece && ((Piece) item).id > 0L) {
                    pieces.add((Piece) item);
                }
            }
            intent.putExtra(EXTRA_LIST, pieces);
        }
        return fromNotification ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        this.logger = this.analytics;
        this.preferences = this.shareManager;
        this.repository = PieceRepository.getInstance(this);
        this.preferences.stats.addCard();
        Intent intent = getIntent();
        this.url = intent.getStringExtra(EXTRA_LINK);
        this.fromNotification = intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
        this.list = (ArrayList<Piece>) intent.getSerializableExtra(EXTRA_LIST);
        this.contentScroll = findViewById(R.id.content_scroll);
        this.webView = findViewById(R.id.web_view);
        this.imageSaveView = findViewById(R.id.image_save_view);
        this.sourcesContainer = findViewById(R.id.sources_container);
        this.sourcesButton = findViewById(R.id.button_sources);
        this.bookmarkButton = findViewById(R.id.button_bookmark);
        this.bookmarkButton.setOnClickListener(new DispatchClickListener(2, this));
        this.sourcesButton.setOnClickListener(new ViewActionClickListener(0, this));
        findViewById(R.id.button_action).setOnClickListener(new ActionsClickListener(1, this));
        // the "more news" button starts hidden and small; DetailScrollListener extends and shows it
        this.sheetButton = findViewById(R.id.button_bottom_sheet);
        this.sheetButton.setExtended(false);
        this.sheetButton.setOnClickListener(new ActionClickListener(0, this));
        DetailBottomSheet bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheet.setup(this);
        this.bottomSheetBehavior = bottomSheet.bottomSheetBehavior;
        this.adapter = bottomSheet.adapter;
        this.galleryBinding = LayoutGalleryBinding.bind(findViewById(R.id.gallery));
        if (intent.getBooleanExtra(EXTRA_GALLERY, false)) {
            showGallery();
        } else {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setWebViewClient(new WebViewClient());
            this.contentScroll.setOnScrollChangeListener(new DetailScrollListener(this));
            this.contentScroll.getViewTreeObserver().addOnGlobalLayoutListener(this);
            // the offline copy DownloadPiecesJob keeps for read-later pieces, else the link
            Piece stored = this.repository.getPieceByLink(this.url);
            File page = stored == null ? null : DownloadPiecesJob.getPageFile(this, stored);
            try (Scanner scanner = new Scanner(page)) {
                this.webView.loadDataWithBaseURL(this.url, scanner.useDelimiter("\\A").next(), "text/html", "UTF-8", this.url);
            } catch (Exception e) {
                this.webView.loadUrl(this.url);
            }
        }
        loadPiece();
    }

    // the piece by its link: from the database, else from the server
    public final void loadPiece() {
        Piece stored = this.repository.getPieceByLink(this.url);
        if (stored != null) {
            showPiece(stored);
        } else if (this.url != null) {
            NewsApi.getService().getNewsByUrl(this.url).enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
        if (!isFinishing() && response.body() != null && response.body().news != null && !response.body().news.isEmpty()) {
            runOnUiThread(() -> showPiece(response.body().news.get(0)));
        }
    }

    @Override
    public void onFailure(Call<NewsResponse> call, Throwable t) {
    }

    public final void showPiece(Piece piece) {
        this.piece = piece;
        this.repository.setOpened(piece);
        if (this.fromNotification) {
            NotificationCenter.getInstance(this).onNotificationOpened(piece);
        }
        getSupportActionBar().setTitle(piece.source != null ? piece.source : "");
        this.bookmarkButton.setChecked(this.repository.isBookmarked(piece));
        if (this.galleryBinding.getRoot().getVisibility() != View.VISIBLE) {
            this.imageSaveView.setPiece(piece, this);
        }
        this.adapter.setPieces(this.list, piece);
        this.sourcesButton.setVisibility(getOtherSources().isEmpty() ? View.GONE : View.VISIBLE);
    }

    // gallery mode: the images of the list it was opened from, starting at the opened piece
    public final void showGallery() {
        this.contentScroll.setVisibility(View.GONE);
        this.galleryBinding.getRoot().setVisibility(View.VISIBLE);
        ArrayList<CarouselItem> items = new ArrayList<>();
        int start = 0;
        for (Piece p : this.list != null ? this.list : new ArrayList<Piece>()) {
            String image = p.getImageURL(true);
            if (image != null && !image.isEmpty()) {
                if (p.link != null && p.link.equals(this.url)) {
                    start = items.size();
                }
                items.add(new CarouselItem(image, p.title));
            }
        }
        this.galleryBinding.carousel.setData(items);
        this.galleryBinding.carousel.setCurrentPosition(start);
        this.galleryBinding.buttonNext.setOnClickListener(new clicks.ActionClickListener(0, this.galleryBinding.carousel));
        this.galleryBinding.buttonPrevious.setOnClickListener(new DispatchClickListener(0, this.galleryBinding.carousel));
        this.galleryBinding.buttonReload.setOnClickListener(new clicks.ActionClickListener(3, this));
        this.galleryBinding.buttonSave.setOnClickListener(this);
    }

    // pieces of the list on the same people from other publishers
    public final List<Piece> getOtherSources() {
        ArrayList<Piece> others = new ArrayList<>();
        for (Piece p : this.list != null && this.piece.entities != null ? this.list : others) {
            if (p.entities != null && p.source != null && !p.source.equals(this.piece.source)
                    && p.entities.stream().anyMatch(this.piece.entities::contains)) {
                others.add(p);
            }
        }
        return others;
    }

    public final void toggleSources() {
        if (this.sourcesContainer.getChildCount() > 0) {
            this.sourcesContainer.removeAllViews();
            return;
        }
        for (Piece p : getOtherSources()) {
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, this.sourcesContainer, false);
            row.setText(p.source + ": " + p.title);
            row.setTag(p);
            row.setOnClickListener(this);
            this.sourcesContainer.addView(row);
        }
    }

    // the action button shares the piece
    public final void handleActionClick() {
        if (this.piece != null) {
            this.logger.logShare(this.piece);
        }
        SocialShareHelper.getInstance(this).share(this.piece, this.url,
                this.piece != null ? this.piece.title : this.url, this, "detail");
    }

    public final void openPiece(Piece other) {
        startActivity(createIntent(this, other.link, false, this.list));
    }

    // a row of the other sources opens its piece; the gallery's save button saves the current image
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            openPiece((Piece) v.getTag());
        } else if (this.galleryBinding.carousel.getData().isEmpty()) {
            Toast.makeText(this, R.string.error_image_download, Toast.LENGTH_SHORT).show();
        } else {
            this.galleryImage = this.galleryBinding.carousel.getData().get(this.galleryBinding.carousel.getCurrentPosition());
            v.setVisibility(View.GONE);
            this.executor.execute(new LoadPageTask(4, this, this.galleryImage.getImageUrl(), v));
        }
    }

    @Override
    public void onSaveRequested(Piece piece) {
        Bundle bundle = this.logger.createBundle(true);
        bundle.putLong("news_id", piece.id);
        this.logger.firebaseAnalytics.logEvent("detail_image_save", bundle);
    }

    // the scroll range of the content, which DetailScrollListener's thresholds are shares of
    @Override
    public void onGlobalLayout() {
        this.contentHeight = this.contentScroll.getChildAt(0).getHeight() - this.contentScroll.getHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.newsOpenedCounted) {
            this.newsOpenedCounted = true;
            this.adsManager.onNewsOpened();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (this.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        if (this.fromNotification && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        this.executor.shutdown();
        this.webView.destroy();
        super.onDestroy();
    }

    // once extended, the "more news" button is shown
    public static final class SheetButtonCallback extends ExtendedFloatingActionButton.OnChangedCallback {
        @Override
        public void onExtended(ExtendedFloatingActionButton button) {
            button.show();
        }
    }
}
