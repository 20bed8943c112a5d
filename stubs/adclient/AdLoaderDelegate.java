// Stand-in for Google Mobile Ads' internal ad-loader builder (AdLoader.Builder's delegate, adclient.AdLoaderDelegate).
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.gm;
import com.google.android.gms.internal.ads.zv;

public class AdLoaderDelegate {
    public zv nativeAdListener;
    public AdListenerDelegate adListener;
    public gm nativeAdOptions;

    public void addNativeAdListener(zv listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void setAdListener(AdListenerDelegate listener) throws RemoteException {
        this.adListener = listener;
    }

    public void setNativeAdOptions(gm options) throws RemoteException {
        this.nativeAdOptions = options;
    }
}
