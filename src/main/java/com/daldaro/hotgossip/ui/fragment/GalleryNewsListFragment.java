package com.daldaro.hotgossip.ui.fragment;

// The news feed with full pictures.
public class GalleryNewsListFragment extends LatestNewsListFragment {
    @Override
    public boolean useFullImages() {
        return true;
    }

    @Override
    public boolean showsSpecialCells() {
        return false;
    }
}
