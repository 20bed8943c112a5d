// Stand-in for ML Kit's internal log wrapper of a language pair.
package logging;

import com.google.android.gms.internal.ads.m31;

public class LanguagePairInfo {
    public final String pair;

    public LanguagePairInfo(m31 languages) {
        pair = languages.z + "->" + languages.A;
    }

    @Override
    public String toString() {
        return pair;
    }
}
