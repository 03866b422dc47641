package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

public interface iTimeTrackerGroup {
    void startTracking(String tag);

    void finishTracking(String tag);

    String getGroupTag();
}
