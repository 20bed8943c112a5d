package com.daldaro.hotgossip.ui.fragment;

import android.widget.ImageView;

import com.relevanpress.atomo.R;
import com.squareup.picasso.Callback;

// An entity picture: the app logo when it does not load.
public class ImageCallback implements Callback {
    public final ImageView imageView;

    public ImageCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        imageView.setImageResource(R.drawable.ic_icon_logo_white);
    }
}
