package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.database.model.Piece;
import com.relevanpress.atomo.R;

import java.util.ArrayList;

import adapters.NewsListAdapter;
import analytics.AnalyticsLogger;
import repository.PieceRepository;

// the daily summary a deep link or notification names: its pieces under its date
public class SummaryActivity extends AppCompatActivity {
    public static final String EXTRA_PIECE_IDS = "extra_piece_ids";
    public static final String EXTRA_DATE_STRING = "extra_date_string";

    public NewsListAdapter adapter;
    public final ArrayList<Piece> pieces = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        ArrayList<Long> ids = (ArrayList<Long>) getIntent().getSerializableExtra(EXTRA_PIECE_IDS);
        for (Long id : ids != null ? ids : new ArrayList<Long>()) {
            Piece piece = PieceRepository.getInstance(this).getPiece(id);
            if (piece != null) {
                this.pieces.add(piece);
            }
        }
        ((TextView) findViewById(R.id.summary_date)).setText(getString(R.string.summary_title_date, getIntent().getStringExtra(EXTRA_DATE_STRING)));
        RecyclerView list = findViewById(R.id.summary_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter = new NewsListAdapter(this, this.pieces));
        AnalyticsLogger.getInstance(this).logSummaryOpen();
    }

    // bookmarks and read-later may have changed in the article screen
    @Override
    public void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
    }
}
