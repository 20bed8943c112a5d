// Stand-in for Google Mobile Ads' LoadAdError under the name the ad screens use (mobileads.AdError).
package mobileads;

import com.google.android.gms.ads.LoadAdError;

public class AdError extends LoadAdError {
    public AdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
