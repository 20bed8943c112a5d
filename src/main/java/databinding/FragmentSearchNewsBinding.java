package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.relevanpress.atomo.R;

public final class FragmentSearchNewsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutSearchToolbarBinding layoutToolbar;
    public final RecyclerView listSuggestions;
    public final FrameLayout resultsContainer;
    public final LinearLayout suggestionsContainer;
    public final ConstraintLayout suggestionsParent;
    public final TextView textContactUs;

    private FragmentSearchNewsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutToolbar = LayoutSearchToolbarBinding.bind(rootView.findViewById(R.id.layout_toolbar));
        this.listSuggestions = rootView.findViewById(R.id.list_suggestions);
        this.resultsContainer = rootView.findViewById(R.id.results_container);
        this.suggestionsContainer = rootView.findViewById(R.id.suggestions_container);
        this.suggestionsParent = rootView.findViewById(R.id.suggestions_parent);
        this.textContactUs = rootView.findViewById(R.id.text_contact_us);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchNewsBinding bind(View rootView) {
        return new FragmentSearchNewsBinding((LinearLayout) rootView);
    }
}
