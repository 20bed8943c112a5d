package com.daldaro.hotgossip.ui.util;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NpaLinearLayoutManager extends LinearLayoutManager {
    public NpaLinearLayoutManager() {
        super(null);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
