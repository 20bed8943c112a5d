// Stand-in for Google Mobile Ads' internal client singleton holder (h20).
package com.google.android.gms.internal.ads;

public class h20 {
    public static final gk1 b = new gk1();
}
