package rating;

import android.app.Activity;
import android.app.Dialog;

import com.relevanpress.atomo.R;

import analytics.AnalyticsLogger;
import databinding.DialogRatingBinding;

// stars, the three reasons and a feedback text; send is clicks.ActionClickListener code 1
public final class RatingDialog {
    public final Activity activity;
    public final AppRateManager listener;
    public final AnalyticsLogger logger;
    public final DialogRatingBinding binding;
    public Dialog dialog;

    public RatingDialog(Activity activity, AppRateManager listener) {
        this.activity = activity;
        this.listener = listener;
        this.logger = AnalyticsLogger.getInstance(activity);
        this.binding = DialogRatingBinding.inflate(activity.getLayoutInflater());
    }

    public void show() {
        binding.buttonSend.setOnClickListener(new clicks.ActionClickListener(1, this));
        dialog = new android.app.AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_rate_dialog_title, activity.getString(R.string.app_store_name)))
                .setView(binding.getRoot()).setNegativeButton(R.string.rate_later, null).show();
    }
}
