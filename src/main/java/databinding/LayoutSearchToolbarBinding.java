package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
        this.btnClear = FragmentSearchNewsBinding.required(rootView, R.id.btn_clear);
        this.editSearch = FragmentSearchNewsBinding.required(rootView, R.id.edit_search);
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static LayoutSearchToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutSearchToolbarBinding bind(View rootView) {
        return new LayoutSearchToolbarBinding((Toolbar) rootView);
    }
}
