/*
 * Sends a file through one of several configured uploaders, remembering which one to try first and
 * moving to the next after each failure. upload starts with two retries. Each failed attempt
 * advances the shared index, wrapping to zero, and tries again until the count runs out. The final
 * result is posted through the handler, and a failure after the last retry is also logged.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.qcloud.cos;

import android.content.Context;
import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss.eUploadFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.UploadLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QcloudCOSHelper {

    private static final int kResIndex = 0;
    private final ArrayList<QcloudCOSUploader> mUpLoaders = new ArrayList<>();
    private final HashMap<String, QcloudCOSUploader> mUploaderMap = new HashMap<>();
    /**
     * Index of the uploader tried first; curUploadFail advances it, and it is kept below the list
     * size.
     */
    private int mLastCorrectUploader = 0;
    private final Handler mHandler;

    public QcloudCOSHelper(Context context, Handler handler) {
        mHandler = handler;
    }

    public void setAOConfig(List<QcloudCOSUploader> ossConfigs) {
        if (ossConfigs != null) {

            mUpLoaders.clear();
            mUpLoaders.addAll(ossConfigs);
            // A shorter new list could leave the index out of range, so it resets to the first
            // uploader.
            if (mLastCorrectUploader >= mUpLoaders.size()) {
                mLastCorrectUploader = 0;
            }

            mUploaderMap.clear();
            // Keyed by domain; if two uploaders share a domain, only the later one is kept.
            for (QcloudCOSUploader uploader : ossConfigs) {
                mUploaderMap.put(uploader.getDomain(), uploader);
            }
        }
    }

    public void upload(eUploadFileType fileType, String filePath, String aliDomain, iGroupProgressListener listener, iLoadingFinishListener<String> callback) {
        // A ct of 2 allows up to three attempts in all.
        uploadFile(fileType, filePath, aliDomain, listener, callback, 2);
    }

    private QcloudCOSUploader getLastUploader(int index) {
        if (index < mUpLoaders.size()) {
            return mUpLoaders.get(index);
        }
        return null;
    }

    private void curUploadFail() {
        mLastCorrectUploader++;
        if (mLastCorrectUploader >= mUpLoaders.size()) {
            mLastCorrectUploader = 0;
        }
    }

    protected void uploadFile(eUploadFileType fileType, String filePath, String aliDomain, iGroupProgressListener listener, iLoadingFinishListener<String> callback, int ct) {
        int index = mLastCorrectUploader;
        // Videos always go to the first uploader, so their retries hit the same one even though
        // the shared index still moves.
        if (fileType == eUploadFileType.video) {
            index = 0;
        }
        if(getLastUploader(index) == null)
        {
            // With no uploader at that index, for example an empty list, the callback runs at once
            // on the calling thread instead of through the handler.
            if (callback != null) {
                callback.onFinish(false,null);
            }
            return;
        }
        Logger.d("准备上传 filePath: ",filePath);
        getLastUploader(index).uploadFile(filePath, aliDomain, listener,(success, url)->{
            if (!success) {
                curUploadFail();
            }
            if (!success && ct > 0) {
                uploadFile(fileType, filePath,aliDomain, listener, callback, ct - 1);
                return;
            }
            mHandler.post(() -> {
                if (callback != null) {
                    callback.onFinish(success, url);
                }
            });
            if(!success)
            {
                UploadLog log = new UploadLog();
                log.setMessage("超过重试上限，上传到阿里云失败");
                log.addLocalFilePathLog(filePath);
                CommonGlobal.sInst.alilog.logInThread(log);
            }
        });
    }
}
