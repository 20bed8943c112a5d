package com.daldaro.hotgossip.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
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
    public BottomSheetBehavior<DetailBottomSheet> bottomSheetBehavior;
    public AnalyticsLogger analytics;
    public RecyclerView list;
    public SheetAdapter adapter;

    public DetailBottomSheet(Context context) {
        super(context);
    }

    public DetailBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(DetailActivity activity) {
        this.analytics = activity.analytics;
        this.bottomSheetBehavior = new BottomSheetBehavior<>();
        this.bottomSheetBehavior.setHideable(true);
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        ((CoordinatorLayout.LayoutParams) getLayoutParams()).setBehavior(this.bottomSheetBehavior);
        findViewById(R.id.button_close_sheet).setOnClickListener(new ActionClickListener(5, this));
        this.list = findViewById(R.id.sheet_list);
        this.list.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new SheetAdapter(activity);
        this.list.setAdapter(this.adapter);
    }

    // rows: 0 title, 1 the piece being read, 2 a tip for the first openings, then the other pieces
    public static final class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.RowHolder> {
        public static final int TIP_OPENINGS = 3;
        public final DetailActivity activity;
        public final List<Piece> pieces = new ArrayList<>();

        public SheetAdapter(DetailActivity activity) {
            this.activity = activity;
        }

        public void setPieces(List<Piece> list, Piece current) {
            pieces.clear();
            if (list != null) {
                for (Piece p : list) {
                    if (p.id > 0L && !p.equals(current)) {
                        pieces.add(p);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return 3 + pieces.size();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RowHolder(view);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.piece = null;
            holder.text.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.text.setText(R.string.detail_more_news);
            } else if (position == 1) {
                Piece current = activity.piece;
                holder.text.setText(activity.getString(R.string.detail_now_reading,
                        current != null && current.title != null ? current.title : activity.url));
            } else if (position == 2) {
                SharedPreferences prefs = activity.preferences.prefs;
                holder.text.setText(R.string.detail_sheet_tip);
                holder.text.setVisibility(prefs.getInt("pref_bottom_sheet_open", 0) <= TIP_OPENINGS ? View.VISIBLE : View.GONE);
            } else {
                holder.piece = pieces.get(position - 3);
                holder.text.setText(holder.piece.title);
            }
        }

        public final class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView text;
            public Piece piece;

            public RowHolder(View itemView) {
                super(itemView);
                this.text = (TextView) itemView;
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
