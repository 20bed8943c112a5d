package databinding;

import android.view.View;
import android.widget.EditText;

public final class LayoutSearchBarBinding {
    public final EditText rootView;
    public final EditText searchInput;

    private LayoutSearchBarBinding(EditText rootView) {
        this.rootView = rootView;
        this.searchInput = rootView;
    }

    public EditText getRoot() {
        return rootView;
    }

    public static LayoutSearchBarBinding bind(View rootView) {
        return new LayoutSearchBarBinding((EditText) rootView);
    }
}
