package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
    public final SwipeRefreshLayout swiperefresh;
    public final RecyclerView newsList;
    public final ProgressBar progressIndicator;
    public final TextView firstFetchText;
    public final Button buttonNewsAvailable;

    private FragmentSearchNewsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutToolbar = LayoutSearchToolbarBinding.bind(rootView.findViewById(R.id.layout_toolbar));
        this.listSuggestions = rootView.findViewById(R.id.list_suggestions);
        this.resultsContainer = rootView.findViewById(R.id.results_container);
        this.suggestionsContainer = rootView.findViewById(R.id.suggestions_container);
        this.suggestionsParent = rootView.findViewById(R.id.suggestions_parent);
        this.textContactUs = rootView.findViewById(R.id.text_contact_us);
        this.swiperefresh = rootView.findViewById(R.id.swiperefresh);
        this.newsList = rootView.findViewById(R.id.news_list);
        this.progressIndicator = rootView.findViewById(R.id.progress_indicator);
        this.firstFetchText = rootView.findViewById(R.id.first_fetch_text);
        this.buttonNewsAvailable = rootView.findViewById(R.id.button_news_available);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchNewsBinding bind(View rootView) {
        return new FragmentSearchNewsBinding((LinearLayout) rootView);
    }
}
