package listeners;

import android.content.DialogInterface;

/**
 * OK button of the loyal-user reward dialog.
 */
public class RewardDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
