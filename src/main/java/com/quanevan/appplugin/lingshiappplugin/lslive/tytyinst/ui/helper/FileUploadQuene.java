/*
 * Collects pending uploads by local file path and sends one upload result to every caller that
 * asked for the same file. Callers add items through the public addUploadQuene overloads. An item
 * whose file does not exist is answered at once with a failure instead of being queued.
 * getSameFileUploadItem gives one item per distinct path, so one upload per file is enough. The
 * listener from getSameFileUploadResultListener, handed to that upload, passes its result on to
 * every queued item with a matching path.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.helper;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss.eUploadFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 同一文件上传结果回调，并响应文件上传所有的回调
 */
public class FileUploadQuene {

    /**
     * Every accepted item in the order it was added, including several for the same path; this is
     * the list the fan-out listener scans.
     */
    private List<FileUploadItem> uploadQuene = new ArrayList<>();
    /**
     * Keyed by path, so a later item for a path replaces the earlier value but keeps the key's
     * first position; holds one representative per distinct file.
     */
    private LinkedHashMap<String, FileUploadItem> sameFileUploadQuene = new LinkedHashMap<>();
    /**
     * Caches one fan-out listener per path so repeated lookups for a path return the same
     * instance.
     */
    private Map<String, iLoadingFinishListener<String>> uploadResultListeners = new HashMap<>();

    /**
     * Accepts the item only when its path names an existing file. Otherwise a non-null item gets
     * its failure right away: callback with a null result and listener with false, so its caller
     * is not left waiting. A null item is dropped without any callback.
     */
    private synchronized void addUploadQuene(FileUploadItem item) {
        if (null != item && null != item.filePath && (new File(item.filePath).exists())) {
            uploadQuene.add(item);
            sameFileUploadQuene.put(item.filePath, item);
        } else {
            if (null != item) {
                LSLogUtils.dTagAli("找不到文件：", item.filePath);
                if (item.callback != null) {
                    item.callback.onFinish(false, null);
                }
                if (item.listener != null) {
                    item.listener.onFinish(false);
                }
            }
        }
    }

    /**
     * Copies the values so callers can iterate without holding the lock. For example, adding
     * a.mp4, b.png and then a.mp4 again yields the second a.mp4 item first, then b.png.
     */
    public synchronized List<FileUploadItem> getSameFileUploadItem() {

        List<FileUploadItem> uploadItemList = new ArrayList<>(sameFileUploadQuene.values());
        return uploadItemList;
    }

    public synchronized void addUploadQuene(eFileType fileType, String filePath, iAsyncCallListener listener, iLoadingFinishListener<String> callback) {
        // Only PageVideo maps to a video upload; every other eFileType is uploaded as a normal
        // file.
        eUploadFileType uploadFileType = (fileType == eFileType.PageVideo) ? eUploadFileType.video : eUploadFileType.normalFile;
        FileUploadItem item = new FileUploadItem(uploadFileType, filePath, listener, callback);
        addUploadQuene(item);
    }

    public synchronized void addUploadQuene(eUploadFileType fileType, String filePath, iAsyncCallListener listener, iLoadingFinishListener<String> callback) {
        FileUploadItem item = new FileUploadItem(fileType, filePath, listener, callback);
        addUploadQuene(item);
    }

    public iLoadingFinishListener<String> getSameFileUploadResultListener(final String filePath) {
        iLoadingFinishListener<String> listener = uploadResultListeners.get(filePath);
        if (null == listener) {
            listener = new iLoadingFinishListener<String>() {
                @Override
                public void onFinish(boolean success, String result) {
                    List<FileUploadItem> items;
                    // Takes a snapshot under the instance lock, so callbacks run without holding
                    // it and items added during delivery do not disturb the loop.
                    synchronized (FileUploadQuene.this) {
                        items = new ArrayList<>(uploadQuene);
                    }
                    for (FileUploadItem item : items) {
                        // Matches on path equality, so every item queued for this file gets the
                        // result, not only the representative in sameFileUploadQuene.
                        if (filePath.equals(item.filePath)) {
                            item.onFinish(success, result);
                        }
                    }
                }
            };
            uploadResultListeners.put(filePath, listener);
        }
        return listener;
    }

    /**
     * Pairs an upload type and path with two optional receivers. As a listener itself, it relays
     * the result value to callback and only the success flag to listener.
     */
    public final static class FileUploadItem implements iLoadingFinishListener<String> {
        public eUploadFileType fileType;
        public String filePath;
        public iAsyncCallListener listener;
        public iLoadingFinishListener<String> callback;

        public FileUploadItem(eUploadFileType fileType, String filePath, iAsyncCallListener listener, iLoadingFinishListener<String> callback) {
            this.filePath = filePath;
            this.listener = listener;
            this.callback = callback;
            this.fileType = fileType;
        }

        @Override
        public void onFinish(boolean success, String result) {
            if (callback != null) {
                callback.onFinish(success, result);
            }
            if (listener != null) {
                listener.onFinish(success);
            }
        }
    }
}
