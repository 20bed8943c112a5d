package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.relevanpress.atomo.R;

public final class DialogCellBinding implements ViewBinding {
    public final CardView rootView;
    public final Button buttonAction;
    public final Button buttonDismiss;
    public final TextView textMessage;
    public final TextView textTitle;

    private DialogCellBinding(View root) {
        this.rootView = (CardView) root;
        this.buttonAction = root.findViewById(R.id.button_action);
        this.buttonDismiss = root.findViewById(R.id.button_dismiss);
        this.textMessage = root.findViewById(R.id.text_message);
        this.textTitle = root.findViewById(R.id.text_title);
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static DialogCellBinding bind(View rootView) {
        return new DialogCellBinding(rootView);
    }
}
