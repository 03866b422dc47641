/*
 * Applies the same pattern to the TENCENT upload source. JSON strings held by the base config are
 * parsed with Gson into typed lists after save() and load(). load() then schedules
 * initConfigFromServer on the shared thread pool, which turns matching entries into
 * QcloudCOSUploader instances built with secretId and secretKey and hands them to the global COS
 * client. When nothing matches, it uses two fixed endpoints.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.thirdpart.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.qcloud.cos.QcloudCOSUploader;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCdnConfigPair;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SDownloadConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eUploadSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TxCosConfig extends ConfigBase {

    public String secretId;
    public String secretKey;

    public String uploadConfigUrlsJson;
    private List<SCdnConfigPair> uploadConfigUrls;

    public String downloadConfigCDNUrlsJson;
    private List<SDownloadConfig> downloadConfigCDNUrls;

    public TxCosConfig(Context context) {
        super(context);
    }

    /**
     * Both credentials must be non-null and non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(secretId) && !TextUtils.isEmpty(secretKey);
    }

    public List<SCdnConfigPair> getUploadConfigUrls() {
        return uploadConfigUrls;
    }

    @Override
    public void save() {
        super.save();
        trasformToList();
    }

    @Override
    public void load() {
        super.load();
        trasformToList();
        // Runs off the caller's thread, after the lists are parsed, so the COS uploaders are
        // replaced asynchronously.
        Global.var.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                initConfigFromServer();
            }
        });
    }

    /**
     * Null JSON gives a null list, which the upload step treats as "use defaults". Malformed JSON
     * makes Gson throw.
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
     * Hand-built List<T> type token, so Gson turns elements into the given class instead of
     * untyped maps.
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
        List<QcloudCOSUploader> uploaders = new ArrayList<>(2);
        if (getUploadConfigUrls() != null) {
            boolean found = false;
            for (SCdnConfigPair server : getUploadConfigUrls()) {
                // Unlike the AliOssConfig filter, this one skips entries with no source type. A
                // list whose entries all lack a type therefore falls back to defaults.
                if (server.sourceType == eUploadSourceType.TENCENT) {
                    QcloudCOSUploader uploader = new QcloudCOSUploader(Global.context, secretId, secretKey, server.ossUrl, server.bucketName);
                    uploaders.add(uploader);
                    if (!found) found = true;
                }
            }
            if (!found) {
                qcloudDefaultUploaders(uploaders);// 取系统默认值
            }
        } else {
            qcloudDefaultUploaders(uploaders);// 取系统默认值
        }
        Global.common.qcloudCos.setAOConfig(uploaders);
    }

    /**
     * Both defaults are added without checking the credentials, so a null secretId or secretKey is
     * passed into the uploaders as is.
     */
    private void qcloudDefaultUploaders(List<QcloudCOSUploader> uploaders) {
        QcloudCOSUploader uploader_res_lzlz_qcloud = new QcloudCOSUploader(Global.context, secretId, secretKey, "https://res-c.example", "lztyty-YOUR_APP_ID");
        QcloudCOSUploader uploader_res_lzzz_qcloud_2 = new QcloudCOSUploader(Global.context, secretId, secretKey, "https://res-d.example", "lztyty-YOUR_APP_ID");
        uploaders.add(uploader_res_lzlz_qcloud);
        uploaders.add(uploader_res_lzzz_qcloud_2);
    }
}
