// Stand-in for androidx.core:core's MathUtils (androidx.core is not served here).
package androidx.core.math;

public class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
