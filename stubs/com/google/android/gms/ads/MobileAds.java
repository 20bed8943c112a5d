// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms:play-services-ads): initialisation answers at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static InitializationStatus status;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (status == null) {
            status = new InitializationStatus();
        }
        if (listener != null) {
            listener.onInitializationComplete(status);
        }
    }
}
