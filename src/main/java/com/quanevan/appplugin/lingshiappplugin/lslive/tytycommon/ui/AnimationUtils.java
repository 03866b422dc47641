package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {

    /**
     * A float property animation of target from -> to over duration ms; listener may be null.
     * The caller starts it.
     */
    public ObjectAnimator createAnimationF(View target, String propertyName, float from, float to, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, from, to);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }
}
