// Stand-in for Google Mobile Ads' MediaView: shows the media's main image.
package com.google.android.gms.ads.nativead;

import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(com.google.android.gms.ads.MediaContent content) {
        setImageDrawable(content.getMainImage());
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }
}
