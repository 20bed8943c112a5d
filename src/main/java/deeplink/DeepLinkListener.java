package deeplink;

import com.daldaro.hotgossip.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class DeepLinkListener implements OnSuccessListener<PendingDynamicLinkData> {
    public final MainActivity activity;

    public DeepLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData data) {
        if (data != null && data.getLink() != null) {
            activity.handleDeepLink(data.getLink().toString());
        }
    }
}
