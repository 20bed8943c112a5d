package adapters;

import dialogs.ReadLaterLimitDialogListener;

public final class NewsListAdapterListener extends ReadLaterLimitDialogListener {
}
