/*
 * Waits for a group of asynchronous steps and reports once, when all have finished, with true only
 * if every step succeeded. newWaitingObj hands out one listener per step and records it. Each
 * listener stops its time tracker and reports through onFinish, which fires the finish listener
 * once no recorded step is pending. startWaitingProcess adds a placeholder step so the group can't
 * complete while steps are still being added, and finishWaitingProcess releases it. The mObjects
 * lock guards the list and the listener fields.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.TimeTrackerGroup;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTracker;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class WaitAllFinishHelper implements iAsyncCallP2Listener<Object,Boolean> {
    final String TAG = getClass().getSimpleName();

    /**
     * State of one handed-out listener; objToWait is matched by identity.
     */
    private static class WaitObject {
        WaitObject(Object obj) {
            objToWait = obj;
            isFinished = false;
        }

        Object objToWait;
        boolean isFinished;

        boolean isSucess;
    }

    /**
     * Passes itself as the finished object, which is what onFinish matches against the recorded
     * entries.
     */
    private static class WaitingAdapter implements iAsyncCallListener {
        private final iAsyncCallP2Listener<Object,Boolean> mWaitAll;
        iTimeTracker mTimeTracker;
        public WaitingAdapter(iAsyncCallP2Listener<Object,Boolean> waitAll, iTimeTracker tracker) {
            this.mWaitAll = waitAll;
            this.mTimeTracker = tracker;
        }

        @Override
        public void onFinish(boolean result) {
            if (mTimeTracker != null) {
                mTimeTracker.finish();
            }
            mWaitAll.onFinish(this, result);
        }
    }

    private final ArrayList<WaitObject> mObjects = new ArrayList<>();
    private iAsyncCallListener mFinishListener;
    private String mLogKey = "NK";

    private final iTimeTrackerCreator mTimeTrackGroup;

    /**
     * A null key is logged as "NK", but the tracker group still receives the key as given.
     */
    public WaitAllFinishHelper(String key) {
        mLogKey = key;
        if(mLogKey==null){
            mLogKey = "NK";
        }
        mTimeTrackGroup = new TimeTrackerGroup(WaitAllFinishHelper.this, key, 2*60*1000);
    }

    public WaitAllFinishHelper(iTimeTrackerCreator iTimeTrackerCreator) {
        if(iTimeTrackerCreator != null) {
            mLogKey = iTimeTrackerCreator.getGroupTag();
            mTimeTrackGroup = iTimeTrackerCreator;
        }else{
            mLogKey = "NK";
            mTimeTrackGroup = new TimeTrackerGroup(WaitAllFinishHelper.this, mLogKey, 2*60*1000);
        }
    }

    private iAsyncCallListener _inWaitingProgress = null; // 整个等待过程的占位等待对象
    /**
     * Only one placeholder exists at a time; repeat calls before finishWaitingProcess do nothing.
     */
    public void startWaitingProcess(){
        synchronized (mObjects) {
            if (_inWaitingProgress == null) {
                _inWaitingProgress = newWaitingObj("inWaitingProcess");
            }
        }
    }

    public  void finishWaitingProcess(){
        synchronized (mObjects) {
            if (_inWaitingProgress != null) {
                _inWaitingProgress.onFinish(true);
                _inWaitingProgress = null;
            }
        }
    }


    public iAsyncCallListener newWaitingObj(String waitTag) {

        iTimeTracker waitTimeTracker = null;
        // A tracker exists only for a non-null tag and starts here, so it measures from creation
        // until the adapter's onFinish.
        if (mTimeTrackGroup != null && waitTag != null) {
            waitTimeTracker = mTimeTrackGroup.newTracker(waitTag);
            waitTimeTracker.start();
        }

        WaitingAdapter waitingListener = new WaitingAdapter(WaitAllFinishHelper.this, waitTimeTracker);
        Logger.d("TAG:%s  threadId: %d key: %s all:0x%x newWaitingObj: 0x%x ,waitTag：%s",
                TAG,
                Thread.currentThread().getId(),
                mLogKey,
                this.hashCode(),
                waitingListener.hashCode(),
                waitTag);
        synchronized (mObjects) {
            mObjects.add(new WaitObject( waitingListener));
        }
        return waitingListener;
    }


    /**
     * The immediate check means a group that has already finished, or has no entries, notifies the
     * new listener at once with the combined result.
     */
    public void setOnFinishListener(iAsyncCallListener listener) {
        if (listener != null) {
            mFinishListener = listener;
            checkAllFinish();
        } else {
            mFinishListener = null;
        }
    }

    @Override
    public void onFinish(Object obj, Boolean result) {
        boolean isKnownObj = false;
        boolean hasMoreObjFinished = true;
        boolean hasMoreObjSucess = true;

        synchronized (mObjects) {
            for (WaitObject obje : mObjects) {
                if (obje.objToWait == obj) {
                    isKnownObj = true;
                    obje.isFinished = true;
                    obje.isSucess = result;
                    hasMoreObjSucess = hasMoreObjSucess && result;
                } else if (obje.isFinished == true) {
                    hasMoreObjSucess = hasMoreObjSucess && obje.isSucess;
                } else {
                    hasMoreObjFinished = false;
                }
            }
        }

        Logger.d("TAG:%s threadId: %d key: %s all:0x%x onFinish: 0x%x",
                TAG,
                Thread.currentThread().getId(),
                mLogKey,
                this.hashCode(),
                obj.hashCode());

        if (isKnownObj && hasMoreObjFinished) {
            notifyFinish(hasMoreObjSucess);
        }
    }

    private void notifyFinish(boolean hasMoreObjSucess){
        Logger.d(String.format("TAG:%s threadId: %d key: %s all:0x%x allFinish",
                TAG,
                Thread.currentThread().getId(),
                mLogKey,
                this.hashCode()));
        iAsyncCallListener listener;
        synchronized (mObjects) {
            listener = mFinishListener;
            // Cleared before the call, so each listener fires at most once even if more finishes
            // arrive.
            mFinishListener = null;
        }
        // Called outside the lock, so the callback runs without holding mObjects; exceptions it
        // throws are logged and swallowed.
        if (listener != null) {
            try {
                listener.onFinish(hasMoreObjSucess);
            }catch (Exception e){
                Logger.d("app_exception, %s", e.getMessage());
                Logger.d("app_exception, %s", Arrays.toString(e.getStackTrace()));
                e.printStackTrace();
            }
        }
    }

    private void checkAllFinish() {
        boolean hasMoreObjFinished = true;
        boolean hasMoreObjSucess = true;

        synchronized (mObjects) {
            for (WaitObject obje : mObjects) {
                if (obje.isFinished == true) {
                    hasMoreObjSucess = hasMoreObjSucess && obje.isSucess;
                } else {
                    hasMoreObjFinished = false;
                }
            }
        }

        if (hasMoreObjFinished) {
            notifyFinish(hasMoreObjSucess);
        }
    }

    /**
     * Only the entries are dropped; the finish listener and any placeholder reference remain.
     */
    public void clear() {
        synchronized (mObjects) {
            mObjects.clear();
        }
    }
}
