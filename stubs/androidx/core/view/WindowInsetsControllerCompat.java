// Stand-in for androidx.core:core's WindowInsetsControllerCompat (androidx.core is not served
// here): hides system bars through the platform window's WindowInsetsController.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;

public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

    private final Window mWindow;

    public WindowInsetsControllerCompat(@NonNull Window window, @NonNull View view) {
        mWindow = window;
    }

    public void hide(int types) {
        WindowInsetsController controller = mWindow.getInsetsController();
        if (controller != null) {
            controller.hide(types);
        }
    }

    public void setSystemBarsBehavior(int behavior) {
        WindowInsetsController controller = mWindow.getInsetsController();
        if (controller != null) {
            controller.setSystemBarsBehavior(behavior);
        }
    }
}
