/*
 * Tracks a set of in-flight download keys plus success and failure counts, and calls a listener
 * when the set is empty, passing true only if no failure was counted. All methods share this
 * object's monitor. Keys are added by startDownloadFile and removed by finishDownloadFile, and
 * waitDownloadFinish installs the listener and checks at once.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;

import java.util.HashSet;
import java.util.Set;

// 下载等待
public class DownloadWaiter {
    private int mDownloadSuccess;
    private int mDownloadFail;
    private Set<String> mDownloadingFileSet = new HashSet<>();

    private iAsyncCallListener mListener;

    public synchronized void startDownloadFile(String urlKey) {
        mDownloadingFileSet.add(urlKey);
    }

    public synchronized void finishDownloadFile(String urlKey, boolean success) {
        // Keys that were never started, or were already finished, are ignored, so a duplicate
        // finish is not counted twice.
        if (mDownloadingFileSet.contains(urlKey)) {
            if (success) {
                mDownloadSuccess++;
            } else {
                mDownloadFail++;
            }
            mDownloadingFileSet.remove(urlKey);
            checkDownloadFinish();
        }
    }

    public synchronized void waitDownloadFinish(iAsyncCallListener listener) {
        mListener = listener;
        // If nothing is in flight, the listener fires immediately.
        checkDownloadFinish();
    }

    /**
     * Fires on every call that finds the set empty, and the counts are never reset. For example,
     * one earlier failure makes every later report false.
     */
    private synchronized void checkDownloadFinish() {
        if (mDownloadingFileSet.isEmpty()) {
            if (null != mListener) {
                mListener.onFinish(mDownloadFail == 0);
            }
        }
    }
}
