/*
 * Counts a group of asynchronous tasks down to one completion callback. Each call to newWaitingObj
 * registers a WaitingAdapter, and the adapter's onFinish reports back through this helper's
 * onFinish. That method marks the adapter's entry and, once every entry is finished, passes the
 * AND of all success flags to the listener set by setOnFinishListener. Entry state and the
 * listener handoff are guarded by the mObjects lock. startWaitingProcess and finishWaitingProcess
 * bracket a registration phase with a sentinel entry, so a listener set early cannot fire until
 * that phase is closed.
 */
package com.quanevan.appplugin.lingshiappplugin.common.wait;

import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2Listener;

import java.util.ArrayList;
import java.util.Arrays;

public class WaitAllFinishHelper implements iAsyncCallP2Listener<Object, Boolean> {

    /**
     * One entry per handed-out adapter; the list also serves as the lock for the sentinel and for
     * the listener handoff.
     */
    private final ArrayList<WaitObject> mObjects = new ArrayList<>();
    // 只是为了使用日志的key区分
    private String mLogKey;
    /**
     * notifyFinish takes this value and nulls it under the lock before calling it, so each
     * listener that is set gets at most one result.
     */
    private iAsyncCallListener mFinishListener;
    final String TAG = this.getClass().getSimpleName();

    // 代表整个流程的等待对象，流程进行中时不为 null
    private iAsyncCallListener _inWaitingProgress = null;

    /**
     * @param logKey 日志的key来区分每个WaitObjects
     */
    public WaitAllFinishHelper(String logKey) {
        mLogKey = logKey;
        if (null == mLogKey) {
            mLogKey = "NK";
        }
    }

    public void startWaitingProcess() {
        synchronized (mObjects) {
            // Calling this again while a phase is open adds no second sentinel.
            if (null == _inWaitingProgress) {
                _inWaitingProgress = newWaitingObj("inWaitingProcess");
            }
        }
    }

    public void finishWaitingProcess() {
        synchronized (mObjects) {
            if (null != _inWaitingProgress) {
                // Finishing through the adapter makes this helper's onFinish mark the sentinel,
                // and that may deliver the result to the listener.
                _inWaitingProgress.onFinish(true);
                _inWaitingProgress = null;
            }
        }
    }

    public iAsyncCallListener newWaitingObj(String logKeyForAllFinish) {
        WaitingAdapter waitingObj = new WaitingAdapter(this);
        Log.d(TAG, String.format("TAG:%s  threadId: %d key: %s all:0x%x newWaitingObj: 0x%x ,waitTag：%s",
                TAG, Thread.currentThread().getId(), mLogKey, hashCode(), waitingObj.hashCode(), logKeyForAllFinish));
        synchronized (mObjects) {
            // The entry is recorded before the adapter is returned, so even an immediate onFinish
            // from the caller finds it.
            mObjects.add(new WaitObject(waitingObj));
        }
        return waitingObj;
    }


    /**
     * A non-null listener is checked against the current entries at once. If there are no entries,
     * or all are already finished, it fires immediately; for example, two entries finished true
     * and false give false. A null listener just detaches.
     */
    public void setOnFinishListener(iAsyncCallListener listener) {
        if (null != listener) {
            mFinishListener = listener;
            checkAllFinish();
        } else {
            mFinishListener = null;
        }
    }

    @Override
    public void onFinish(Object finishedObj, Boolean isSuccess) {
        // The result starts true and is ANDed with the finisher's flag and with every other entry
        // that has already finished; isAllFinished skips the finisher's own old flag.
        boolean isKnownObj = false;
        boolean isAllFinished = true;
        boolean isResultSuccess = true;
        synchronized (mObjects) {
            for (WaitObject item : mObjects) {
                if (item.objToWait == finishedObj) {
                    isKnownObj = true;
                    item.isFinished = true;
                    item.isSucess = isSuccess;
                    isResultSuccess &= isSuccess;
                } else {
                    isAllFinished &= item.isFinished;
                    if (item.isFinished) {
                        isResultSuccess &= item.isSucess;
                    }
                }
            }
        }
        Log.d(TAG, String.format("TAG:%s threadId: %d key: %s all:0x%x onFinish: 0x%x", TAG, Thread.currentThread().getId(), mLogKey, hashCode(), finishedObj.hashCode()));
        // An object not created by newWaitingObj changes nothing and never notifies. For example,
        // with A finished true and B pending, B finishing true completes the set with result true.
        if (isKnownObj && isAllFinished) {
            notifyFinish(isResultSuccess);
        }
    }

    private void notifyFinish(boolean isResultSuccess) {
        Log.d(TAG, String.format("TAG:%s threadId: %d key: %s all:0x%x allFinish", TAG, Thread.currentThread().getId(), mLogKey, hashCode()));
        iAsyncCallListener listener;
        synchronized (mObjects) {
            listener = mFinishListener;
            mFinishListener = null;
        }
        if (null != listener) {
            try {
                // Listener exceptions are logged and swallowed; the listener was already cleared
                // above.
                listener.onFinish(isResultSuccess);
            } catch (Exception e) {
                Log.d(TAG, String.format("app_exception, %s", e.getMessage()));
                Log.d(TAG, String.format("app_exception, %s", Arrays.toString(e.getStackTrace())));
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike onFinish there is no finisher here, so an empty list counts as all finished with
     * result true.
     */
    private void checkAllFinish() {
        boolean isAllFinished = true;
        boolean isResultSuccess = true;
        synchronized (mObjects) {
            for (WaitObject item : mObjects) {
                if (!item.isFinished) {
                    isAllFinished = false;
                } else {
                    isResultSuccess &= item.isSucess;
                }
            }
        }

        if (isAllFinished) {
            notifyFinish(isResultSuccess);
        }
    }

    private static class WaitingAdapter implements iAsyncCallListener {
        private final iAsyncCallP2Listener<Object, Boolean> mWaitAll;

        public WaitingAdapter(iAsyncCallP2Listener<Object, Boolean> waitAll) {
            mWaitAll = waitAll;
        }

        @Override
        public void onFinish(boolean isSuccess) {
            // Passes itself as the key, which onFinish matches by identity against
            // WaitObject.objToWait.
            mWaitAll.onFinish(this, isSuccess);
        }
    }

    /**
     * 等待对象包装类
     */
    private static class WaitObject {
        Object objToWait;
        boolean isFinished;
        /**
         * Read only after isFinished is set, so its false default never reaches the result.
         */
        boolean isSucess;

        WaitObject(Object item) {
            objToWait = item;
            isFinished = false;
        }
    }

    /**
     * Drops every entry, including an open sentinel's; a later finish from a dropped adapter
     * matches nothing and is ignored.
     */
    public void clear() {
        synchronized (mObjects) {
            mObjects.clear();
        }
    }

}
