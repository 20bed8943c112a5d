package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class ActivityPremiumBinding {
    public final LinearLayout rootView;
    public final Button buttonYearly;

    private ActivityPremiumBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        buttonYearly = rootView.findViewById(com.relevanpress.atomo.R.id.button_yearly);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPremiumBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(com.relevanpress.atomo.R.layout.activity_premium, null, false));
    }

    public static ActivityPremiumBinding bind(View rootView) {
        return new ActivityPremiumBinding(rootView);
    }
}
