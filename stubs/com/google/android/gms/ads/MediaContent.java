// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms:play-services-ads): a blank ad's media.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public class MediaContent {
    public Drawable mainImage;

    public Drawable getMainImage() {
        return mainImage;
    }
}
