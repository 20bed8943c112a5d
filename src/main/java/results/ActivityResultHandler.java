package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.screen.BaseAdActivity;

public class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public static final int REQUEST_SHARE = 6055;

    public final BaseAdActivity activity;

    public ActivityResultHandler(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.onActivityResult(REQUEST_SHARE, result.getResultCode(), result.getData());
    }
}
