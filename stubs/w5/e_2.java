// Stand-in for Google Mobile Ads' AdRequest under its release-build name (w5.e_2, builder w5.e_2.a_2).
package w5;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest {
    public e_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends AdRequest.Builder {
        @Override
        public e_2 build() {
            return new e_2(this);
        }
    }
}
