package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.relevanpress.atomo.R;

public final class DialogCellBinding implements ViewBinding {
    private final CardView rootView;
    public final Button buttonAction;
    public final Button buttonDismiss;
    public final TextView textMessage;
    public final TextView textTitle;

    private DialogCellBinding(CardView rootView, Button buttonAction, Button buttonDismiss, TextView textMessage, TextView textTitle) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.buttonDismiss = buttonDismiss;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static DialogCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_news_list_rate_noads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCellBinding bind(View rootView) {
        int id = R.id.button_action;
        Button buttonAction = ViewBindings.findChildViewById(rootView, id);
        if (buttonAction != null) {
            id = R.id.button_dismiss;
            Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
            if (buttonDismiss != null) {
                id = R.id.text_message;
                TextView textMessage = ViewBindings.findChildViewById(rootView, id);
                if (textMessage != null) {
                    id = R.id.text_title;
                    TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                    if (textTitle != null) {
                        return new DialogCellBinding((CardView) rootView, buttonAction, buttonDismiss, textMessage, textTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
