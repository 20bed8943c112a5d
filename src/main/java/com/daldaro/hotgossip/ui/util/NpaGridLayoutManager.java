package com.daldaro.hotgossip.ui.util;

import androidx.recyclerview.widget.GridLayoutManager;

// A grid without predictive item animations (they crash when the list is replaced during a layout).
public class NpaGridLayoutManager extends GridLayoutManager {
    public static final int DEFAULT_SPAN_COUNT = 3;

    public NpaGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }

    public NpaGridLayoutManager() {
        this(DEFAULT_SPAN_COUNT);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
