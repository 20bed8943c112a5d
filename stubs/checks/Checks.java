// Stand-in for Google Play services' Preconditions, as ML Kit calls it.
package checks;

import java.util.Objects;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
