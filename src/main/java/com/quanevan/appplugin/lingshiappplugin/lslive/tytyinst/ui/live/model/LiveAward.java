package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model;

/**
 * Award posted as message 52: flower points for a received flower, star points for a finished
 * lesson.
 */
public class LiveAward {
    public int flower;
    public int star;

    public LiveAward(int flower, int star) {
        this.flower = flower;
        this.star = star;
    }
}
