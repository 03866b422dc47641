// Stand-in for androidx.core:core's WindowInsetsCompat (androidx.core is not served here): the
// inset types, which are the platform's.
package androidx.core.view;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    private WindowInsetsCompat() {
    }

    public static final class Type {
        private Type() {
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }
    }
}
