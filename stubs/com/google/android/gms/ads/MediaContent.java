// Stand-in for Google Mobile Ads' MediaContent: a blank ad's media.
package com.google.android.gms.ads;

public class MediaContent {
    public android.graphics.drawable.Drawable getMainImage() {
        return null;
    }
}
