/*
 * Throttles repeated taps by comparing the current time with the time of the last accepted tap.
 * The three static methods share one lastClickTime, so a tap accepted by any of them delays all
 * the others. The View variant keeps a separate time per view in a tag.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.view.View;

public class OnClickUntils {
    /**
     * Default gap in milliseconds between two accepted taps.
     */
    private final static int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 点击防抖
     */
    public static boolean isDispatchClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }

    //设置点击两次之间的时间差
    public static boolean isDispatchClick(int time){
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Same rule with a caller-chosen gap. Example: time 500, last accepted at 10000: a tap at
        // 10400 is rejected, and one at 10500 is accepted.
        if ((curClickTime - lastClickTime) >= time) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /*
    设置点击两次之间的时间差
     */
    public static boolean isDispatchClickWithout(int time){
        // Same acceptance rule and state update as isDispatchClick(int).
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= time) {
            flag = true;
        }
        if(flag){
            lastClickTime = curClickTime;
        }
        return flag;
    }

    public static boolean isDispatchClick(View view, int tagId) {
        boolean isClick = false;
        // The tag must hold a Long if present. A missing tag counts as 0, so the first tap is
        // accepted.
        long lastClickTime = view.getTag(tagId) != null ? (long) view.getTag(tagId) : 0;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isClick = true;
        }
        // Stored even on rejected taps. Taps at t, t+600 and t+1200 yield true, false, false,
        // because each tap restarts the 1000 ms wait.
        view.setTag(tagId, currentTime);
        return isClick;
    }

}
