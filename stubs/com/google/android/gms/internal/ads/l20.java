// Stand-in for Google Mobile Ads' internal logging util (l20).
package com.google.android.gms.internal.ads;

import android.util.Log;

public class l20 {
    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
