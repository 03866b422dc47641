// Stand-in for androidx.core:core's WindowCompat (androidx.core is not served here): the insets
// controller of a window.
package androidx.core.view;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public final class WindowCompat {
    private WindowCompat() {
    }

    @NonNull
    public static WindowInsetsControllerCompat getInsetsController(@NonNull Window window, @NonNull View view) {
        return new WindowInsetsControllerCompat(window, view);
    }
}
