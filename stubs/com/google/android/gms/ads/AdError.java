// Stand-in for Google Mobile Ads' AdError.
package com.google.android.gms.ads;

public class AdError {
    public int code;

    public int getCode() {
        return code;
    }
}
