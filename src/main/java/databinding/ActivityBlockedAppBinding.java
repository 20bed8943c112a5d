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

    private ActivityBlockedAppBinding(LinearLayout rootView, TextView textMessage, EditText priceInput, Button buttonPay) {
        this.rootView = rootView;
        this.textMessage = textMessage;
        this.priceInput = priceInput;
        this.buttonPay = buttonPay;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBlockedAppBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_blocked_app, null, false));
    }

    public static ActivityBlockedAppBinding bind(View rootView) {
        return new ActivityBlockedAppBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.text_message),
                (EditText) rootView.findViewById(R.id.price_input),
                (Button) rootView.findViewById(R.id.button_pay));
    }
}
