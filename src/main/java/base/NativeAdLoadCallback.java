package base;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

// Keeps the loaded native ad on the fragment and places the ad cells (-3) among the rows: after the 4th piece, then every 8.
public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final NewsListFragment fragment;
    public final boolean primary;

    public NativeAdLoadCallback(NewsListFragment fragment, boolean primary, String unitId) {
        this.fragment = fragment;
        this.primary = primary;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (primary || fragment.nativeAdLoader == null) {
            fragment.nativeAdLoader = nativeAd;
        }
        fragment.adsRequested = true;
        if (fragment.isAdded()) {
            placeAds(fragment);
            fragment.adapter.reloadItems();
        }
    }

    public static void placeAds(NewsListFragment f) {
        List<Piece> pieces = f.pieces;
        pieces.removeIf(p -> p.id == -3L);
        if (f.nativeAdLoader == null || !f.connectionState.isAdsEnabled()) {
            return;
        }
        int real = 0;
        for (int i = 0; i < pieces.size() - 1; i++) {
            if (pieces.get(i).id > 0L && ++real % 8 == 4) {
                pieces.add(++i, new Piece(-3L));
            }
        }
    }
}
