package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

public interface iTimeTrackerCreator {
    iTimeTracker newTracker(String tag);

    String getGroupTag();
}
