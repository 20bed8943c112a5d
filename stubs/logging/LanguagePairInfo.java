// Stand-in for ML Kit's internal log wrapper of a language pair.
package logging;

import com.google.android.gms.internal.ads.m31;

public class LanguagePairInfo {
    public final String source;
    public final String target;

    public LanguagePairInfo(m31 pair) {
        this.source = pair.z;
        this.target = pair.A;
    }

    @Override
    public String toString() {
        return source + "->" + target;
    }
}
