package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.relevanpress.atomo.R;

public final class DialogRatingBinding {
    public final LinearLayout rootView;
    public final RatingBar ratingBar;
    public final CheckBox slowCheckBox;
    public final CheckBox adsCheckBox;
    public final CheckBox sourcesCheckBox;
    public final EditText feedbackInput;
    public final Button buttonSend;

    private DialogRatingBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        ratingBar = rootView.findViewById(R.id.rating_bar);
        slowCheckBox = rootView.findViewById(R.id.slow_check_box);
        adsCheckBox = rootView.findViewById(R.id.ads_check_box);
        sourcesCheckBox = rootView.findViewById(R.id.sources_check_box);
        feedbackInput = rootView.findViewById(R.id.feedback_input);
        buttonSend = rootView.findViewById(R.id.button_send);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogRatingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_rating, null, false));
    }

    public static DialogRatingBinding bind(View rootView) {
        return new DialogRatingBinding(rootView);
    }
}
