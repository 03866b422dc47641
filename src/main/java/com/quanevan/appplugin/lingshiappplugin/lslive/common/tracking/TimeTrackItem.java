package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

import java.io.Serializable;

public class TimeTrackItem implements Serializable {
    public String tag;
    public long startTime;
    public long endTime;   // 0 while the track is open
}
