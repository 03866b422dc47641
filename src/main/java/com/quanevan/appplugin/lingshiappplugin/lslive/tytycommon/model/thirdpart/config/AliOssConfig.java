/*
 * Turns stored endpoint settings into live upload and download configuration. Two JSON strings
 * held by the base config are parsed by Gson into typed lists after each save() and load(). load()
 * then schedules initConfigFromServer on the shared thread pool. That method builds uploaders from
 * entries of the ALI source type or with no type, falls back to two fixed endpoints when none
 * apply, and passes download CDN entries to the URL helper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.thirdpart.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss.AliOssUploader;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.DownloadConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCdnConfigPair;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SDownloadConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eUploadSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AliOssConfig extends ConfigBase {

    public String accessKey;
    public String secretKey;

    /**
     * Persisted JSON array. The typed list below is rebuilt from it only by trasformToList, so
     * changing this string has no effect until the next save() or load().
     */
    public String uploadConfigUrlsJson;
    private List<SCdnConfigPair> uploadConfigUrls;

    public String downloadConfigCDNUrlsJson;
    private List<SDownloadConfig> downloadConfigCDNUrls;

    public AliOssConfig(Context context) {
        super(context);
    }

    /**
     * Both keys must be non-null and non-empty; whitespace-only keys still pass.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(secretKey);
    }

    public List<SCdnConfigPair> getUploadConfigUrls() {
        return uploadConfigUrls;
    }

    public List<SDownloadConfig> getDownloadConfigCDNUrls() {
        return downloadConfigCDNUrls;
    }

    @Override
    public void save() {
        super.save();
        trasformToList();
    }

    @Override
    public void load() {
        super.load();
        // Parsing must come before the background task, which reads the parsed lists and not the
        // JSON strings. Uploaders are set some time after load() returns, not during it.
        trasformToList();
        Global.var.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                initConfigFromServer();
            }
        });
    }

    /**
     * A null JSON string gives a null list, which initConfigFromServer treats as "use defaults".
     * Malformed JSON makes Gson throw after the base save or load has already run.
     */
    private void trasformToList() {
        if (this.uploadConfigUrlsJson != null) {
            Gson gson = new Gson();
            this.uploadConfigUrls = gson.fromJson(this.uploadConfigUrlsJson, type(List.class, SCdnConfigPair.class));
        } else {
            this.uploadConfigUrls = null;
        }
        if (this.downloadConfigCDNUrlsJson != null) {
            Gson gson = new Gson();
            this.downloadConfigCDNUrls = gson.fromJson(this.downloadConfigCDNUrlsJson, type(List.class, SDownloadConfig.class));
        } else {
            this.downloadConfigCDNUrls = null;
        }
    }

    /**
     * Builds a type such as List<SCdnConfigPair> by hand, because a class literal drops the
     * generic argument and Gson would then return untyped maps. The owner is null because List is
     * a top-level type.
     */
    public static Type type(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    public void initConfigFromServer() {
        List<AliOssUploader> uploaders = new ArrayList<>(2);
        if (getUploadConfigUrls() != null) {
            boolean found = false;
            for (SCdnConfigPair server : getUploadConfigUrls()) {
                // An entry with no source type is also used here.
                if (server.sourceType == eUploadSourceType.ALI || server.sourceType == null) {
                    AliOssUploader uploader = new AliOssUploader(Global.context, accessKey, secretKey, server.ossUrl, server.bucketName);
                    uploaders.add(uploader);
                    if (!found) found = true;
                }
            }
            // Defaults apply when the list is absent and also when it has no matching entry, e.g.
            // a list holding only TENCENT entries.
            if (!found) {
                aliDefaultUploaders(uploaders);// 取系统默认值
            }
        } else {
            aliDefaultUploaders(uploaders);// 取系统默认值
        }
        // Logs only whether each key is null, never the key text.
        LSLogUtils.dAli("AliOssConfig",
                "setAOConfig uploaders.size()=" + uploaders.size()
                + ", accessKey=" + (accessKey != null ? "non-null" : "null")
                + ", secretKey=" + (secretKey != null ? "non-null" : "null"));
        Global.common.aliOss.setAOConfig(uploaders);

        // A null download list leaves the existing host URLs untouched, and an empty one is
        // skipped by the size check.
        if (getDownloadConfigCDNUrls() != null) {
            ArrayList<DownloadConfig> downloadConfigs = new ArrayList<>();
            for (SDownloadConfig server : getDownloadConfigCDNUrls()) {
                DownloadConfig downloadConfig = new DownloadConfig();
                downloadConfig.cndName = server.cndName;
                downloadConfig.ossUrl = server.ossUrl;
                downloadConfig.cdnUrls = server.cdnUrls;
                downloadConfigs.add(downloadConfig);
            }

            if (downloadConfigs.size() > 0) {
                Global.common.urlHelper.initHostUrls(downloadConfigs);
            }
        }
    }

    private void aliDefaultUploaders(List<AliOssUploader> uploaders) {
        // Unless both keys are set, no defaults are added, so setAOConfig can receive an empty
        // list.
        if (accessKey != null && secretKey != null) {
            AliOssUploader uploader_res_iiiview = new AliOssUploader(Global.context, accessKey, secretKey, "https://res-a.example", "lstyty");
            AliOssUploader uploader_res_quanevan = new AliOssUploader(Global.context, accessKey, secretKey, "https://res-b.example", "lstyty");
            uploaders.add(uploader_res_iiiview);
            uploaders.add(uploader_res_quanevan);
        }
    }
}
