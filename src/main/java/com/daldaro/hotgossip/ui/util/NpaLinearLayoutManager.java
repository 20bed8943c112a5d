package com.daldaro.hotgossip.ui.util;

import androidx.recyclerview.widget.LinearLayoutManager;

// A vertical list without predictive item animations.
public class NpaLinearLayoutManager extends LinearLayoutManager {
    public NpaLinearLayoutManager() {
        super(null);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
