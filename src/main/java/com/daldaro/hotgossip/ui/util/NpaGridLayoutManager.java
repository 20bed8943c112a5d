package com.daldaro.hotgossip.ui.util;

import androidx.recyclerview.widget.GridLayoutManager;

// A grid without predictive item animations (they crash when the list is replaced during a layout).
public class NpaGridLayoutManager extends GridLayoutManager {
    public NpaGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }

    public NpaGridLayoutManager() {
        this(3);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
