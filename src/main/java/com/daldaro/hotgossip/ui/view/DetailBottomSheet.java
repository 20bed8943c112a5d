package com.daldaro.hotgossip.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.relevanpress.atomo.R;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsLogger;
import app.screen.ActionClickListener;

// the "more news" sheet of the article screen: the other pieces of the list it was opened from
public class DetailBottomSheet extends LinearLayout {
    public BottomSheetBehavior<DetailBottomSheet> bottomSheetBehavior = new BottomSheetBehavior<>();
    public AnalyticsLogger analytics;
    public SheetAdapter adapter;

    public DetailBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(DetailActivity activity) {
        this.analytics = activity.analytics;
        this.bottomSheetBehavior.setHideable(true);
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        ((CoordinatorLayout.LayoutParams) getLayoutParams()).setBehavior(this.bottomSheetBehavior);
        findViewById(R.id.button_close_sheet).setOnClickListener(new ActionClickListener(5, this));
        RecyclerView list = findViewById(R.id.sheet_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(this.adapter = new SheetAdapter(activity));
    }

    // rows: 0 title, 1 the piece being read, 2 a tip for the first openings, then the other pieces
    public static final class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.RowHolder> {
        public final DetailActivity activity;
        public final List<Piece> pieces = new ArrayList<>();

        public SheetAdapter(DetailActivity activity) {
            this.activity = activity;
        }

        public void setPieces(List<Piece> list, Piece current) {
            pieces.clear();
            pieces.addAll(list != null ? list : pieces);
            pieces.remove(current);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return 3 + pieces.size();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            holder.piece = position > 2 ? pieces.get(position - 3) : null;
            text.setVisibility(position != 2 || activity.preferences.prefs.getInt("pref_bottom_sheet_open", 0) <= 3 ? View.VISIBLE : View.GONE);
            text.setText(position == 0 ? activity.getString(R.string.detail_more_news) : position == 1
                    ? activity.getString(R.string.detail_now_reading, activity.piece != null ? activity.piece.title : activity.url)
                    : position == 2 ? activity.getString(R.string.detail_sheet_tip) : holder.piece.title);
        }

        public final class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public Piece piece;

            public RowHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (piece != null) {
                    activity.openPiece(piece);
                }
            }
        }
    }
}
