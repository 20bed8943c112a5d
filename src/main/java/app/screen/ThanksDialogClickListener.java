package app.screen;

import android.content.DialogInterface;

// OK of the thank-you dialog after a requested share
public final class ThanksDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
