/*
 * Chooses among configured OSS uploaders and retries failed uploads. Uploaders are kept both in
 * order, for index-based choice, and by domain, for header lookups. Video always goes to the first
 * uploader; other types go to a rotating index that advances on every failed attempt, so a retry
 * lands on the next uploader. After the last attempt the result is posted to the supplied Handler
 * and a final failure is logged.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss;

import android.content.Context;
import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2BListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.RemoteFileHeader;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.UploadLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AliOSSHelper {

    private static final int kResIndex = 0;
    private final Handler mHandler;
    private final ArrayList<AliOssUploader> mUpLoaders = new ArrayList<>();
    /**
     * A later uploader with the same domain replaces an earlier one here.
     */
    private final HashMap<String, AliOssUploader> mUploaderMap = new HashMap<>(); // <domain, AliOssUploader>
    private int mLastCorrectUploader = 0;

    public AliOSSHelper(Context context, Handler handler) {
        mHandler = handler;
    }

    public synchronized void setAOConfig(List<AliOssUploader> config) {
        if (config != null) {
            mUpLoaders.clear();
            mUpLoaders.addAll(config);
            // Keeps the rotating index in range when the new list is shorter, e.g. index 3 with 2
            // uploaders restarts at 0.
            if (mLastCorrectUploader >= mUpLoaders.size()) {
                mLastCorrectUploader = 0;
            }
            mUploaderMap.clear();
            for (AliOssUploader u : config) {
                mUploaderMap.put(u.getDomain(), u);
            }
        }
    }

    public void upload(eUploadFileType type, final String filePath, final String targetPath, final iGroupProgressListener progressListener, final iLoadingFinishListener<String> finishListener) {
        // A retry count of 2 allows up to three attempts in all.
        uploadFile(type, filePath, targetPath, progressListener, finishListener, 2);
    }

    private AliOssUploader getLastUploader(int index) {
        if (index < mUpLoaders.size()) {
            return mUpLoaders.get(index);
        }
        return null;
    }

    private AliOssUploader getLastUploader(String domain) {
        AliOssUploader res = mUploaderMap.get(domain);
        // Unknown domains fall back to the first uploader; the result is null only when no
        // uploaders are configured.
        if (res == null && mUpLoaders.size() > 0) {
            res = mUpLoaders.get(0);
        }
        return res;
    }

    /**
     * Advances to the next uploader, wrapping around: with 3 uploaders, index 2 becomes 0.
     */
    private void curUploadFail() {
        mLastCorrectUploader++;
        if (mLastCorrectUploader >= mUpLoaders.size()) {
            mLastCorrectUploader = 0;
        }
    }

    public void getOssHeader(String domain, String targetPath, iAsyncCallP2BListener<RemoteFileHeader> listener) {
        AliOssUploader uploader = getLastUploader(domain);
        if (uploader == null) {
            // With no uploaders the listener is told of failure at once, on the calling thread.
            listener.onFinish(false, null);
            return;
        }
        uploader.getOssHeader(targetPath, listener);
    }

    protected void uploadFile(eUploadFileType type, final String filePath, final String targetPath, final iGroupProgressListener progressListener, final iLoadingFinishListener<String> finishListener, int retryCount) {
        // 视频固定使用第一个上传器，其他使用最近可用的上传器
        int index = type == eUploadFileType.video ? kResIndex : mLastCorrectUploader;
        // Null when the index is past the end of the list, as with an empty config; this failure
        // is reported directly, not through mHandler.
        if (getLastUploader(index) == null) {
            LSLogUtils.dAli("AliOSSHelper uploadFile: uploader is null! mUpLoaders.size()=" + mUpLoaders.size() + ", index=" + index + ", mLastCorrectUploader=" + mLastCorrectUploader);
            finishListener.onFinish(false, null);
            return;
        }

        Logger.d("准备上传 filePath: ", filePath);
        getLastUploader(index).uploadFile(filePath, targetPath, progressListener,
                (result, url) -> {
                    // Every failed attempt advances the rotation, video included, though video
                    // keeps using index 0.
                    if (!result) {
                        curUploadFail();
                    }
                    // The retry re-reads mLastCorrectUploader, e.g. with 3 uploaders starting at
                    // 1, a non-video file tries uploaders 1, 2, then 0.
                    if (!result && retryCount > 0) {
                        uploadFile(type, filePath, targetPath, progressListener, finishListener, retryCount - 1);
                    } else {
                        // The final result reaches finishListener on mHandler's thread.
                        mHandler.post(() -> {
                            if (finishListener != null) {
                                finishListener.onFinish(result, url);
                            }
                        });
                        if (result == false) {
                            {
                                UploadLog log = new UploadLog();
                                log.setMessage("超过重试上限，上传到阿里云失败");
                                log.addLocalFilePathLog(filePath);
                                CommonGlobal.sInst.alilog.logInThread(log);
                            }
                        }
                    }
                });
    }
}
