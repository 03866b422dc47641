/*
 * Holds the arguments of a loadFile call made before the URL map has loaded, so initFilesMap can
 * replay it and then clear the queue. No target path is stored, so a replayed request with no
 * local copy uses a generated path.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.downloadedfile;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.eDownloadQuene;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.tracking.iTimeTrackerCreator;

/**
 * 该类用作下载文件缓存
 * 在mDownLoadFileMap初始化前，（文件MAP没有初始并缓存前），会有缓存，缓存文件列表的初始化，后，
 * 会通过循环，调取与下载方法进行下载
 */
class PendingDownloadItem {
    public String fileUrl;
    /**
     * The already wrapped SafeLoadingFileListener, passed on replay as both the progress and the
     * finish listener.
     */
    public iLoadingListener<LoadFileResult> listener;
    boolean checkModify;
    boolean finishInMain;
    eDownloadQuene dlQuene;
    iTimeTrackerCreator timeTrackerCreator;

    PendingDownloadItem(String fileUrl, boolean checkModify, boolean finishInMain, eDownloadQuene dlQuene, iTimeTrackerCreator timeTrackerCreator, iLoadingListener<LoadFileResult> listener) {
        this.fileUrl = fileUrl;
        this.listener = listener;
        this.checkModify = checkModify;
        this.finishInMain = finishInMain;
        this.dlQuene = dlQuene;
        this.timeTrackerCreator = timeTrackerCreator;
    }
}
