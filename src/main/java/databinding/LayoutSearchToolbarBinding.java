package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.relevanpress.atomo.R;

public final class LayoutSearchToolbarBinding implements ViewBinding {
    private final Toolbar rootView;
    public final ImageView btnClear;
    public final AutoCompleteTextView editSearch;

    private LayoutSearchToolbarBinding(Toolbar rootView) {
        this.rootView = rootView;
        this.btnClear = rootView.findViewById(R.id.btn_clear);
        this.editSearch = rootView.findViewById(R.id.edit_search);
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static LayoutSearchToolbarBinding bind(View rootView) {
        return new LayoutSearchToolbarBinding((Toolbar) rootView);
    }
}
