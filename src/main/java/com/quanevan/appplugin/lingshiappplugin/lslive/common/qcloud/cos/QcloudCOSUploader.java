/*
 * Wraps one COS bucket: the constructor builds a COS XML service with short-lived credentials and
 * a transfer manager, and uploadFile starts an upload through it. Progress is passed on keyed by
 * the local file path. The outcome goes to the callback, with the access URL on success, and both
 * outcomes are written to the shared upload log. Results arrive from the SDK listeners, not on the
 * calling thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.qcloud.cos;

import android.content.Context;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.UploadLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class QcloudCOSUploader {
    private String mBucketName;
    private String mEndpoint;
    private String mBasePath;
    private int mNameIndex = 0;
    private final TransferManager mTransferManager;
    private CosXmlService mCosXmlService;
    private String mDomain;

    public String getDomain() {
        return mDomain;
    }

    /**
     * The endpoint may be a full URL or a bare host; its host part is used both as the service
     * host and as the domain that QcloudCOSHelper keys uploaders by.
     */
    public QcloudCOSUploader(Context context, String secretId, String secretKey, String endpoint, String bucketName) {
        mBucketName = bucketName;

        try {
            URL url =  new URL(endpoint);
            String host = url.getHost();
            endpoint = host;
        } catch (MalformedURLException e) {
            Log.e("QcloudCOSUploader", "QcloudCOSUploader init: " + e.getMessage());
        }
        // Both are built from the host: mEndpoint without a trailing slash, mBasePath with one.
        mEndpoint = String.format("https://%s", endpoint);
        mBasePath = String.format("https://%s/", endpoint);
        mDomain = endpoint;
        // 60*60*24 = 86400, one day in seconds, the key lifetime passed to the credential
        // provider.
        long duration = 60 * 60 * 24;
        ShortTimeCredentialProvider shortTimeCredentialProvider=new ShortTimeCredentialProvider(secretId, secretKey, duration);
        // The region is fixed to ap-shanghai whatever the endpoint says, and HTTPS is on.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-shanghai")
                .setHost(endpoint)
                .isHttps(true) //使用 https
                .builder();

        mCosXmlService = new CosXmlService(context, serviceConfig, shortTimeCredentialProvider);


        // 创建高级上传 实例
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        mTransferManager = new TransferManager(mCosXmlService, transferConfig);


    }

    protected void uploadFile(String filePath, String aliDomain, iGroupProgressListener listener, iLoadingFinishListener<String> callback) {

        // The object key is aliDomain under the app/ prefix, so equal aliDomain values target the
        // same object key.
        String uploadKey = String.format("app/%s", aliDomain);
        // The last argument is the upload id; null starts a new upload rather than resuming one.
        COSXMLUploadTask cosxmlUploadTask = mTransferManager.upload(mBucketName, uploadKey, filePath, null);


        Log.d("PutObject", "开始上传");

        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                if(listener != null)
                {
                    // filePath serves as the key, which matches GroupProgress when several files
                    // share one listener.
                    listener.onProgress(filePath,complete, target);
                }
                Log.d("PutObject", "complete: " + complete + " target: " + target);
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result)
            {
                Log.d("PutObject", "UploadSuccess1" + result.accessUrl);
                // callback is used without a null check here and in onFail, so callers must pass
                // one; QcloudCOSHelper always does.
                callback.onFinish(true, result.accessUrl);
                Log.d("PutObject", "UploadSuccess");
                Logger.d("targetPath:",result.accessUrl);
                // Logging is wrapped so that an error there cannot escape after the callback has
                // already reported success.
                try {
                    UploadLog log = new UploadLog();
                    log.setMessage("上传到腾讯云成功");
                    log.addLocalFilePathLog(filePath);
                    log.addTargetPath(result.accessUrl);
                    CommonGlobal.sInst.alilog.logInThread(log);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientExcepion, CosXmlServiceException serviceException) {
                // The callback runs before the log is built, so the retry in QcloudCOSHelper
                // starts even if logging throws.
                callback.onFinish(false, null);
                UploadLog log = new UploadLog();
                log.setMessage("上传到阿里云失败");
                log.addLocalFilePathLog(filePath);
                log.addTargetPath(uploadKey);
                log.addFileSize(String.valueOf(FileUtils.getFileSize(new File(filePath))));
                // Either exception can be null, depending on whether the failure happened on the
                // client side or was reported by the service.
                if (clientExcepion != null) {
                    log.addClientExceptionMessage(clientExcepion.getMessage());
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHost());
                    Log.e("LocalizedMessage", serviceException.getLocalizedMessage());
                    log.addLog("ErrorCode", serviceException.getErrorCode());
                    log.addLog("RequestId", serviceException.getRequestId());
                    log.addLog("HostId", serviceException.getHost());
                    log.addLog("LocalizedMessage", serviceException.getLocalizedMessage());
                }
                CommonGlobal.sInst.alilog.logInThread(log);
            }
        });
        // State changes are only written to the debug log.
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                Log.d("PutObject", "上传状态: " + state);
            }
        });


    }
}
