package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.relevanpress.atomo.R;

public final class FragmentSearchNewsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button buttonNewsAvailable;
    public final TextView firstFetchText;
    public final LayoutSearchToolbarBinding layoutToolbar;
    public final RecyclerView listSuggestions;
    public final RecyclerView newsList;
    public final ProgressBar progressIndicator;
    public final FrameLayout resultsContainer;
    public final LinearLayout suggestionsContainer;
    public final ConstraintLayout suggestionsParent;
    public final SwipeRefreshLayout swiperefresh;
    public final TextView textContactUs;

    private FragmentSearchNewsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.buttonNewsAvailable = required(rootView, R.id.button_news_available);
        this.firstFetchText = required(rootView, R.id.first_fetch_text);
        this.layoutToolbar = LayoutSearchToolbarBinding.bind(required(rootView, R.id.layout_toolbar));
        this.listSuggestions = required(rootView, R.id.list_suggestions);
        this.newsList = required(rootView, R.id.news_list);
        this.progressIndicator = required(rootView, R.id.progress_indicator);
        this.resultsContainer = required(rootView, R.id.results_container);
        this.suggestionsContainer = required(rootView, R.id.suggestions_container);
        this.suggestionsParent = required(rootView, R.id.suggestions_parent);
        this.swiperefresh = required(rootView, R.id.swiperefresh);
        this.textContactUs = required(rootView, R.id.text_contact_us);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentSearchNewsBinding bind(View rootView) {
        return new FragmentSearchNewsBinding((LinearLayout) rootView);
    }

    // the view of a required id, as the generated bindings check it
    static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
