/*
 * Times one tagged span by forwarding start and finish to its group under its tag. The group is
 * held weakly, so a tracker does not keep its group alive. Once the group is collected, both calls
 * do nothing.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking;

import java.lang.ref.WeakReference;

public class TimeTracker implements iTimeTracker {
    private WeakReference<iTimeTrackerGroup> mTrakcerGroup;
    private String mTag;
    /**
     * Makes start report only once. finish forwards only after start has run.
     */
    private boolean mStarted;

    public TimeTracker(String tag,iTimeTrackerGroup trackerGroup) {
        mTag = tag;
        mTrakcerGroup = new WeakReference<iTimeTrackerGroup>(trackerGroup);
        mStarted = false;
    }

    @Override
    public synchronized void start() {
        if (!mStarted) {
            iTimeTrackerGroup trackerGroup = mTrakcerGroup.get();
            if (trackerGroup != null) {
                trackerGroup.startTracking(mTag);
            }
            mStarted = true;
        }
    }

    @Override
    public synchronized void finish() {
        // mStarted is never reset, so each repeated finish forwards again. TimeTrackerGroup
        // ignores a finish for an item that has already ended.
        if (mStarted) {
            iTimeTrackerGroup trackerGroup = mTrakcerGroup.get();
            if (trackerGroup != null) {
                trackerGroup.finishTracking(mTag);
            }
        }
    }
}
