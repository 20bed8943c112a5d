package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.relevanpress.atomo.R;

public final class LayoutSearchBarBinding {
    public final FrameLayout rootView;
    public final EditText searchInput;

    private LayoutSearchBarBinding(FrameLayout rootView, EditText searchInput) {
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutSearchBarBinding bind(View rootView) {
        return new LayoutSearchBarBinding((FrameLayout) rootView, (EditText) rootView.findViewById(R.id.search_input));
    }
}
