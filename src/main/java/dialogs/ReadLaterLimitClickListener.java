package dialogs;

// The same OK button, as reached from DispatchClickListener.
public final class ReadLaterLimitClickListener extends ReadLaterLimitDialogListener {
}
