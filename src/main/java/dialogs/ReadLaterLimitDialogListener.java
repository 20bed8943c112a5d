package dialogs;

import android.content.DialogInterface;

// OK of the "read later limit reached" dialog.
public class ReadLaterLimitDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
