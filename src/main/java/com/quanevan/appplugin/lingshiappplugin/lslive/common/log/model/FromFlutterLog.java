/*
 * Turns a log model received from the Flutter side into field pairs on an AliLogBase record.
 * fillNoEmptyFieldToLog first reads the top-level component, router and message. It then reads the
 * nested body's request, upload and download fields. Each value that has text is added under its
 * NativeAliLogFieldConstant key. The pairs land in the inherited field map and are written out
 * later by fillLog.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog.NativeAliLogFieldConstant;
import com.quanevan.appplugin.lingshiappplugin.native_channel.FPMAlilogModel;

public class FromFlutterLog extends AliLogBase {

    /**
     * Topic and source go straight to the base constructor, which also applies its null defaults
     * and stamps the common fields.
     */
    public FromFlutterLog(eLogTopic logEvent, String source) {
        super(logEvent, source);
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length strings, so absent values are never
     * added; an empty Flutter field therefore cannot replace a value already in the map under the
     * same key.
     */
    public void fillNoEmptyFieldToLog(FPMAlilogModel model) {

        // A null model adds nothing, and the record keeps only what the constructor or earlier
        // calls put in.
        if (model != null) {
            if (!TextUtils.isEmpty(model.component)) {
                this.addLog(NativeAliLogFieldConstant.kComponent, model.component);
            }
            if (!TextUtils.isEmpty(model.router)) {
                this.addLog(NativeAliLogFieldConstant.kRouter, model.router);
            }
            if (!TextUtils.isEmpty(model.message)) {
                this.addLog(NativeAliLogFieldConstant.kMessage, model.message);
            }
            // A null body skips every request, upload and download field, while the three
            // top-level fields above still apply.
            if (model.body != null) {
                // Each field is tested on its own, so one missing value does not stop the others
                // from being added.
                if (!TextUtils.isEmpty(model.body.url)) {
                    this.addLog(NativeAliLogFieldConstant.kUrl, model.body.url);
                }
                if (!TextUtils.isEmpty(model.body.method)) {
                    this.addLog(NativeAliLogFieldConstant.kMethod, model.body.method);
                }
                if (!TextUtils.isEmpty(model.body.header)) {
                    this.addLog(NativeAliLogFieldConstant.kHeader, model.body.header);
                }
                if (!TextUtils.isEmpty(model.body.host)) {
                    this.addLog(NativeAliLogFieldConstant.kHost, model.body.host);
                }
                // httpCode is compared as a string, so a code sent as "0" is still added; only
                // null or empty text is dropped.
                if (!TextUtils.isEmpty(model.body.httpCode)) {
                    this.addLog(NativeAliLogFieldConstant.kHttpCode, model.body.httpCode);
                }
                if (!TextUtils.isEmpty(model.body.responseHeader)) {
                    this.addLog(NativeAliLogFieldConstant.kResponseHeader, model.body.responseHeader);
                }
                if (!TextUtils.isEmpty(model.body.apiLevel)) {
                    this.addLog(NativeAliLogFieldConstant.kApiLevel, model.body.apiLevel);
                }
                if (!TextUtils.isEmpty(model.body.apiTime)) {
                    this.addLog(NativeAliLogFieldConstant.kApiTime, model.body.apiTime);
                }
                if (!TextUtils.isEmpty(model.body.request)) {
                    this.addLog(NativeAliLogFieldConstant.kRequest, model.body.request);
                }
                if (!TextUtils.isEmpty(model.body.response)) {
                    this.addLog(NativeAliLogFieldConstant.kResponse, model.body.response);
                }

                // upload 相关
                if (!TextUtils.isEmpty(model.body.filePath)) {
                    this.addLog(NativeAliLogFieldConstant.kFilePath, model.body.filePath);
                }
                if (!TextUtils.isEmpty(model.body.fileSize)) {
                    this.addLog(NativeAliLogFieldConstant.kFileSize, model.body.fileSize);
                }
                if (!TextUtils.isEmpty(model.body.targetPath)) {
                    this.addLog(NativeAliLogFieldConstant.kTargetPath, model.body.targetPath);
                }
                // download相关
                if (!TextUtils.isEmpty(model.body.downloadUrl)) {
                    // Download fields use the same test; isGetSize is also a string here, so any
                    // non-empty text is added as sent.
                    this.addLog(NativeAliLogFieldConstant.kDownloadUrl, model.body.downloadUrl);
                }
                if (!TextUtils.isEmpty(model.body.isGetSize)) {
                    this.addLog(NativeAliLogFieldConstant.kIsGetSize, model.body.isGetSize);
                }
                if (!TextUtils.isEmpty(model.body.downloadTime)) {
                    this.addLog(NativeAliLogFieldConstant.kDownloadTime, model.body.downloadTime);
                }
                // The timing fields that follow are stored as strings too, so a value such as "0"
                // still counts as present.
                if (!TextUtils.isEmpty(model.body.long_time_tracking)) {
                    this.addLog(NativeAliLogFieldConstant.kLongTimeTracking, model.body.long_time_tracking);
                }
                if (!TextUtils.isEmpty(model.body.useTime)) {
                    this.addLog(NativeAliLogFieldConstant.kUseTime, model.body.useTime);
                }
                if (!TextUtils.isEmpty(model.body.itemTimes)) {
                    this.addLog(NativeAliLogFieldConstant.kItemTimes, model.body.itemTimes);
                }
            }
        }
    }
}
