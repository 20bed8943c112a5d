// Stand-in for Google Mobile Ads' internal client ads util (gk1): dp to pixels.
package com.google.android.gms.internal.ads;

import android.util.DisplayMetrics;

public class gk1 {
    public int dpToPixels(DisplayMetrics metrics, int dp) {
        return Math.round(dp * metrics.density);
    }
}
