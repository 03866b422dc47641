// Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie is on Maven Central, but its
// classes need androidx.core and androidx.appcompat pieces that are not served here). No
// composition is loaded (no caller sets one), so the view draws its image as an ImageView; its
// animation is a progress animator between the min and max progress, repeated as set, whose
// listeners hear start, repeat and end as with the real view.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LottieAnimationView extends AppCompatImageView {
    /** Length of the full animation, 0..1 progress, in ms. */
    private static final long FULL_DURATION = 1000;

    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private float mMinProgress = 0f, mMaxProgress = 1f;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRepeatCount(int count) {
        mAnimator.setRepeatCount(count);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        mAnimator.addListener(listener);
    }

    public void setMinAndMaxProgress(float minProgress, float maxProgress) {
        mMinProgress = minProgress;
        mMaxProgress = maxProgress;
    }

    public void playAnimation() {
        mAnimator.cancel();
        mAnimator.setFloatValues(mMinProgress, mMaxProgress);
        mAnimator.setDuration(Math.round(FULL_DURATION * Math.abs(mMaxProgress - mMinProgress)));
        mAnimator.start();
    }
}
