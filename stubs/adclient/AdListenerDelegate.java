// Stand-in for Google Mobile Ads' internal AdListener wrapper.
package adclient;

public class AdListenerDelegate {
    public AdListenerDelegate(com.google.android.gms.ads.AdListener listener) {
    }
}
