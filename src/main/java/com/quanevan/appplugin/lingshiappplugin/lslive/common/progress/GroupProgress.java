/*
 * Combines progress from many keyed sub-tasks into one running total. Each key keeps its own total
 * and progress, and the sums mTotal and mProgress are adjusted by differences, so nothing is
 * summed again from scratch. Either onProgress or addItemProgress may register a key. After each
 * change the sums go to the listener set through setTotalProgress.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.progress;

import java.util.HashMap;
import java.util.Map;

public class GroupProgress implements iGroupProgressListener
{
    private long mTotal;
    private long mProgress;
    private iProgressListener mTotalProgress = null;
    private Map<String,GroupProgressItem> mItems = new HashMap<>();

    public void setTotalProgress(iProgressListener totalProgress)
    {
        mTotalProgress = totalProgress;
    }

    @Override
    public void onProgress(String key,long progress, long target) {
        if(key!=null)
        {
            synchronized (this)
            {
                GroupProgressItem item = mItems.get(key);
                if(item==null)
                {
                    item = new GroupProgressItem();
                    mItems.put(key,item);
                }
                // The old target is swapped out of the sum. For example, items A=100 and B=50 give
                // 150, and A's target becoming 120 makes it 170.
                if(item.total!=target)
                {
                    mTotal -= item.total;
                    mTotal += target;
                    item.total = target;
                }
                // Progress is cumulative per key, so only the change is added: A moving from 40 to
                // 60 adds 20.
                long delta = progress-item.progress;
                mProgress += delta;
                item.progress = progress;
            }
            updateProgress();
        }
    }

    public void addItemProgress(String key,long total)
    {
        if(key!=null)
        {
            synchronized (this)
            {
            GroupProgressItem itemProgress = mItems.get(key);
            if(itemProgress==null)
            {
                itemProgress = new GroupProgressItem();
                itemProgress.progress = 0;
                itemProgress.total = total;
                mTotal += total;
                mItems.put(key,itemProgress);
            }
            else
            {
                mTotal -= itemProgress.total;
                itemProgress.total = total;
                mTotal += itemProgress.total;
            }
            }
            updateProgress();
        }
    }

    private void updateProgress()
    {
        // The listener is read once into a local and called outside the lock, so no listener runs
        // while the lock is held.
        iProgressListener totalProgress = mTotalProgress;
        if(totalProgress!=null)
        {
            totalProgress.onProgress(mProgress,mTotal);
        }
    }

    private static class GroupProgressItem {
        public long total;
        public long progress;
    }
}
