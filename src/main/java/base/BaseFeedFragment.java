package base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.daldaro.hotgossip.database.DatabaseHelper;

import analytics.AnalyticsLogger;
import rating.AppRateManager;
import repository.PieceRepository;

// What every news list holds: analytics, the piece store, the rate prompt, the database.
public class BaseFeedFragment extends Fragment {
    public AnalyticsLogger analytics;
    public AnalyticsLogger logger;
    public AnalyticsLogger analyticsLogger;
    public PieceRepository repository;
    public AppRateManager rateHelper;
    public DatabaseHelper database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        this.analytics = AnalyticsLogger.getInstance(context);
        this.logger = this.analytics;
        this.analyticsLogger = this.analytics;
        this.repository = PieceRepository.getInstance(context);
        this.rateHelper = AppRateManager.getInstance(context);
        this.database = DatabaseHelper.getInstance(context);
    }
}
