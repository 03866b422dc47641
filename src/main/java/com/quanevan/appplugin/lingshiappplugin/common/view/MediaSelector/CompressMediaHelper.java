/*
 * Compresses selected media files on one background handler thread and, when the
 * WaitAllFinishHelper fires, swaps each selected path for its compressed copy. addImage and
 * addVideo record a CompressFileItem keyed by the original path, register a waiting object with
 * the shared helper, and post a message that compressFile handles on the worker thread.
 * finishSelectAll installs the listener that rewrites the caller's list and then calls the
 * caller's own listener. resetWaitHelper swaps in a fresh helper, and onDestroy clears the map and
 * stops the thread.
 */
package com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.common.utils.ImageCompress;
import com.quanevan.appplugin.lingshiappplugin.common.wait.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompressMediaHelper {

    /**
     * Tracks one file: its source path, the output path once known, and the waiting object
     * signalled when processing of that file ends.
     */
    static class CompressFileItem {
        public String orgFilePath;
        public String targetFilePath;
        public iAsyncCallListener iAsyncCallListener;

        public CompressFileItem(String orgFilePath, iAsyncCallListener iAsyncCallListener) {
            this.orgFilePath = orgFilePath;
            this.iAsyncCallListener = iAsyncCallListener;
        }

        /**
         * Counts as successful whenever any target path is set, and compressFile sets one on both
         * of its paths.
         */
        public boolean isSuccess() {
            return !TextUtils.isEmpty(targetFilePath);
        }
    }

    private HandlerThread myHandlerThread;
    private Handler mHandler;
    public static final int TYPE_CompressImage = 1;
    public static final int TYPE_CompressVideo = 2;
    /**
     * Relative directory that compressed copies go into; a file named a.jpg from any source folder
     * maps to compress/a.jpg.
     */
    public String FILE_DIR = Compress_Folder + File.separator;
    /**
     * Collects one waiting object per queued file; resetWaitHelper replaces it, so items created
     * before a reset belong to the old helper.
     */
    private WaitAllFinishHelper mWaitAllFinishHelper = new WaitAllFinishHelper("wait_all_CompressMedia");
    public static final String Compress_Folder = "compress";
    /**
     * Keyed by original path and written under its own monitor from the calling thread.
     */
    private Map<String, CompressFileItem> mCompressFileItemMap = new HashMap<>();

    /**
     * limitSize is only stored in mLimitSize; none of the compression calls here read it.
     */
    public CompressMediaHelper(int limitSize) {
        mLimitSize = limitSize;
        if (!FileUtils.isFileExists(FILE_DIR)) {
            FileUtils.createFileDir(FILE_DIR);
        }
    }

    private int mLimitSize;

    /**
     * Lazily starts the worker thread and its Handler on the first add call. From then on, files
     * are compressed one at a time in the order they were posted.
     */
    private void checkInitThread() {
        if (myHandlerThread == null) {
            myHandlerThread = new HandlerThread("compressHandler");
            myHandlerThread.start();
            mHandler = new Handler(myHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    switch (msg.what) {
                        case TYPE_CompressImage:
                        case TYPE_CompressVideo:

                            CompressFileItem compressFileItem = (CompressFileItem) msg.obj;
                            compressFile(compressFileItem, msg.what);
                            break;
                        default:

                            break;
                    }
                }
            };
        }
    }


    /**
     * A new waiting object is created on every call, but the map keeps the first item stored for a
     * path. A repeated path therefore gets a fresh item that is processed and signalled, while
     * finishSelectAll still reads the first one.
     */
    private CompressFileItem createCompressFileItem(String filepath) {
        String orgFileName = FileUtils.getFileName(filepath);
        iAsyncCallListener waittingObj = mWaitAllFinishHelper.newWaitingObj("wait_" + orgFileName);

        CompressFileItem i = new CompressFileItem(filepath, waittingObj);
        synchronized (mCompressFileItemMap) {
            if (!mCompressFileItemMap.containsKey(filepath)) {
                mCompressFileItemMap.put(filepath, i);
            }
        }
        return i;
    }

    public void addImage(String filepath) {
        checkInitThread();

        CompressFileItem compressFileItem = createCompressFileItem(filepath);

        // The item travels in obj and the media type in what; handleMessage uses what to choose
        // image or video compression.
        Message msg = Message.obtain();
        msg.what = TYPE_CompressImage;
        msg.obj = compressFileItem;
        mHandler.sendMessage(msg);
    }

    public void addVideo(String filepath) {
        checkInitThread();

        CompressFileItem compressFileItem = createCompressFileItem(filepath);

        Message msg = Message.obtain();
        msg.what = TYPE_CompressVideo;
        msg.obj = compressFileItem;
        mHandler.sendMessage(msg);
    }


    /**
     * Runs on the worker thread. The output name is only the source's file name, so an existing
     * compress/x.jpg is reused for any x.jpg without compressing again.
     */
    private void compressFile(CompressFileItem compressFileItem, int TYPE) {
        String orgFilepath = compressFileItem.orgFilePath;
        String filename = FileUtils.getFileName(orgFilepath);

        long startCompressTime = System.currentTimeMillis();
        String targetFilePath = FILE_DIR + filename;
        if (FileUtils.isFileExists(targetFilePath)) {
            compressFileItem.targetFilePath = targetFilePath;
            compressFileItem.iAsyncCallListener.onFinish(true);
            long endTime = System.currentTimeMillis();
            return;
        }

        if (TYPE == TYPE_CompressImage) {
            compressImageFile(orgFilepath, targetFilePath);
        } else if (TYPE == TYPE_CompressVideo) {
            compressVideoFile(orgFilepath, targetFilePath);
        }
        // If no output file appeared, the original path is recorded, so finishSelectAll puts the
        // original path back into the list.
        boolean flag = FileUtils.isFileExists(targetFilePath);
        if (flag) {
            compressFileItem.targetFilePath = targetFilePath;
        } else {
            compressFileItem.targetFilePath = orgFilepath;
        }
        long endTime = System.currentTimeMillis();
        // The waiting object is signalled with true whether or not an output file exists.
        compressFileItem.iAsyncCallListener.onFinish(true);
    }

    private void compressVideoFile(String orgFilepath, String targetFilePath) {
    }

    private String compressImageFile(String orgFilepath, String targetFilePath) {
        return ImageCompress.compressImageFileByHW(orgFilepath, targetFilePath);

    }

    public void resetWaitHelper() {
        mWaitAllFinishHelper = new WaitAllFinishHelper("wait_all_CompressMedia");
    }

    /**
     * Only installs the listener. When it fires, the list is rewritten in place by index,
     * replacing each original path that has a non-empty target; for example [/a/x.jpg] becomes
     * [compress/x.jpg]. Paths that were never added stay unchanged.
     */
    public void finishSelectAll(final List<String> selectList, final iAsyncCallListener finishListener) {
        mWaitAllFinishHelper.setOnFinishListener(new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                if (selectList != null) {
                    for (int index = 0; index < selectList.size(); index++) {
                        String orgFilepath = selectList.get(index);
                        CompressFileItem compressFileItem = mCompressFileItemMap.get(orgFilepath);
                        if (compressFileItem != null && !TextUtils.isEmpty(compressFileItem.targetFilePath)) {
                            selectList.set(index, compressFileItem.targetFilePath);
                        }
                    }
                }
                finishListener.onFinish(true);
            }
        });
    }

    /**
     * Pending messages are removed before quitting, so queued files are not compressed after
     * teardown; quitSafely lets the message already running finish.
     */
    public void onDestroy() {
        if(mCompressFileItemMap  != null){
            mCompressFileItemMap.clear();
        }

        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

        if(myHandlerThread != null){
            myHandlerThread.quitSafely();
        }
    }

}
