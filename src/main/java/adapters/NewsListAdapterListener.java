package adapters;

import dialogs.ReadLaterLimitDialogListener;

// The same OK button, as reached from NewsListAdapter's rows.
public final class NewsListAdapterListener extends ReadLaterLimitDialogListener {
}
