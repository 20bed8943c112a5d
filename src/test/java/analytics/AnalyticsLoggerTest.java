package analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    @Test
    public void usageDaysCountDistinctDays() {
        AnalyticsLogger logger = AnalyticsLogger.getInstance(RuntimeEnvironment.getApplication());
        int before = logger.getUsageDays();
        logger.trackResume();
        logger.trackResume();
        assertEquals(before + 1, logger.getUsageDays());
        logger.prefs.edit().putString("pref_analytics_last_day", "20000101").apply();
        logger.trackResume();
        assertEquals(before + 2, logger.getUsageDays());
    }
}
