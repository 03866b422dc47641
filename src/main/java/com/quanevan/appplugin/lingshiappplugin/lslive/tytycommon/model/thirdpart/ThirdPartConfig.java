package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.thirdpart;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCdnConfigPair;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SDownloadConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupReader;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.thirdpart.config.AliOssConfig;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.thirdpart.config.TxCosConfig;

import java.util.List;
import java.util.Map;

/**
 * Settings of the outside services: the upload and download endpoints of Ali OSS and Tencent COS
 * (stored, so they survive a restart), and the Tencent keys the live room uses, taken from the
 * startup answer.
 */
public class ThirdPartConfig {
    public AliOssConfig aliOss;
    public TxCosConfig txCos;
    public TxConfig tx = new TxConfig();
    public TxLiveConfig txLive = new TxLiveConfig();

    public ThirdPartConfig(Context context) {
        aliOss = new AliOssConfig(context);
        aliOss.load();
        if (Global.zipConfig != null) {
            aliOss.accessKey = Global.zipConfig.ossAccessKeyId;
            aliOss.secretKey = Global.zipConfig.ossAccessKeySecret;
        }
        txCos = new TxCosConfig(context);
        txCos.load();
    }

    public void initFromStartup(StartupReader reader) {
        updateTxConfigFromStartup(reader);
    }

    /**
     * The endpoint lists replace the stored ones (null clears them); both upload configs are saved.
     * The log settings start the Ali log helper.
     */
    public void initFromStartup(List<SCdnConfigPair> ossUploadUrls, List<SDownloadConfig> cdnDownloadUrls, JsonObject logConfig) {
        Gson gson = new Gson();
        String uploadJson = ossUploadUrls == null ? null : gson.toJson(ossUploadUrls);
        String downloadJson = cdnDownloadUrls == null ? null : gson.toJson(cdnDownloadUrls);
        aliOss.uploadConfigUrlsJson = uploadJson;
        aliOss.downloadConfigCDNUrlsJson = downloadJson;
        aliOss.save();
        txCos.uploadConfigUrlsJson = uploadJson;
        txCos.downloadConfigCDNUrlsJson = downloadJson;
        txCos.save();
        if (logConfig != null) {
            Map<String, String> log = gson.fromJson(logConfig, new TypeToken<Map<String, String>>() { }.getType());
            CommonGlobal.sInst.alilog.initAliLogger(log.get("accessKeyId"), log.get("accessKeySecret"), log.get("endPoint"), log.get("project"), log.get("logStoreName"));
        }
    }

    /**
     * Keys the answer does not carry keep their current values.
     */
    public void updateTxConfigFromStartup(StartupReader reader) {
        String sdkAppId = reader.getString("txSDKAppid");
        if (!TextUtils.isEmpty(sdkAppId)) {
            tx.appId = Integer.parseInt(sdkAppId);
            txLive.SDKAppid = sdkAppId;
        }
        String liveAppId = reader.getString("txLiveAppid");
        if (!TextUtils.isEmpty(liveAppId)) {
            txLive.appid = liveAppId;
        }
        String liveBizId = reader.getString("txLiveBizid");
        if (!TextUtils.isEmpty(liveBizId)) {
            txLive.bizid = liveBizId;
        }
    }

    /**
     * Tencent real-time room (TRTC) and IM.
     */
    public static class TxConfig {
        public int appId;
    }

    /**
     * Tencent live: the SDK app id as text, and the live app and business ids.
     */
    public static class TxLiveConfig {
        public String SDKAppid;
        public String appid;
        public String bizid;
    }
}
