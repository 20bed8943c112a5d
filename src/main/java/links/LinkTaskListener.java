package links;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class LinkTaskListener implements OnCompleteListener<PendingDynamicLinkData> {

    @Override
    public void onComplete(Task<PendingDynamicLinkData> task) {
        if (!task.isSuccessful() && task.getException() != null) {
            FirebaseCrashlytics.getInstance().recordException(task.getException());
        }
    }
}
