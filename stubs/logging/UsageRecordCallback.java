// Stand-in for an R8 lambda group inside ML Kit (an OnCompleteListener): code 0 = report a failed usage record.
package logging;

import android.util.Log;

import tasks.PendingResult;

public final class UsageRecordCallback implements PendingResult.CompleteListener<Object> {
    private final UsageRecorder recorder;
    private final int code;

    public UsageRecordCallback(UsageRecorder recorder, int code) {
        this.recorder = recorder;
        this.code = code;
    }

    @Override
    public void onComplete(PendingResult<Object> task) {
        if (code == 0 && !task.isSuccessful()) {
            Log.w("UsageRecorder", "usage not recorded (" + recorder.records.size() + " kept)", task.getException());
        }
    }
}
