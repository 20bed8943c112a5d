// Stand-in for Google Mobile Ads' AdSize under the name the ad screens use: a banner size in dp.
package mobileads;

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
}
