// Stand-in for androidx.transition's TransitionManager (not served here): the platform
// TransitionManager animates the scene's next layout change.
package androidx.transition;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransitionManager {
    private TransitionManager() {
    }

    public static void beginDelayedTransition(@NonNull ViewGroup sceneRoot, @Nullable Transition transition) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition == null ? null : transition.mPlatform);
    }
}
