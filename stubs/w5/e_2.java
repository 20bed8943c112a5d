// Stand-in for Google Mobile Ads' AdRequest under its release-build name (w5.e_2, builder w5.e_2.a_2).
package w5;

public class e_2 extends com.google.android.gms.ads.AdRequest {
    public e_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
