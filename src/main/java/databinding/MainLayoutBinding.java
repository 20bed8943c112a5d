package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.relevanpress.atomo.R;

public final class MainLayoutBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appbar;
    public final FrameLayout containerBanner;
    public final TabLayout pagerTabs;
    public final ViewPager2 pagerView;
    public final ProgressBar progressBanner;
    public final Toolbar toolbar;

    private MainLayoutBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.appbar = FragmentSearchNewsBinding.required(rootView, R.id.appbar);
        this.containerBanner = FragmentSearchNewsBinding.required(rootView, R.id.container_banner);
        this.pagerTabs = FragmentSearchNewsBinding.required(rootView, R.id.pager_tabs);
        this.pagerView = FragmentSearchNewsBinding.required(rootView, R.id.pager_view);
        this.progressBanner = FragmentSearchNewsBinding.required(rootView, R.id.progress_banner);
        this.toolbar = FragmentSearchNewsBinding.required(rootView, R.id.toolbar);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MainLayoutBinding bind(View rootView) {
        return new MainLayoutBinding((CoordinatorLayout) rootView);
    }
}
