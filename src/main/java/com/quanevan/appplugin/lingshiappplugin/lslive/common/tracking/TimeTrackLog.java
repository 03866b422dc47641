package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;

import java.util.List;

/**
 * Logs a tracker group whose tracks have not all finished: each track's time, or "unfinished".
 */
public class TimeTrackLog extends AliLogBase {

    public TimeTrackLog(String logClass, String groupTag, long wholeTime, List<TimeTrackItem> trackList) {
        super(eLogTopic.infoCollection, "long_time_tracking");
        addLog("trackClass", logClass);
        addLog("groupTag", groupTag);
        addLog("useTime", String.valueOf(wholeTime));
        StringBuilder builder = new StringBuilder();
        for (TimeTrackItem item : trackList) {
            builder.append(item.tag).append(':');
            if (item.endTime == 0) {
                builder.append("unfinished");
            } else {
                builder.append(item.endTime - item.startTime);
            }
            builder.append(';');
        }
        addLog("itemTimes", builder.toString());
    }
}
