package app.screen;

import android.content.DialogInterface;

// OK of a message dialog
public class ContactDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
