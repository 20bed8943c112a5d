package com.daldaro.hotgossip.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;

import ads.AdManager;
import analytics.AnalyticsLogger;
import clicks.DispatchClickListener;
import app.translation.AppConfig;
import common.KeyboardUtils;
import repository.EntityRepository;
import databinding.FragmentSearchNewsBinding;
import events.FetchErrorEvent;
import events.PieceSelectedEvent;
import events.SearchEvent;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.api.job.FetchEntityInfoJob;
import com.daldaro.hotgossip.api.job.FetchEntitySuggestionsJob;
import com.daldaro.hotgossip.api.job.FetchSuggestionsJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.api.job.SearchNewsJob;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.api.response.EntitiesResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.util.NpaLinearLayoutManager;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search screen built on the news list. Rows with negative ids are placeholders: -9 entity info,
 * -2 section header, -1 "searching", -7 no results, -3 premium offer.
 */
public class SearchNewsListFragment extends NewsListFragment implements TextView.OnEditorActionListener {
    public static final int START_OFFSET = 0;

    public FragmentSearchNewsBinding binding;

    public Timer searchTimer;

    public EntityRepository searchRepository;

    public int recentCount = -1;

    public String query;
    public ImageView clearButton;
    public FrameLayout resultsContainer;
    public LinearLayout suggestionsContainer;
    public ConstraintLayout suggestionsParent;
    public RecyclerView newsList2;

    public SearchNewsResponse lastSearchResponse;
    public AbstractList suggestedTitles = new LinkedList();

    public AutoCompleteAdapter autoCompleteAdapter;
    public AutoCompleteTextView searchInput;

    public SuggestionAdapter suggestionAdapter;

    @Override
    public String getAdUnitId() {
        return AppConfig.SEARCH_AD_UNIT_ID;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchRepository = EntityRepository.getInstance(getContext());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_search_news;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = FragmentSearchNewsBinding.bind(view);

        searchInput = binding.layoutToolbar.editSearch;
        clearButton = binding.layoutToolbar.btnClear;
        resultsContainer = binding.resultsContainer;
        suggestionsContainer = binding.suggestionsContainer;
        suggestionsParent = binding.suggestionsParent;
        newsList2 = binding.listSuggestions;

        clearButton.setOnClickListener(v -> searchInput.setText(""));
        binding.textContactUs.setOnClickListener(new DispatchClickListener(7, this));

        searchInput.addTextChangedListener(searchTextWatcher);
        searchInput.setOnEditorActionListener(this);

        Context context = getActivity();
        ArrayList entities = searchRepository.getEntities(null, false);
        autoCompleteAdapter = new AutoCompleteAdapter(context, entities);
        // Shows entity completions after the first character.
        searchInput.setThreshold(1);
        searchInput.setAdapter(autoCompleteAdapter);
        searchInput.setOnItemClickListener((parent, itemView, position, id) -> {
            // Finds the entity by the text shown in the row. Nothing happens if no entity has that
            // name.
            Entity entity = searchRepository.findEntity(((TextView) itemView).getText().toString());
            if (entity != null) {
                applyQuery(entity.name);
            }
        });

        // Hide the keyboard and clear the input focus once the list is scrolled.
        newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (SearchNewsListFragment.this.searchInput.hasFocus()) {
                    SearchNewsListFragment.this.searchInput.clearFocus();
                    KeyboardUtils.hideKeyboard(getActivity(), SearchNewsListFragment.this.searchInput);
                }
            }
        });

        suggestionAdapter = new SuggestionAdapter();
        newsList2.setLayoutManager(new NpaLinearLayoutManager());
        newsList2.setAdapter(suggestionAdapter);
    }

    @Override
    public void onPieceOpened(Piece piece) {
        // Local rows sit after the optional entity info row (index 0) and the "recently read"
        // header. With an entity and recentCount 3, local pieces fill indices 2..4, so anything
        // past 4 came from the remote search. When recentCount is -1, every row past the info row
        // counts as remote.
        if (pieces.indexOf(piece) > recentCount + (infoEntity != null ? 1 : 0)) {
            analyticsLogger.logPieceOpened(piece, "search");
        } else {
            analyticsLogger.logPieceOpened(piece, "search_local");
        }
    }

    public final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i1, int i2) {
            final boolean hasText = !text.toString().isEmpty();

            if (hasText) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(@NonNull Editable s) {
            String newQuery = searchInput.getText().toString().trim();
            // Skips text that matches the search already sent, such as whitespace-only edits.
            if (query != null && query.equals(newQuery))
                return;

            if (newQuery != null && newQuery.length() > 0) {
                if (!newQuery.equals(query))
                    runSearch(newQuery);
            } else {
                // Empty input cancels the pending remote search and clears the results, so
                // updateVisibility shows the suggestions.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                query = null;
                pieces.clear();

                updateVisibility();
            }
        }
    };

    public void applyQuery(String query) {
        searchInput.setText(query);
        runSearch(query);

        searchInput.clearFocus();
        KeyboardUtils.hideKeyboard(getActivity(), searchInput);

        settingsStore.addSearchQuery(query);
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the given query on recently read news and, for queries of at least three characters,
     * schedules a remote search.
     *
     * @param text Search text.
     */
    public void runSearch(final String text) {
        final List<Piece> list = new ArrayList<>();
        loadingMore = false;

        infoEntity = searchRepository.findEntity(text);
        if (infoEntity != null) {
            // Reserves index 0 for the entity info row. onEntityInfoUpdated rebinds that position
            // when the info arrives.
            list.add(new Piece(-9L));
            FetchEntityInfoJob.schedule(getContext(), infoEntity.id);
        }

        Dao<Piece, Long> pieceDao = database.pieceDao;
        List<Piece> pieces;
        try {
            SelectArg titleArg = new SelectArg();
            // Takes at most the 3 most recently opened pieces whose title contains the text.
            // Pieces that were never opened are excluded.
            QueryBuilder<Piece, Long> builder = pieceDao.queryBuilder();
            builder.limit(3L);
            builder.orderBy("last_opened", false);
            Where<Piece, Long> where = builder.where();
            where.isNotNull("last_opened");
            where.and();
            where.like("title", titleArg);
            PreparedQuery<Piece> preparedQuery = builder.prepare();
            // Set after prepare. The argument is bound at query time, and the wildcards make it a
            // substring match on the lowercased text.
            titleArg.setValue("%" + text.toLowerCase() + "%");
            pieces = pieceDao.query(preparedQuery);
        } catch (Exception e) {
            Log.d("pd.o", "getLastOpened", e);
            pieces = null;
        }

        if (pieces != null && pieces.size() > 0) {
            Piece header = new Piece();
            header.id = -2L;
            header.title = getString(R.string.recently_read);
            list.add(header);
            list.addAll(pieces);
            // -1 marks "no local rows", which onPieceOpened depends on.
            recentCount = pieces.size();
        } else {
            recentCount = -1;
        }

        // Shorter texts only search local history, and no remote request is made.
        if (text.length() >= 3) {
            // Counts real pieces (id > 0) in the list being replaced. The "other news" header
            // appears only if local rows exist and the previous list held real results.
            int length = this.pieces == null || this.pieces.size() == 0
                    ? 0 : (int) this.pieces.stream().filter(p -> p.id > 0).count();

            if (list.size() > 0 && length > 0) {
                Piece header = new Piece();
                header.id = -2L;
                header.title = getString(R.string.other_news);
                list.add(header);
            }

            Piece searching = new Piece();
            searching.id = -1L;
            list.add(searching);

            if (searchTimer != null) {
                searchTimer.cancel();
                searchTimer = null;
            }

            searchTimer = new Timer();
            // Waits 500 ms and cancels any earlier timer, so fast typing sends only the last text.
            // The task runs on the Timer's thread, not the main thread.
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    fetchRemoteSearch(text);
                }
            }, 500);
        }

        this.pieces = list;
        updateVisibility();

        adapter.reloadItems();
    }

    public void fetchRemoteSearch(String query) {
        // && binds tighter than ||, so a null query always returns here. A repeat of the current
        // query without a pending retry also returns, and it clears this.query so the next
        // identical search goes through.
        if (query == null || query.equals(this.query) && !retryPending) {
            this.query = null;
            return;
        }

        // Stored so a retry can schedule the same search again.
        setPendingAction(() -> SearchNewsJob.schedule(getContext(), query, null));

        this.query = query;
        this.loadingMore = false;

        AnalyticsLogger al = analyticsLogger;
        Bundle b = al.createBundle(true);
        b.putString("query", query);
        al.firebaseAnalytics.logEvent("search", b);

        SearchNewsJob.schedule(getContext(), query, null);
    }

    public void updateVisibility() {
        if (pieces != null && pieces.size() > 0) {
            suggestionsParent.setVisibility(View.GONE);
            resultsContainer.setVisibility(View.VISIBLE);
        } else if (searchInput.getText().length() < 3) {
            suggestionsParent.setVisibility(View.VISIBLE);
            resultsContainer.setVisibility(View.GONE);
        }

        suggestionsContainer.setVisibility(suggestedTitles != null && suggestedTitles.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestionsUpdated(SearchSuggestionResponse response) {
        this.suggestedTitles = new ArrayList();

        for (Entity title : response.popular) {
            this.suggestedTitles.add(title.name);
        }

        suggestionAdapter.notifyDataSetChanged();
        updateVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsResponse(NewsResponse response) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickySearch(SearchEvent searchEvent) {
        applyQuery(searchEvent.query);
        EventBus.getDefault().removeStickyEvent(searchEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchNewsResponse(SearchNewsResponse response) {
        synchronized (this) {
            this.retryPending = false;
            pendingAction = null;
        }

        // Remove the placeholder rows
        pieces.remove(new Piece(-1L));
        pieces.remove(new Piece(-7L));

        // A first-page response for a query other than the current one is stale and is dropped.
        // The placeholders above are still removed either way.
        if (response.startOffset == START_OFFSET
                && (this.query == null || !response.query.equals(this.query))) {
            return;
        }

        // A later page must continue from the current anchor. Otherwise the list changed since it
        // was requested, and appending it would misplace rows.
        if (response.startOffset != START_OFFSET && response.lastId != getAnchorPiece().id) {
            return;
        }

        List<Piece> newPieces = new ArrayList<>(pieces);
        List<Piece> receivedNews = new ArrayList(response.news);
        // Drops pieces already shown, so overlapping pages add no duplicates.
        receivedNews.removeAll(newPieces);

        // Tests the raw response rather than the deduplicated list. A page that only repeats shown
        // pieces still goes down the normal path.
        if (response.news.size() == 0) {
            receivedNews.add(new Piece(-7L, response.query));

            newPieces.addAll(receivedNews);
            pieces = newPieces;
            updateVisibility();
            adapter.reloadItems();
            loadingMore = false;

            return;
        }

        boolean showPremium = AppConfig.PREMIUM_OFFER_ENABLED && AdManager.getInstance(getContext()).shouldShowOffers();
        if (showPremium) {
            Piece offer = new Piece();
            offer.id = -3L;
            // Puts the offer at index 3, or at the end of shorter pages. With 2 received pieces it
            // lands at index 2.
            receivedNews.add(Math.min(3, receivedNews.size()), offer);
        }

        // Keep the previous anchor when the received page has none.
        Piece anchor = findLastValidPiece(receivedNews);
        anchorPiece = anchor != null ? anchor : anchorPiece;

        newPieces.addAll(filterHiddenSources(receivedNews));

        pieces = newPieces;
        loadingMore = response.has_more;

        updateVisibility();
        adapter.reloadItems();

        lastSearchResponse = response;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchError(FetchErrorEvent fetchError) {
        if (SearchNewsJob.class.equals(fetchError.jobClass)) {
            showConnectionError();
        }
    }

    @Override
    public void openPieceWithList(Piece piece, int position, boolean startReading) {
        super.openPieceWithList(piece, position, true);
        settingsStore.addSearchQuery(query);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEntitySuggestionsUpdated(EntitiesResponse response) {
        autoCompleteAdapter.clear();
        autoCompleteAdapter.addAll(searchRepository.getEntities(null, false));
        autoCompleteAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEntityInfoUpdated(EntitiesInfoResponse response) {
        // Only the first returned entity is used, and only if it is still the one being shown.
        Entity entity = response.entities != null && response.entities.size() > 0
                ? response.entities.get(0) : null;

        if (entity == null || !entity.equals(infoEntity) || pieces.size() <= 0) {
            return;
        }

        infoEntity = entity;
        RecyclerView.ViewHolder viewHolder = newsList.findViewHolderForAdapterPosition(0);
        if (viewHolder instanceof FeedAdapter.EntityInfoViewHolder) {
            ((FeedAdapter.EntityInfoViewHolder) viewHolder).bind(entity);
        }
    }

    @Override
    public void onContentCleared() {
        // Registered first so a failed request can be retried. lastSearchResponse tells the job
        // which page comes next.
        setPendingAction(this::onContentCleared);
        Piece anchor = getAnchorPiece();
        if (anchor == null) {
            return;
        }

        SearchNewsJob.schedule(getContext(), query, lastSearchResponse);
        Bundle bundle = analyticsLogger.createBundle(true);
        analyticsLogger.firebaseAnalytics.logEvent("load_more_search", bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A piece selected elsewhere opens a search for its entity. Otherwise an empty field gets
        // focus and the keyboard.
        PieceSelectedEvent pieceSelectedEvent = EventBus.getDefault().getStickyEvent(PieceSelectedEvent.class);
        if (pieceSelectedEvent != null) {
            applyQuery(pieceSelectedEvent.entity.name);
            EventBus.getDefault().removeStickyEvent(pieceSelectedEvent);
        } else if (searchInput.getText().length() == 0) {
            searchInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
        }

        GossipWorker.enqueue(getContext(),
                new OneTimeWorkRequest.Builder(FetchSuggestionsJob.class)
                        .setConstraints(GossipWorker.getConstraints()).build(),
                FetchSuggestionsJob.class);
        GossipWorker.enqueue(getContext(),
                new OneTimeWorkRequest.Builder(FetchEntitySuggestionsJob.class)
                        .setConstraints(GossipWorker.getConstraints()).build(),
                FetchEntitySuggestionsJob.class);

        updateVisibility();
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(getActivity(), searchInput);
            searchInput.clearFocus();
            String query = searchInput.getText().toString();
            if (!query.trim().equals(this.query)) {
                runSearch(query);
            }
        }

        // Returning false lets the default editor-action handling run as well.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(getActivity(), searchInput);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a scheduled remote search from firing after the view is gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
    }

    public final class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.BaseViewHolder> {
        /**
         * Sentinel strings that mark header rows in buildItems. They must not equal any real
         * history entry or suggestion.
         */
        private final String TITLE_HISTORY = "!!SUBS<>_TITLE_HISTORY";
        private final String TITLE_SUGGESTED = "!!SUBS<>_TITLE_SUGGESTED";

        @Override
        public int getItemCount() {
            // buildItems is rebuilt on every call, so counts and positions always reflect the
            // current history and suggestions.
            return buildItems().size();
        }

        @Override
        public int getItemViewType(int position) {
            ArrayList items = buildItems();
            // Positions beyond the list fall back to the popular header type.
            if (position >= items.size()) {
                return 1;
            }

            String title = (String) items.get(position);
            if (TITLE_HISTORY.equals(title)) {
                return 0;
            } else if (TITLE_SUGGESTED.equals(title)) {
                return 1;
            }

            return 2;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 0:
                    viewHolder = new HistoryHeaderViewHolder(inflater.inflate(R.layout.view_news_list_title, parent, false));
                    break;
                case 1:
                    viewHolder = new PopularHeaderViewHolder((inflater.inflate(R.layout.view_news_list_title, parent, false)));
                    break;
                case 2:
                    viewHolder = new SuggestionViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
                    break;
                default:
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
            if (getItemViewType(position) == 2 && viewHolder instanceof SuggestionViewHolder) {
                SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) viewHolder;
                String title = (String) buildItems().get(position);

                suggestionViewHolder.label.setText(title);
            }
        }

        public ArrayList buildItems() {
            ArrayList items = new ArrayList();

            List<String> history = settingsStore.getSearchHistory();
            if (history.size() > 0) {
                items.add(TITLE_HISTORY);
                items.addAll(history);
            }

            // The popular header is always added, even when there are no suggestions.
            items.add(TITLE_SUGGESTED);
            items.addAll(suggestedTitles);

            return items;
        }

        public class BaseViewHolder extends RecyclerView.ViewHolder {

            public BaseViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public final class SuggestionViewHolder extends BaseViewHolder {
            public final TextView label;

            public SuggestionViewHolder(View itemView) {
                super(itemView);

                label = (TextView) itemView;

                itemView.setOnClickListener(view -> applyQuery(label.getText().toString()));
            }
        }

        public final class PopularHeaderViewHolder extends BaseViewHolder {
            public PopularHeaderViewHolder(@NonNull View itemView) {
                super(itemView);

                ((TextView) itemView.findViewById(R.id.text_section_title))
                        .setText(R.string.popular_searches);
            }
        }

        public final class HistoryHeaderViewHolder extends BaseViewHolder {
            public HistoryHeaderViewHolder(@NonNull View itemView) {
                super(itemView);

                ((TextView) itemView.findViewById(R.id.text_section_title))
                        .setText(R.string.recent_searches_title);

                TextView actionButton = itemView.findViewById(R.id.btn_action);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.recent_searches_clear);
                actionButton.setOnClickListener(v -> {
                    // Clearing the history removes its header and rows on the next buildItems.
                    settingsStore.clearSearchHistory();

                    suggestionAdapter.notifyDataSetChanged();
                    updateVisibility();
                });
            }
        }
    }
}
