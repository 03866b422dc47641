/*
 * Builds object keys for uploaded files and hands each file to one of two storage helpers taken
 * from ServiceGlobal.common. Video goes to the Tencent COS helper and every other type goes to the
 * Alibaba OSS helper. The public uploadContent and uploadImage overloads lead into two private
 * uploadFile methods, which differ only in how a missing extension is handled. The public
 * uploadFile and uploadLiveLog always send a normal file to OSS, under folders named by date and
 * user. Every path logs only failures, then passes the helper's success flag and URL to the
 * caller's finish listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.storage;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss.AliOSSHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss.eUploadFileType;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.qcloud.cos.QcloudCOSHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/*
    文件上传统一入口, 定义上传的目录结构
 */
public class LSUploadService {
    public static final String UPLOAD_TYPE_PHOTO="photo";
    public static final String UPLOAD_TYPE_REVIEW="review";
    public static final String UPLOAD_TYPE_EVALUATE="evaluationXML";

    /**
     * Both helpers are read once from ServiceGlobal.common in the constructor, so ServiceGlobal
     * must be filled in before an instance is created; a global helper replaced later is not seen
     * here.
     */
    private final AliOSSHelper mUploadBase;
    private final QcloudCOSHelper mUploadQcloud;
    /**
     * Formats the current day as yyyyMMdd for the UUID-based keys.
     */
    private final SimpleDateFormat mDateNumber;

    public LSUploadService() {
        mDateNumber = new SimpleDateFormat("yyyyMMdd");
        mUploadBase = ServiceGlobal.common.aliOss;
        mUploadQcloud = ServiceGlobal.common.qcloudCos;
    }

    /**
     * Key shape is type/yyyyMMdd/userId/<random UUID><extension>, so type "photo" gives
     * photo/<today>/<userId>/<uuid><ext>; the UUID keeps repeated uploads of one file from sharing
     * a key. An empty extension is only logged, and the key then ends with the bare UUID.
     */
    private String getNewKey(String type, String filepath) {
        String extension = FileUtils.getExtensionName(filepath);

        if(TextUtils.isEmpty(extension)) LSLogUtils.dAli("后缀名未取到，可能导致某些问题, FileName:%s", filepath);

        return String.format("%s/%s/%s/%s%s",
                type,
                mDateNumber.format(new Date()),
                ServiceGlobal.common.config.userId,
                UUID.randomUUID().toString(),
                extension
                );  // 没带"."
    }

    /**
     * Same key shape as getNewKey, but when no extension can be read from the path the caller's
     * mediaType is appended in its place.
     */
    private String getNewKeyByMediaType(String type, String filepath, String mediaType) {
        String extension = FileUtils.getExtensionName(filepath);
        if(TextUtils.isEmpty(extension)){
            extension = mediaType;
            LSLogUtils.dAli("后缀名未取到，添加后缀:%s, FileName:%s", extension, filepath);
        }

        return String.format("%s/%s/%s/%s%s",
                type,
                mDateNumber.format(new Date()),
                ServiceGlobal.common.config.userId,
                UUID.randomUUID().toString(),
                extension
                );  // 没带"."
    }

    private String getNewKeyByType(String type, String fileName) {
        String objName = FileUtils.getFileName(fileName);
        return String.format("%s/%s/%s/%s/%s",
                type,
                "android",
                getStringToday(),
                TextUtils.isEmpty(ServiceGlobal.common.config.mobile)?ServiceGlobal.common.config.userName:ServiceGlobal.common.config.mobile,
                objName );
    }

    /*
        指定type, 上传内容
     */
    public void uploadContent(eUploadFileType fileType, eContentType contentType, String filePath, iGroupProgressListener progressListener,
                        final iLoadingFinishListener<String> listener) {
        // The content type's toString value becomes the first folder of the key.
        uploadFile(fileType, contentType.toString(), filePath, progressListener, listener);
    }

    public void uploadContent(eUploadFileType fileType, eContentType contentType, String filePath, String mediaType,
                              iGroupProgressListener progressListener, final iLoadingFinishListener<String> listener) {
        uploadFile(fileType, contentType.toString(), filePath, mediaType, progressListener, listener);
    }


    /*
        指定type, 上传文件
     */
    public void uploadContent(eUploadFileType fileType, String type, String filePath,
                              iGroupProgressListener progressListener, final iLoadingFinishListener<String> listener) {
        uploadFile(fileType, type, filePath, progressListener, listener);
    }

    public void uploadContent(eUploadFileType fileType, String type, String filePath, String mediaType,
                              iGroupProgressListener progressListener, final iLoadingFinishListener<String> listener) {
        uploadFile(fileType, type, filePath, mediaType, progressListener, listener);
    }

    public void uploadImage(String filePath, iGroupProgressListener progressListener,
                            final iLoadingFinishListener<String> listener){
        // Images go under the photo folder and, not being video, are sent to OSS.
        uploadFile(eUploadFileType.image, UPLOAD_TYPE_PHOTO, filePath, progressListener, listener);
    }

    private void uploadFile(eUploadFileType fileType, String type, String filePath,
                            iGroupProgressListener progressListener, final iLoadingFinishListener<String> listener){
        // The key is built once before routing, so the upload and the failure log use the same
        // value.
        final String key = getNewKey(type, filePath);
        // Only video is routed to COS; every other eUploadFileType goes to OSS.
        if(fileType == eUploadFileType.video){
            mUploadQcloud.upload(fileType, filePath, key, progressListener, (ok, url)->{
                if(!ok) LSLogUtils.dUpload("uploadFile1%s上传到腾讯的目标路径:%s\nURL: %s,success：%s", filePath, key, url, String.valueOf(ok));
                // The listener is called on success and on failure alike; only a failure is
                // logged.
                listener.onFinish(ok, url);
            } );
        }else{
            mUploadBase.upload(fileType, filePath, key, progressListener, (ok, url)->{
                if(!ok) LSLogUtils.dUpload("uploadFile2%s上传到阿里的目标路径:%s\nURL: %s,success：%s", filePath, key, url, String.valueOf(ok));
                listener.onFinish(ok, url);
            });
        }
    }

    private void uploadFile(eUploadFileType type, String requestType, String filePath, String mediaType,
                            iGroupProgressListener progressListener, final iLoadingFinishListener<String> listener){
        // Falls back to mediaType as the extension when the path has none, and otherwise routes
        // like the other private uploadFile.
        final String key = getNewKeyByMediaType(requestType, filePath, mediaType);

        if(type == eUploadFileType.video) {
            mUploadQcloud.upload(type, filePath, key, progressListener, (ok, url)->{
                if(!ok) LSLogUtils.dUpload("uploadFile2%s上传到阿里的目标路径:%s\nURL: %s,success：%s", filePath, key, url, String.valueOf(ok));
                listener.onFinish(ok, url);
            } );
        }else {
            mUploadBase.upload(type, filePath, key, progressListener, (ok, url)->{
                if(!ok) LSLogUtils.dUpload("uploadFile2%s上传到阿里的目标路径:%s\nURL: %s,success：%s", filePath, key, url, String.valueOf(ok));
                listener.onFinish(ok, url);
            });
        }
    }


    /**
     * Always stores a normal file on OSS with no progress listener, using the name-based key from
     * getNewKeyByType rather than a random one.
     */
    public void uploadFile(String type, String filePath,
                           final iLoadingFinishListener<String> listener) {
        final String key = getNewKeyByType(type, filePath);
        mUploadBase.upload(eUploadFileType.normalFile,filePath,key,null, (ok, url)->{
            if(!ok) LSLogUtils.dUpload( "uploadFile3%s上传到阿里的目标路径:%s\nURL: %s,success：%s", filePath, key, url, String.valueOf(ok));
            listener.onFinish(ok, url);
        });
    }

  //log上传
    public void uploadLiveLog(String module,
                           String filePath, final iLoadingFinishListener<String> listener) {
        // Log files are stored on OSS as normal files, without progress reporting.
        final String key = getLiveKey( module,filePath);
        mUploadBase.upload(eUploadFileType.normalFile,filePath,key,null, (ok, url)->{
            if(!ok) LSLogUtils.dUpload( "uploadLiveLog%s上传到阿里的目标路径:%s\nURL: %s,success：%s", filePath, key, url, String.valueOf(ok));
            listener.onFinish(ok, url);
        });
    }
    //log/android/<日期>/<手机号或用户名>/live/<模块>/<文件名>
    private String getLiveKey(String module,String fileName) {
        String objName = FileUtils.getFileName(fileName);
        return String.format("%s/%s/%s/%s/live/%s/%s",
                "log",
                "android",
                getStringToday(),
                TextUtils.isEmpty(ServiceGlobal.common.config.mobile)?ServiceGlobal.common.config.userName:ServiceGlobal.common.config.mobile,
                module,
                objName );
    }
    /**
     * Being static, it cannot use the instance formatter and builds its own per call; the date
     * follows the device clock in the default time zone.
     */
    public static String getStringToday() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
