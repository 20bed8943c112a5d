package app.screen;

import android.content.DialogInterface;

// OK of the contact-us dialog
public final class ContactDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
