package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

/**
 * A tracker that records nothing.
 */
public class DumyTimeTracker implements iTimeTracker {
    @Override
    public void start() {
    }

    @Override
    public void finish() {
    }
}
