// Stand-in for Google Mobile Ads' internal ad-loader builder (AdLoader.Builder's delegate).
package adclient;

import com.google.android.gms.internal.ads.gm;
import com.google.android.gms.internal.ads.zv;

public class AdLoaderDelegate {
    public zv nativeAdListener;

    public void addNativeAdListener(zv listener) throws android.os.RemoteException {
        nativeAdListener = listener;
    }

    public void setAdListener(AdListenerDelegate listener) throws android.os.RemoteException {
    }

    public void setNativeAdOptions(gm options) throws android.os.RemoteException {
    }
}
