package base;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.NewsListFragment;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

// Keeps the loaded native ad on the fragment and places the ad cells (-3) among the rows.
public final class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public static final int FIRST_AD_AFTER = 4;
    public static final int AD_INTERVAL = 8;

    public final NewsListFragment fragment;
    public final boolean primary;
    public final String unitId;

    public NativeAdLoadCallback(NewsListFragment fragment, boolean primary, String unitId) {
        this.fragment = fragment;
        this.primary = primary;
        this.unitId = unitId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NewsListFragment f = this.fragment;
        // the primary unit's ad wins over the secondary one
        if (primary || f.nativeAdLoader == null) {
            f.nativeAdLoader = nativeAd;
        }
        f.adsRequested = true;
        if (f.isAdded()) {
            placeAds(f);
            f.adapter.reloadItems();
        }
    }

    public static void placeAds(NewsListFragment f) {
        List<Piece> pieces = f.pieces;
        pieces.removeIf(p -> p.id == -3L);
        if (f.nativeAdLoader == null || f.connectionState == null || !f.connectionState.isAdsEnabled()) {
            return;
        }
        int real = 0;
        for (int i = 0; i < pieces.size(); i++) {
            if (pieces.get(i).id > 0L) {
                real++;
                if (real >= FIRST_AD_AFTER && (real - FIRST_AD_AFTER) % AD_INTERVAL == 0 && i + 1 < pieces.size()) {
                    pieces.add(i + 1, new Piece(-3L));
                    i++;
                }
            }
        }
    }
}
