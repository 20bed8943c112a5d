// Stand-in for ML Kit's usage-recording Runnable.
package logging;

import java.util.Date;

import com.google.android.gms.tasks.TaskCompletionSource;

public class UsageRecordTask implements Runnable {
    private final UsageRecorder recorder;
    private final Date date;
    private final long period;
    private final Stopwatch stopwatch;
    private final TaskCompletionSource<Object> done;

    public UsageRecordTask(UsageRecorder recorder, Date date, long period, Stopwatch stopwatch, TaskCompletionSource<Object> done) {
        this.recorder = recorder;
        this.date = date;
        this.period = period;
        this.stopwatch = stopwatch;
        this.done = done;
    }

    @Override
    public void run() {
        recorder.record(date, period, stopwatch.elapsedMillis());
        done.getTask().setResult(null);
    }
}
