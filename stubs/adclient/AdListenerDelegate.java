// Stand-in for Google Mobile Ads' internal AdListener wrapper (adclient.AdListenerDelegate).
package adclient;

import com.google.android.gms.ads.AdListener;

public class AdListenerDelegate {
    public final AdListener listener;

    public AdListenerDelegate(AdListener listener) {
        this.listener = listener;
    }
}
