/*
 * Collects the live-session logs, zips them and uploads the archive for a lecture, and can retry
 * the upload later if it did not finish. A persisted History record holds a needUpload flag: the
 * five-argument upLoadLog sets it before any work, and checkLiveLogUpload reads it back to retry.
 * The zipping and upload run on Global's thread pool. Four source logs are zipped into temp
 * archives, those are bundled into one archive, and the bundle goes to LSUploadService. A shared
 * in-flight counter and a lock ensure the temp archives are deleted only when the last pending
 * upload has finished.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.content.Context;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.storage.LSUploadService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.CsvFormatStrategy;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.ZipDataConfigUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;

import java.io.File;
import java.io.IOException;

/**
 * 上传直播的日志文件，可延迟上传。
 */
public class UploadLiveLog {
    /**
     * Number of uploads in flight. It is raised before zipping, and lowered once on each failure
     * path or in the upload callback. When it reaches zero, the temp archives may be deleted.
     * Updates are guarded by the UploadLiveLog.class monitor.
     */
    private volatile int handlingTimes;
    /**
     * Zero-length array used only as a monitor. It serializes the four per-source zip steps
     * against the cleanup deletions, so a finishing upload cannot delete files while another
     * upload is zipping.
     */
    private final byte[] lock = new byte[0];

    public static class UploadLogInstance {

        /**
         * Created eagerly when the holder class initializes, so the null check below only matters
         * if this field is later cleared.
         */
        private static UploadLiveLog instance = new UploadLiveLog();

        public static UploadLiveLog getInstance() {
            if (instance == null) {
                instance = new UploadLiveLog();
            }
            return instance;
        }
    }

    /**
     * 检查需要上传的日志
     */
    public void checkLiveLogUpload(Context context) {
        // Retry path: the upload runs only if the stored record still says needUpload, and it
        // reuses the saved lectureId and desc.
        History history = new History(context);
        history.load();
        if (!history.needUpload) {
            return;
        }
        upLoadLog(context, history.lectureId, history.desc, true, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                // The flag is cleared whatever the outcome, so a failed retry is not attempted
                // again on the next check.
                history.needUpload = false;
                history.save();
            }
        });
    }

    /**
     * 上传直播日志
     */

    public void upLoadLog(Context context, String lectureId, String desc) {
        // Saves lectureId and desc so that checkLiveLogUpload can replay this upload later.
        History history = new History(context);
        history.lectureId = lectureId;
        history.desc = desc;
        history.save();

        upLoadLog(context, lectureId, desc, true, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                // Only success clears the flag. On failure the needUpload=true saved by the inner
                // overload stays, which leaves the upload pending for checkLiveLogUpload.
                if (success) {
                    history.needUpload = false;
                    history.save();
                }
            }
        });
    }

    /**
     * 上传课堂日志，可控制静默上传
     */
    public void upLoadLog(Context context, String lectureId, String desc, boolean silence, iAsyncCallListener listener) {
        // 更新本地直播历史记录
        History history = new History(context);
        history.lectureId = lectureId;
        // The record is marked pending before any work starts, so an interrupted upload can be
        // found and retried.
        history.needUpload = true;
        history.save();
        // Toast提示
        if (silence) {
            LSLogUtils.dLive("开始上传直播日志");
        } else {
            ToastUtils.toastLong(context, "开始上传");
        }
        Global.var.threadPool.execute(() -> {
            ZipDataConfigUtils zipDataConfigUtils = new ZipDataConfigUtils();
            // For lectureId "123" this gives cacheRoot + "log123_" + date + ".zip".
            String zipFile = Global.var.cacheRoot + "log" + lectureId + "_" + TimeUtil.getDate() + ".zip";
            LSUploadService uploadService = new LSUploadService();
            String imZipPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "log" + File.separator + "tencent" + File.separator + "imsdk";
            String liveZipPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "log" + File.separator + "liteav";
            String twbZipPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Tencent" + File.separator + "tbs_live_log";
            String today = CsvFormatStrategy.Builder.getToday("yyyyMMdd");
            String loggerZipPath;
            // history.lectureId equals the lectureId argument here. With an id, only that
            // lecture's .txt in today's logger folder is zipped; without one, the whole day folder
            // is zipped.
            if (history.lectureId != null) {
                loggerZipPath = Global.var.loggerFolder + File.separator + today + File.separator + history.lectureId + ".txt";
            } else {
                loggerZipPath = Global.var.loggerFolder + File.separator + today;
            }

            try {
                String imZipFile = Global.var.tempFolder + "im_" + TimeUtil.getDate() + ".zip";
                String liveZipFile = Global.var.tempFolder + "live_" + TimeUtil.getDate() + ".zip";
                String twbZipFile = Global.var.tempFolder + "twb_" + TimeUtil.getDate() + ".zip";
                String loggerZipFile = Global.var.tempFolder + "logger_" + TimeUtil.getDate() + ".zip";

                // The count is raised before zipping, so an upload finishing meanwhile sees a
                // nonzero count and leaves these temp files alone.
                synchronized (UploadLiveLog.class) {
                    handlingTimes++;
                }
                synchronized (lock) {
                    zipDataConfigUtils.zip(imZipPath, imZipFile);
                    zipDataConfigUtils.zip(liveZipPath, liveZipFile);
                    zipDataConfigUtils.zip(twbZipPath, twbZipFile);
                    zipDataConfigUtils.zip(loggerZipPath, loggerZipFile);
                }
                zipDataConfigUtils.zip(zipFile, imZipFile, liveZipFile, twbZipFile, loggerZipFile);

                File zip = new File(zipFile);
                // When no bundle was produced, the count is undone, false is reported and nothing
                // is uploaded.
                if (!zip.exists()) {
                    LSLogUtils.dLive("日志压缩文件不存在");
                    synchronized (UploadLiveLog.class) {
                        handlingTimes--;
                    }
                    if (listener != null) {
                        listener.onFinish(false);
                    }
                    return;
                }

                uploadService.uploadLiveLog(lectureId, zipFile, new iLoadingFinishListener<String>() {
                    @Override
                    public void onFinish(boolean success, String logUrl) {
                        // Only the upload that brings the count to zero deletes files, so archives
                        // of uploads still running survive.
                        synchronized (UploadLiveLog.class) {
                            handlingTimes--;
                            if (handlingTimes == 0) {
                                //所有请求都已完成，统一删除压缩文件
                                synchronized (lock) {
                                    CheckUtil.delete(zipFile);
                                    CheckUtil.delete(imZipFile);
                                    CheckUtil.delete(liveZipFile);
                                    CheckUtil.delete(twbZipFile);
                                    CheckUtil.delete(loggerZipFile);

                                    // On success the twb and logger sources are also deleted, but
                                    // only by the last finisher. The im and liteav source folders
                                    // are kept.
                                    if (success) {
                                        // 删除腾讯文件日志
                                        FileUtils.delListFile(twbZipPath);

                                        // 删除logger记录
                                        FileUtils.delListFile(loggerZipPath);
                                    }
                                }
                            }
                        }
                        if (success) {
                            new History(context).load();
                            if (silence) {
                                LSLogUtils.dLiveTag("txlivefilelog", "txAppId: " + Global.var.thirdPartConfig.txLive.SDKAppid + " txUserId:" + Global.user.profile.txImUserId + " lectureId: " + lectureId + "\n" + "desc: " + desc + "\n日志链接：" + logUrl);
                            } else {
                                ToastUtils.toastLong(context, "上传成功");
                            }
                        }
                        if (listener != null) {
                            listener.onFinish(success);
                        }
                    }
                });
            } catch (IOException e) {
                // On a zip failure the count is undone and the listener gets false. Partly written
                // temp archives are not removed here.
                synchronized (UploadLiveLog.class) {
                    handlingTimes--;
                }
                LSLogUtils.dLive("日志压缩失败, " + e.getMessage());
                if (listener != null) {
                    listener.onFinish(false);
                }
            }

        });
    }

    /**
     * 直播日志历史记录
     */
    public static class History extends ConfigBase {
        /**
         * Persisted fields; load and save come from ConfigBase. endTime and times are not read or
         * written in this class.
         */
        public String lectureId;
        public String desc;
        public boolean needUpload;
        public String endTime;
        public int times;

        public History(Context context) {
            super(context);
        }
    }
}
