// Stand-in for Google Mobile Ads' internal wrapper of a native-ad-loaded listener (zv).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class zv {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public zv(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
