package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.relevanpress.atomo.R;

public final class ActivityBlockedAppBinding {
    public final LinearLayout rootView;
    public final TextView textMessage;
    public final EditText priceInput;
    public final Button buttonPay;

    private ActivityBlockedAppBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        textMessage = rootView.findViewById(R.id.text_message);
        priceInput = rootView.findViewById(R.id.price_input);
        buttonPay = rootView.findViewById(R.id.button_pay);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBlockedAppBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_blocked_app, null, false));
    }

    public static ActivityBlockedAppBinding bind(View rootView) {
        return new ActivityBlockedAppBinding(rootView);
    }
}
