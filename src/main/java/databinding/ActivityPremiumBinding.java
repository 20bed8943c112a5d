package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.relevanpress.atomo.R;

public final class ActivityPremiumBinding {
    public final LinearLayout rootView;
    public final Button buttonYearly;

    private ActivityPremiumBinding(LinearLayout rootView, Button buttonYearly) {
        this.rootView = rootView;
        this.buttonYearly = buttonYearly;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPremiumBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_premium, null, false));
    }

    public static ActivityPremiumBinding bind(View rootView) {
        return new ActivityPremiumBinding((LinearLayout) rootView, (Button) rootView.findViewById(R.id.button_yearly));
    }
}
