// Stand-in for an R8 lambda group inside ML Kit (an OnCompleteListener): code 0 = report a failed usage record.
package logging;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class UsageRecordCallback implements OnCompleteListener<Object> {
    private final int code;

    public UsageRecordCallback(UsageRecorder recorder, int code) {
        this.code = code;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (code == 0 && !task.isSuccessful()) {
            Log.w("UsageRecorder", "usage not recorded", task.getException());
        }
    }
}
