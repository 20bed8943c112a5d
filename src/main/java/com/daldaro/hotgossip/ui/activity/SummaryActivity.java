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

    public PieceRepository repository;
    public NewsListAdapter adapter;
    public final ArrayList<Piece> pieces = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        this.repository = PieceRepository.getInstance(this);
        ArrayList<Long> ids = (ArrayList<Long>) getIntent().getSerializableExtra(EXTRA_PIECE_IDS);
        if (ids != null) {
            for (Long id : ids) {
                Piece piece = this.repository.getPiece(id);
                if (piece != null) {
                    this.pieces.add(piece);
                }
            }
        }
        String date = getIntent().getStringExtra(EXTRA_DATE_STRING);
        TextView dateView = findViewById(R.id.summary_date);
        dateView.setText(date != null ? getString(R.string.summary_title_date, date) : getString(R.string.title_summary));
        RecyclerView list = findViewById(R.id.summary_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new NewsListAdapter(this, this.pieces);
        list.setAdapter(this.adapter);
        AnalyticsLogger.getInstance(this).logSummaryOpen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bookmarks and read-later may have changed in the article screen
        this.adapter.notifyDataSetChanged();
    }
}
