// Stand-in for Google Mobile Ads' InterstitialAd: a blank ad; showing it calls its callback's shown and dismissed.
package com.google.android.gms.ads.interstitial;

public class InterstitialAd extends com.google.android.gms.ads.FullScreenAd {
}
