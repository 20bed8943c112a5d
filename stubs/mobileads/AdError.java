// Stand-in for Google Mobile Ads' LoadAdError under the name the ad screens use.
package mobileads;

public class AdError extends com.google.android.gms.ads.LoadAdError {
}
