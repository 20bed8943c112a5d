package com.daldaro.hotgossip.ui.fragment;

import android.widget.ImageView;

import com.relevanpress.atomo.R;
import com.squareup.picasso.Callback;

// An entity picture: cropped when it loads, the app logo when it does not.
public class ImageCallback implements Callback {
    public final ImageView imageView;

    public ImageCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError(Exception e) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_icon_logo_white);
    }
}
