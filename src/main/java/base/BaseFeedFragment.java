package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.daldaro.hotgossip.database.DatabaseHelper;

import analytics.AnalyticsLogger;
import rating.AppRateManager;
import repository.PieceRepository;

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
        this.analytics = this.logger = this.analyticsLogger = AnalyticsLogger.getInstance(getContext());
        this.repository = PieceRepository.getInstance(getContext());
        this.rateHelper = AppRateManager.getInstance(getContext());
        this.database = DatabaseHelper.getInstance(getContext());
    }
}
