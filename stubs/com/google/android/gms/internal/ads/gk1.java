// Stand-in for Google Mobile Ads' internal client ads util (gk1).
package com.google.android.gms.internal.ads;

public class gk1 {
}
