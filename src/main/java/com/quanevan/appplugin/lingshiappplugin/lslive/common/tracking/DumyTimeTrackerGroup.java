/*
 * A no-op tracker group that hands out DumyTimeTracker instances and records nothing on start or
 * finish. It can fill any place that needs an iTimeTrackerGroup or iTimeTrackerCreator, and it
 * always reports the fixed tag "dumy".
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

public class DumyTimeTrackerGroup implements iTimeTrackerGroup, iTimeTrackerCreator {
    @Override
    public iTimeTracker newTracker(String tag) {
        return new DumyTimeTracker();
    }

    @Override
    public void startTracking(String tag) {

    }

    @Override
    public void finishTracking(String tag) {

    }

    @Override
    public String getGroupTag() {
        return "dumy";
    }
}
