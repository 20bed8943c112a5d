// Stand-in for Google Mobile Ads' native ad options parcel (gm).
package com.google.android.gms.internal.ads;

public class gm {
    public gm(int versionCode, boolean returnUrls, int imageOrientation, boolean multipleImages, int adChoicesPlacement,
              Object videoOptions, boolean customMute, int mediaAspectRatio, int swipeDirection, boolean swipeGestures) {
    }
}
