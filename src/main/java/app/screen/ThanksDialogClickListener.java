package app.screen;

public final class ThanksDialogClickListener extends ContactDialogClickListener {
}
