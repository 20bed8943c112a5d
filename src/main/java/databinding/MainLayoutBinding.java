package databinding;

import android.view.LayoutInflater;
import android.view.View;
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
    public final TabLayout pagerTabs;
    public final ViewPager2 pagerView;
    public final ProgressBar progressBanner;
    public final FrameLayout containerBanner;
    public final Toolbar toolbar;

    private MainLayoutBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.appbar = rootView.findViewById(R.id.appbar);
        this.pagerTabs = rootView.findViewById(R.id.pager_tabs);
        this.pagerView = rootView.findViewById(R.id.pager_view);
        this.progressBanner = rootView.findViewById(R.id.progress_banner);
        this.containerBanner = rootView.findViewById(R.id.container_banner);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.main_layout, null, false));
    }

    public static MainLayoutBinding bind(View rootView) {
        return new MainLayoutBinding((CoordinatorLayout) rootView);
    }
}
