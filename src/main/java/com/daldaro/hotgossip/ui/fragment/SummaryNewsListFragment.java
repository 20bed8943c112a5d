package com.daldaro.hotgossip.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import api.NewsApi;
import app.screen.ActionsClickListener;
import app.screen.ViewActionClickListener;
import events.LatestNewsEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The daily summary: its date, its pieces with a read-later button each, and a row leading to the full feed.
public class SummaryNewsListFragment extends NewsListFragment {
    public SummaryAdapter summaryAdapter;
    public List<Piece> summaryPieces = new ArrayList<>();
    public String date;
    public boolean loading = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.summaryAdapter = new SummaryAdapter(this);
        this.newsList.setAdapter(this.summaryAdapter);
        this.refreshLayout.setOnRefreshListener(this::loadSummary);
        if (this.summaryPieces.isEmpty()) {
            loadSummary();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Piece> shown = filterHiddenSources(this.summaryPieces);
        if (shown.size() != this.summaryPieces.size()) {
            this.summaryPieces = shown;
            this.summaryAdapter.notifyDataSetChanged();
        }
    }

    public final void loadSummary() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        setPendingAction(this::loadSummary);
        if (this.summaryPieces.isEmpty() && !this.refreshLayout.isRefreshing()) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        NewsApi.getService().getDailySummary().enqueue(new Callback<DailySummaryResponse>() {
            @Override
            public void onResponse(Call<DailySummaryResponse> call, Response<DailySummaryResponse> response) {
                final DailySummaryResponse body = response.isSuccessful() ? response.body() : null;
                handler.post(() -> onSummaryLoaded(body));
            }

            @Override
            public void onFailure(Call<DailySummaryResponse> call, Throwable t) {
                handler.post(() -> onSummaryLoaded(null));
            }
        });
    }

    public final void onSummaryLoaded(DailySummaryResponse response) {
        this.loading = false;
        if (!isAdded() || getView() == null) {
            return;
        }
        this.refreshLayout.setRefreshing(false);
        this.progressBar.setVisibility(View.GONE);
        if (response == null) {
            showConnectionError();
            return;
        }
        setPendingAction(null);
        this.date = response.date;
        this.pieceStore.savePieces(response.news, false);
        this.summaryPieces = filterHiddenSources(response.news != null ? response.news : new ArrayList<Piece>());
        this.summaryAdapter.notifyDataSetChanged();
    }

    public void onMoreClicked(View view) {
        Bundle bundle = this.logger.createBundle(true);
        this.logger.tracker.logEvent(bundle, "summary_more");
        EventBus.getDefault().post(new LatestNewsEvent());
    }

    public static class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TYPE_DATE = 0;
        public static final int TYPE_PIECE = 1;
        public static final int TYPE_MORE = 2;

        public final SummaryNewsListFragment fragment;

        public SummaryAdapter(SummaryNewsListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return this.fragment.summaryPieces.isEmpty() ? 0 : this.fragment.summaryPieces.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_DATE;
            }
            return position == getItemCount() - 1 ? TYPE_MORE : TYPE_PIECE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_DATE) {
                return new DateViewHolder(inflater.inflate(R.layout.view_news_list_title, parent, false));
            }
            if (viewType == TYPE_MORE) {
                return new MoreViewHolder(inflater.inflate(R.layout.view_summary_more, parent, false));
            }
            return new SummaryViewHolder(inflater.inflate(R.layout.view_summary_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DateViewHolder) {
                ((DateViewHolder) holder).title.setText(this.fragment.date);
            } else if (holder instanceof SummaryViewHolder) {
                ((SummaryViewHolder) holder).bind(this.fragment.summaryPieces.get(position - 1));
            }
        }

        public class DateViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public DateViewHolder(View view) {
                super(view);
                this.title = view.findViewById(R.id.text_section_title);
            }
        }

        public class SummaryViewHolder extends RecyclerView.ViewHolder {
            public final SummaryAdapter parent = SummaryAdapter.this;
            public final View rowView;
            public final TextView titleView;
            public final TextView sourceView;
            public final ImageView imageView;
            public final ImageView readLaterButton;
            public Piece piece;

            public SummaryViewHolder(View rowView) {
                super(rowView);
                this.rowView = rowView;
                this.titleView = rowView.findViewById(R.id.summary_row_title);
                this.sourceView = rowView.findViewById(R.id.summary_row_source);
                this.imageView = rowView.findViewById(R.id.summary_row_image);
                this.readLaterButton = rowView.findViewById(R.id.button_read_later);
                this.readLaterButton.setOnClickListener(new ActionsClickListener(7, this));
                rowView.setOnClickListener(v -> {
                    if (this.piece != null) {
                        parent.fragment.openPiece(this.piece, getAdapterPosition() - 1, parent.fragment.summaryPieces);
                    }
                });
            }

            public final void bind(Piece piece) {
                this.piece = piece;
                this.titleView.setText(piece.title);
                this.sourceView.setText(piece.source);
                Picasso.get().load(piece.getImageURL(false)).fit().centerCrop().into(this.imageView);
                boolean readLater = parent.fragment.repository.getReadLater().contains(piece);
                this.readLaterButton.setContentDescription(parent.fragment.getString(readLater ? R.string.remove_read_later : R.string.add_read_later));
                this.readLaterButton.setImageResource(readLater ? R.drawable.ic_baseline_watch_later_filled_24 : R.drawable.ic_outline_watch_later_24);
            }
        }

        public class MoreViewHolder extends RecyclerView.ViewHolder {
            public final SummaryAdapter parent = SummaryAdapter.this;

            public MoreViewHolder(View view) {
                super(view);
                view.setOnClickListener(new ViewActionClickListener(5, this));
            }
        }
    }
}
