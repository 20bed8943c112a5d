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
    public SummaryAdapter summaryAdapter = new SummaryAdapter();
    public List<Piece> summaryPieces = new ArrayList<>();
    public String date;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.newsList.setAdapter(this.summaryAdapter);
        if (this.summaryPieces.isEmpty()) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.summaryPieces = filterHiddenSources(this.summaryPieces);
        this.summaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        setPendingAction(this::reload);
        if (this.summaryPieces.isEmpty()) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        NewsApi.getService().getDailySummary().enqueue(new Callback<DailySummaryResponse>() {
            @Override
            public void onResponse(Call<DailySummaryResponse> call, Response<DailySummaryResponse> response) {
                onSummaryLoaded(response.body());
            }

            @Override
            public void onFailure(Call<DailySummaryResponse> call, Throwable t) {
                onSummaryLoaded(null);
            }
        });
    }

    public final void onSummaryLoaded(DailySummaryResponse response) {
        if (getView() == null) {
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
        this.summaryPieces = filterHiddenSources(response.news);
        this.summaryAdapter.notifyDataSetChanged();
    }

    public void onMoreClicked(View view) {
        this.logger.firebaseAnalytics.logEvent("summary_more", this.logger.createBundle(true));
        EventBus.getDefault().post(new LatestNewsEvent());
    }

    // the date (type 0), the pieces (1), the "more" row (2)
    public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SummaryNewsListFragment fragment = SummaryNewsListFragment.this;

        @Override
        public int getItemCount() {
            return summaryPieces.isEmpty() ? 0 : summaryPieces.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : position == getItemCount() - 1 ? 2 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.view_news_list_title, parent, false)) {};
            }
            if (viewType == 2) {
                return new MoreViewHolder(inflater.inflate(R.layout.view_summary_more, parent, false));
            }
            return new SummaryViewHolder(inflater.inflate(R.layout.view_summary_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                ((TextView) holder.itemView.findViewById(R.id.text_section_title)).setText(date);
            } else if (holder instanceof SummaryViewHolder) {
                ((SummaryViewHolder) holder).bind(summaryPieces.get(position - 1));
            }
        }

        public class SummaryViewHolder extends RecyclerView.ViewHolder {
            public final SummaryAdapter parent = SummaryAdapter.this;
            public final View rowView;
            public Piece piece;

            public SummaryViewHolder(View rowView) {
                super(rowView);
                this.rowView = rowView;
                rowView.findViewById(R.id.button_read_later).setOnClickListener(new ActionsClickListener(7, this));
                rowView.setOnClickListener(v -> openPiece(this.piece, getAdapterPosition() - 1, summaryPieces));
            }

            public final void bind(Piece piece) {
                this.piece = piece;
                ((TextView) rowView.findViewById(R.id.summary_row_title)).setText(piece.title);
                ((TextView) rowView.findViewById(R.id.summary_row_source)).setText(piece.source);
                Picasso.get().load(piece.getImageURL(false)).fit().centerCrop().into((ImageView) rowView.findViewById(R.id.summary_row_image));
                boolean readLater = repository.getReadLater().contains(piece);
                ImageView readLaterButton = rowView.findViewById(R.id.button_read_later);
                readLaterButton.setContentDescription(getString(readLater ? R.string.remove_read_later : R.string.add_read_later));
                readLaterButton.setImageResource(readLater ? R.drawable.ic_baseline_watch_later_filled_24 : R.drawable.ic_outline_watch_later_24);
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
