// Stand-in for ML Kit's usage-recording Runnable.
package logging;

import java.util.Date;

import tasks.ResultSource;

public class UsageRecordTask implements Runnable {
    private final UsageRecorder recorder;
    private final Date date;
    private final long period;
    private final Stopwatch stopwatch;
    private final ResultSource<Object> done;

    public UsageRecordTask(UsageRecorder recorder, Date date, long period, Stopwatch stopwatch, ResultSource<Object> done) {
        this.recorder = recorder;
        this.date = date;
        this.period = period;
        this.stopwatch = stopwatch;
        this.done = done;
    }

    @Override
    public void run() {
        recorder.record(date, period, stopwatch.elapsedMillis());
        done.result.setResult(null);
    }
}
