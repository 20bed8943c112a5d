package dialogs;

public final class ReadLaterLimitClickListener extends ReadLaterLimitDialogListener {
}
