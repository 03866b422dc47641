/*
 * Caches API responses as JSON files in the HTTP cache directory, one file per request, named by
 * an MD5 key. The key is built from url.getURLWithoutSerino(), the institution code and the user
 * id. saveLocalCache replaces the file for a key. isExistCache reports whether that file exists.
 * detectionCacheRequest reads the file on a single background thread after a 500 ms delay and
 * passes its content to a callback, and endCacheListening stops that thread. Each instance keeps
 * its own executor and its own remembered existence result.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.DataUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * API接口结构本地缓存处理类
 */
public class CacheHandler {
    /**
     * Created on the first call to detectionCacheRequest and never reset to null, so an instance
     * schedules at most one delayed read.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /*1文件缓存存在，0文件缓存不存在，-1尚未检测*/
    private int cacheStatus = -1;
    /**
     * Delay in milliseconds before the scheduled cache read starts.
     */
    private static final int DETECTION_TIME = 500;

    /**
     * 开启文件缓存读取监听：延时读取本地缓存文件并回调
     */
    public void detectionCacheRequest(UrlAssembler url, final DetectionRequestCallback callback) {
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.schedule(new Runnable() {
                @Override
                public void run() {
                    // The key is computed on the executor thread, so it uses the institution code
                    // and user id current when the task runs, not when it was scheduled.
                    String urlKey = getMd5Key(url);
                    String targetFileStr = null;
                    // A null or empty key returns without calling the callback at all, whereas a
                    // failed read still calls back with null.
                    if (TextUtils.isEmpty(urlKey)) {
                        return;
                    } else {
                        targetFileStr = ServiceGlobal.getHttpCacheLocalPath() + File.separator + urlKey + ".json";
                    }
                    String content = null;
                    try {
                        content = FileUtils.readStrFromSDCard(targetFileStr);
                    } catch (Exception ee) {
                        File file = new File(targetFileStr);
                        ee.printStackTrace();
                        LSLogUtils.d("API缓存", "文件不存在：" + file.exists() + "---:" + ee.getMessage());
                    } finally {
                        // 读取失败时回调null
                        if (callback != null) {
                            // Runs in finally, so the callback gets null when the file is missing
                            // or unreadable; it is invoked on the executor thread, not the
                            // caller's.
                            callback.onDetectionRequestCallback(content);
                        }
                    }
                }
            }, DETECTION_TIME, TimeUnit.MILLISECONDS);
        }
    }

    interface DetectionRequestCallback {
        void onDetectionRequestCallback(String cacheResponse);
    }

    /**
     * 判断本地文件是否存在
     */
    public boolean isExistCache(UrlAssembler url) {
        // Only the first call checks the file system; later calls return the stored answer without
        // looking at the file again.
        if (cacheStatus == -1) {
            String urlKey = getMd5Key(url);
            String targetFileStr = ServiceGlobal.getHttpCacheLocalPath() + File.separator + urlKey + ".json";
            File result = new File(targetFileStr);
            cacheStatus = result.exists() ? 1 : 0;
        }
        return cacheStatus > 0;
    }

    /**
     * 结束监听，清除线程池任务
     */
    public void endCacheListening() {
        if (scheduledExecutorService != null) {
            // shutdownNow interrupts a read in progress and drops a delayed task that has not
            // started, so the callback may never be invoked.
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * 保存本地缓存
     */
    public void saveLocalCache(final String content, final UrlAssembler url) {
        String urlKey = getMd5Key(url);
        String targetFileStr;
        if (TextUtils.isEmpty(urlKey)) {
            return;
        } else {
            targetFileStr = ServiceGlobal.getHttpCacheLocalPath() + File.separator + urlKey + ".json";
        }

        File targetFile = new File(targetFileStr);
        // Any existing file for the key is deleted before the new content is written.
        if (targetFile.exists()) {
            FileUtils.delFile(targetFile.getPath());
        }

        // Content is written as UTF-8 bytes; a null content throws NullPointerException here.
        FileUtils.createFile(targetFile.getPath(), content.getBytes(StandardCharsets.UTF_8));
        // Only success is logged; a failed write reports nothing to the caller.
        if (targetFile.exists()) {
            LSLogUtils.d("API缓存", "文件缓存成功：" + targetFile.getPath());
        }
    }

    /**
     * 获取缓存url的md5唯一值
     */
    public String getMd5Key(UrlAssembler url) {
        if (url != null) {
            // Example: URL part "u", institution code "A01" and user id "42" give "u-A01-42"
            // before hashing, so the same URL yields separate cache files per user and
            // institution.
            String urlKey = url.getURLWithoutSerino() + "-" + ServiceGlobal.common.config.institutionCode + "-" + ServiceGlobal.common.config.userId;
            String md5 = DataUtils.getMD5(urlKey);
            LSLogUtils.d("API缓存", "URLKey:=" + urlKey + ",md5:" + md5);
            return md5;
        } else {
            return null;
        }
    }
}
