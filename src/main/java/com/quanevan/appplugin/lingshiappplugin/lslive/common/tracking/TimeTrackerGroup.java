/*
 * Records start and end times for tagged tracks that come from newTracker trackers or from the
 * group-wide start and finish calls. Each track lives both in a list, in first-start order, and in
 * a map keyed by tag for lookup. A counter of finished tracks lets log decide whether anything is
 * still open. When tracks are open, log sends a TimeTrackLog through CommonGlobal.sInst.alilog,
 * either on demand or once from a scheduled task.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

import androidx.collection.ArrayMap;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.scheduler.iScheduleHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;

import java.util.ArrayList;
import java.util.Map;

public class TimeTrackerGroup implements iTimeTrackerGroup, iTimeTrackerCreator {
    /**
     * The simple class name of the owner object, reported in the log entry.
     */
    private String mLogClass;
    private String mGroupTag;

    private iScheduleHolder mCheckHandler;

    /**
     * Set at construction, so the logged elapsed time covers the group's whole life, not just its
     * first track.
     */
    private long mTrackStartTime = 0;
    private ArrayList<TimeTrackItem> mTrackList = new ArrayList<TimeTrackItem>();
    /**
     * The list and the map hold the same items, and each tag appears at most once.
     */
    private Map<String, TimeTrackItem> mTrackMap = new ArrayMap<String, TimeTrackItem>();
    /**
     * Invariant: equals the number of items whose endTime is nonzero. isAllFinished compares it
     * with the list size.
     */
    private int mFinishCount = 0;
    private int mTrackOrder = 0;

    public TimeTrackerGroup(Object classObj, String groupTag, int logTimer) {
        mLogClass = classObj.getClass().getSimpleName();
        mGroupTag = groupTag;
        mTrackStartTime = System.currentTimeMillis();
        // A logTimer of 0 or 1 schedules nothing, so logging then happens only when log is called
        // directly.
        if (logTimer > 1) {
            // log unfinished tracks once after logTimer
            mCheckHandler = CommonGlobal.sInst.scheduler.schedule((new Runnable() {
                @Override
                public void run() {
                    log();
                    mCheckHandler.cancel();
                }
            }), logTimer);
        }
    }

    @Override
    public String getGroupTag() {
        return mGroupTag;
    }

    private String getTrackTag(String tag) {
        // The counter is shared across all tags. newTracker("a") and then newTracker("b") yield
        // "a_0" and "b_1", so no two trackers share an item.
        return String.format("%s_%d", tag, mTrackOrder++);
    }

    @Override
    public iTimeTracker newTracker(String tag) {
        return new TimeTracker(getTrackTag(tag), this);
    }

    //start a group track
    public void startGroupTrack() {
        // The group tag carries no suffix, so calling this again restarts the same item.
        startTracking(mGroupTag);
    }

    //finish a group track
    public void finishGroupTrack() {
        finishTracking(mGroupTag);
    }

    @Override
    public void startTracking(String tag) {
        synchronized (this) {
            if (tag != null) {
                TimeTrackItem trackItem = mTrackMap.get(tag);
                if (trackItem != null) {
                    // Restarting a finished item takes it back out of the finished count. For
                    // example, a count of 1 drops to 0 as endTime is cleared, which keeps the
                    // invariant.
                    if (trackItem.endTime != 0) {
                        --mFinishCount;
                    }
                    trackItem.endTime = 0;
                    trackItem.startTime = System.currentTimeMillis();
                } else {
                    trackItem = new TimeTrackItem();
                    trackItem.tag = tag;
                    trackItem.startTime = System.currentTimeMillis();
                    mTrackMap.put(tag, trackItem);
                    mTrackList.add(trackItem);
                }
            }
        }
    }

    @Override
    public void finishTracking(String tag) {
        synchronized (this) {
            if (tag != null) {
                TimeTrackItem trackItem = mTrackMap.get(tag);
                // The endTime check stops a second finish from counting twice. Unknown tags are
                // ignored.
                if (trackItem != null && trackItem.endTime == 0) {
                    trackItem.endTime = System.currentTimeMillis();
                    ++mFinishCount;
                }
            }
        }
    }

    public boolean isAllFinished() {
        // An empty group counts as all finished, since 0 equals 0.
        return (mFinishCount == mTrackList.size());
    }

    public void log() {
        synchronized (this) {
            // Nothing is sent once every track has ended, so the log only ever reports groups with
            // open tracks.
            if (!isAllFinished()) {
                TimeTrackLog trackLog = new TimeTrackLog(mLogClass, mGroupTag, System.currentTimeMillis() - mTrackStartTime, mTrackList);
                CommonGlobal.sInst.alilog.logInThread(trackLog);
            }
        }
    }
}
