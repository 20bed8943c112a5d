// Stand-in for Google Mobile Ads' InterstitialAd: a load answers at once with a blank ad.
package com.google.android.gms.ads.interstitial;

public class InterstitialAd extends com.google.android.gms.ads.FullScreenAd {
}
