// Stand-in for ML Kit's API-usage telemetry recorder: keeps one usage record a period, on its own thread.
package logging;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UsageRecorder {
    public static final long period = 86400000L;

    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "usage-recorder");
        thread.setDaemon(true);
        return thread;
    });
    public final List<String> records = new ArrayList<>();
    private long lastRecorded;

    public synchronized void record(Date date, long period, long elapsedMillis) {
        if (date.getTime() - lastRecorded >= period) {
            lastRecorded = date.getTime();
            records.add(date + " " + elapsedMillis + " ms");
        }
    }
}
