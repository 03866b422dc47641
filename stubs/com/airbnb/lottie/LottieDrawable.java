// Stand-in for Lottie (com.airbnb.android:lottie is on Maven Central, but its classes need
// androidx.core and androidx.appcompat pieces that are not served here): the repeat constant.
package com.airbnb.lottie;

import android.animation.ValueAnimator;

public class LottieDrawable {
    public static final int INFINITE = ValueAnimator.INFINITE;

    private LottieDrawable() {
    }
}
