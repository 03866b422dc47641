// Stand-in for androidx.transition (an AAR from Google's Maven repository, not served here): a
// wrapper of the platform android.transition.Transition, whose listener events are passed on.
package androidx.transition;

import androidx.annotation.NonNull;

public abstract class Transition {
    final android.transition.Transition mPlatform;

    Transition(android.transition.Transition platform) {
        mPlatform = platform;
    }

    @NonNull
    public Transition addListener(@NonNull final TransitionListener listener) {
        mPlatform.addListener(new android.transition.Transition.TransitionListener() {
            @Override
            public void onTransitionStart(android.transition.Transition transition) {
                listener.onTransitionStart(Transition.this);
            }

            @Override
            public void onTransitionEnd(android.transition.Transition transition) {
                listener.onTransitionEnd(Transition.this);
            }

            @Override
            public void onTransitionCancel(android.transition.Transition transition) {
                listener.onTransitionCancel(Transition.this);
            }

            @Override
            public void onTransitionPause(android.transition.Transition transition) {
                listener.onTransitionPause(Transition.this);
            }

            @Override
            public void onTransitionResume(android.transition.Transition transition) {
                listener.onTransitionResume(Transition.this);
            }
        });
        return this;
    }

    public interface TransitionListener {
        void onTransitionStart(@NonNull Transition transition);

        void onTransitionEnd(@NonNull Transition transition);

        void onTransitionCancel(@NonNull Transition transition);

        void onTransitionPause(@NonNull Transition transition);

        void onTransitionResume(@NonNull Transition transition);
    }
}
