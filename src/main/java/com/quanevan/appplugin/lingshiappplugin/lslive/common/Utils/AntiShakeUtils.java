package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import android.view.View;

/**
 * Drops a second click on the same view that comes within the given interval.
 */
public class AntiShakeUtils {
    private static final long kDefaultInterval = 800;
    private static final int kLastClickTag = 0x7f0f_f001;  // view tag key holding the last click time

    public static boolean isInvalidClick(View target) {
        return isInvalidClick(target, kDefaultInterval);
    }

    public static boolean isInvalidClick(View target, long interval) {
        long now = System.currentTimeMillis();
        Object last = target.getTag(kLastClickTag);
        target.setTag(kLastClickTag, now);
        return last instanceof Long && now - (Long) last < interval;
    }
}
