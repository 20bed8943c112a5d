// Stand-in for Google Play services' Preconditions (com.google.android.gms.common.internal), as ML Kit calls it.
package checks;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
