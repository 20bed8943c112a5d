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

import androidx.core.widget.NestedScrollView;

import com.aemerse.slider.model.CarouselItem;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.social.SocialShareHelper;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.relevanpress.atomo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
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
import crash.CrashReporter;
import databinding.LayoutGalleryBinding;
import repository.PieceRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tasks.LoadPageTask;
import viewer.ImageSaveView;

// the article screen: the piece's page in a WebView, or its list's images in gallery mode
public class DetailActivity extends BaseAdActivity implements ImageSaveView.Listener, View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    public static final String EXTRA_LINK = "extra_link";
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    public static final String EXTRA_LIST = "extra_list";
    public static final String EXTRA_GALLERY = "extra_gallery";

    public RateManager preferences;
    public AnalyticsLogger logger;
    public PieceRepository repository;
    public DetailBottomSheet bottomSheet;
    public DetailBottomSheet.SheetAdapter adapter;
    public BottomSheetBehavior<DetailBottomSheet> bottomSheetBehavior;
    public ExtendedFloatingActionButton sheetButton;
    public ExtendedFloatingActionButton.OnChangedCallback fabCallback;
    public LayoutGalleryBinding galleryBinding;
    public CarouselItem galleryImage;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public NestedScrollView contentScroll;
    public WebView webView;
    public ImageSaveView imageSaveView;
    public LinearLayout sourcesContainer;
    public Button sourcesButton;
    public CheckBox bookmarkButton;
    public View progress;

    public String url;
    public Piece piece;
    public ArrayList<Piece> list;
    public boolean fromNotification;
    public boolean galleryMode;
    public boolean newsOpenedCounted = false;
    public int contentHeight = 0;
    public boolean bottomSheetButtonShown = false;
    public boolean scroll25Logged = false;
    public boolean scroll50Logged = false;
    public boolean scroll75Logged = false;

    public static Intent createIntent(Context context, String link, boolean fromNotification, List<Piece> list) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_LINK, link);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification);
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
        if (fromNotification) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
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
        this.galleryMode = intent.getBooleanExtra(EXTRA_GALLERY, false);

        this.progress = findViewById(R.id.progress_detail);
        this.contentScroll = findViewById(R.id.content_scroll);
        this.webView = findViewById(R.id.web_view);
        this.imageSaveView = findViewById(R.id.image_save_view);
        this.sourcesContainer = findViewById(R.id.sources_container);
        this.sourcesButton = findViewById(R.id.button_sources);
        this.bookmarkButton = findViewById(R.id.button_bookmark);
        this.bookmarkButton.setEnabled(false);
        this.bookmarkButton.setOnClickListener(new DispatchClickListener(2, this));
        this.sourcesButton.setOnClickListener(new ViewActionClickListener(0, this));
        findViewById(R.id.button_action).setOnClickListener(new ActionsClickListener(1, this));

        // the "more news" button starts hidden and small; DetailScrollListener extends and shows it
        this.sheetButton = findViewById(R.id.button_bottom_sheet);
        this.sheetButton.setIconResource(android.R.drawable.ic_menu_more);
        this.sheetButton.setExtended(false);
        this.sheetButton.setVisibility(View.GONE);
        this.sheetButton.setOnClickListener(new ActionClickListener(0, this));
        this.fabCallback = new SheetButtonCallback();
        this.bottomSheet = findViewById(R.id.bottom_sheet);
        this.bottomSheet.setup(this);
        this.bottomSheetBehavior = this.bottomSheet.bottomSheetBehavior;
        this.adapter = this.bottomSheet.adapter;
        this.adapter.setPieces(this.list, null);

        this.galleryBinding = LayoutGalleryBinding.bind(findViewById(R.id.gallery));
        if (this.galleryMode) {
            showGallery();
        } else {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setWebViewClient(new PageClient());
            this.contentScroll.setOnScrollChangeListener(new DetailScrollListener(this));
            this.contentScroll.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        loadPiece();
    }

    // the piece by its link: from the database, else from the server
    public final void loadPiece() {
        if (this.url == null) {
            this.progress.setVisibility(View.GONE);
            return;
        }
        Piece stored = this.repository.getPieceByLink(this.url);
        loadContent(stored);
        if (stored != null) {
            showPiece(stored);
            return;
        }
        NewsApi.getService().getNewsByUrl(this.url).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.body() != null && response.body().news != null
                        && !response.body().news.isEmpty()) {
                    List<Piece> news = response.body().news;
                    repository.savePieces(news, false);
                    showPiece(news.get(0));
                } else {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    // the page: the offline copy DownloadPiecesJob keeps for read-later pieces, else the link
    public final void loadContent(Piece stored) {
        if (this.galleryMode) {
            return;
        }
        File page = stored != null ? DownloadPiecesJob.getPageFile(this, stored) : null;
        if (page != null && page.exists()) {
            try (InputStream in = new FileInputStream(page)) {
                ByteArrayOutputStream html = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    html.write(buffer, 0, n);
                }
                this.webView.loadDataWithBaseURL(this.url, html.toString("UTF-8"), "text/html", "UTF-8", this.url);
                return;
            } catch (IOException e) {
                CrashReporter.getInstance().record(e);
            }
        }
        this.webView.loadUrl(this.url);
    }

    public final void showPiece(Piece piece) {
        this.piece = piece;
        this.repository.setOpened(piece);
        getSupportActionBar().setTitle(piece.source != null ? piece.source : "");
        this.bookmarkButton.setEnabled(true);
        this.bookmarkButton.setChecked(this.repository.isBookmarked(piece));
        if (!this.galleryMode) {
            this.imageSaveView.setPiece(piece, this);
        }
        this.adapter.setPieces(this.list, piece);
        this.sourcesButton.setVisibility(getOtherSources().isEmpty() ? View.GONE : View.VISIBLE);
        if (!this.galleryMode) {
            this.progress.setVisibility(View.GONE);
        }
    }

    // gallery mode: the images of the list it was opened from, starting at the opened piece
    public final void showGallery() {
        this.contentScroll.setVisibility(View.GONE);
        this.progress.setVisibility(View.GONE);
        this.galleryBinding.getRoot().setVisibility(View.VISIBLE);
        ArrayList<CarouselItem> items = new ArrayList<>();
        int start = 0;
        if (this.list != null) {
            for (Piece p : this.list) {
                String image = p.getImageURL(true);
                if (image == null || image.isEmpty()) {
                    continue;
                }
                if (this.url != null && this.url.equals(p.link)) {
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

    public final void saveGalleryImage(View button) {
        List<CarouselItem> data = this.galleryBinding.carousel.getData();
        if (data.isEmpty()) {
            android.widget.Toast.makeText(this, R.string.error_image_download, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        this.galleryImage = data.get(this.galleryBinding.carousel.getCurrentPosition());
        button.setVisibility(View.GONE);
        this.executor.execute(new LoadPageTask(4, this, this.galleryImage.a, button));
    }

    // pieces of the list on the same people from other publishers
    public final List<Piece> getOtherSources() {
        ArrayList<Piece> others = new ArrayList<>();
        if (this.piece == null || this.piece.entities == null || this.list == null) {
            return others;
        }
        for (Piece p : this.list) {
            if (p.equals(this.piece) || p.entities == null || p.source == null || p.source.equals(this.piece.source)) {
                continue;
            }
            for (Long entity : p.entities) {
                if (this.piece.entities.contains(entity)) {
                    others.add(p);
                    break;
                }
            }
        }
        return others;
    }

    public final void toggleSources() {
        if (this.sourcesContainer.getVisibility() == View.VISIBLE) {
            this.sourcesContainer.setVisibility(View.GONE);
            return;
        }
        this.sourcesContainer.removeAllViews();
        for (Piece p : getOtherSources()) {
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, this.sourcesContainer, false);
            row.setText(p.source + ": " + p.title);
            row.setTag(p);
            row.setOnClickListener(this);
            this.sourcesContainer.addView(row);
        }
        this.sourcesContainer.setVisibility(View.VISIBLE);
    }

    // the action button shares the piece
    public final void handleActionClick() {
        String title = this.piece != null ? this.piece.title : getSupportActionBar().getTitle().toString();
        if (this.piece != null) {
            this.logger.logShare(this.piece);
        }
        SocialShareHelper.getInstance(this).share(this.piece, this.url, title, this, "detail");
    }

    public final void openPiece(Piece other) {
        startActivity(createIntent(this, other.link, false, this.list));
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Piece) {
            openPiece((Piece) v.getTag());
        } else {
            saveGalleryImage(v);
        }
    }

    @Override
    public void onSaveRequested(Piece piece) {
        Bundle bundle = this.logger.createBundle(true);
        bundle.putLong("news_id", piece.id);
        this.logger.tracker.logEvent(bundle, "detail_image_save");
    }

    // the scroll range of the content, which DetailScrollListener's thresholds are shares of
    @Override
    public void onGlobalLayout() {
        View content = this.contentScroll.getChildAt(0);
        if (content != null) {
            this.contentHeight = content.getHeight() - this.contentScroll.getHeight();
        }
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

    public final class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
        }
    }

    // once extended, the "more news" button is shown
    public static final class SheetButtonCallback extends ExtendedFloatingActionButton.OnChangedCallback {
        @Override
        public void onExtended(ExtendedFloatingActionButton button) {
            button.show();
        }
    }
}
