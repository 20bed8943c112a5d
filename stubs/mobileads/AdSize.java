// Stand-in for Google Mobile Ads' AdSize under the name the ad screens use (mobileads.AdSize): a banner size in dp.
package mobileads;

import com.google.android.gms.internal.ads.h20;

public class AdSize {
    public static final AdSize DEFAULT = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(android.content.Context context) {
        return h20.b.dpToPixels(context.getResources().getDisplayMetrics(), width);
    }

    public int getHeightInPixels(android.content.Context context) {
        return h20.b.dpToPixels(context.getResources().getDisplayMetrics(), height);
    }
}
