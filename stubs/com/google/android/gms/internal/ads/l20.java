// Stand-in for Google Mobile Ads' internal logging util (l20).
package com.google.android.gms.internal.ads;

public class l20 {
    public static void h(String message, Throwable error) {
        android.util.Log.w("Ads", message, error);
    }
}
