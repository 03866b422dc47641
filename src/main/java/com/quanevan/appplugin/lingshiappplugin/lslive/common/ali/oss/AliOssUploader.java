/*
 * Wraps an Alibaba Cloud OSS client bound to one bucket for reading object headers and uploading
 * files. The constructor reduces the given domain to a host, builds an https endpoint and a public
 * base URL from it, and creates the client with plain access-key credentials, fixed timeouts, a
 * concurrency cap and a retry limit. getOssHeader sends an asynchronous HEAD request and turns the
 * metadata into a RemoteFileHeader. uploadFile sends an asynchronous PUT carrying a Base64 MD5,
 * forwards progress, reports the public URL or null, and writes an upload log. Both methods store
 * the returned task in a map under a unique key and remove it in either callback before notifying
 * the caller.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.ali.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2BListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.RemoteFileHeader;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.UploadLog;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AliOssUploader {
    private String uploadKey;
    /**
     * Created once in the constructor and shared by every HEAD and PUT request this instance
     * issues.
     */
    private final OSS mOss;
    private String mEndpoint;
    /**
     * Same as mEndpoint but with a trailing slash, so getUrl can append an object key directly.
     */
    private String mBasePath;
    private String mDomain;
    private String mBucketName;
    /**
     * Holds the in-flight async tasks keyed by getTaskKey results; it is guarded by its own lock
     * because callbacks run on SDK threads.
     */
    private Map<String, OSSAsyncTask> mTaskMap = new HashMap<>();
    /**
     * Counter appended to task keys so two concurrent requests for the same path get distinct map
     * entries; it is guarded by this.
     */
    private int mNameIndex = 0;

    public String getDomain() {
        return mDomain;
    }

    public AliOssUploader(Context context, String oss_accessKeyId, String oss_accessKeySecret, String domain, String bucketName) {
        mBucketName = bucketName;

        try {
            URL url = new URL(domain);
            domain = url.getHost();
        } catch (MalformedURLException e) {
            Log.e("AliOssUploader", "AliOssUploader init: " + e.getMessage());
        }
        mEndpoint = String.format("https://%s", domain);
        mBasePath = String.format("https://%s/", domain);
        mDomain = domain;
        OSSPlainTextAKSKCredentialProvider aksk = new OSSPlainTextAKSKCredentialProvider(oss_accessKeyId, oss_accessKeySecret);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        mOss = new OSSClient(context, mEndpoint, aksk, conf);
    }

    public void getOssHeader(String targetPath, iAsyncCallP2BListener<RemoteFileHeader> listener) {
        // Drops any query string so the object key is the path alone, e.g. "a/b.mp4?x=1" becomes
        // "a/b.mp4"; a "?" at index 0 is kept because p must be greater than 0.
        int p = targetPath.indexOf("?");
        if (p > 0) {
            targetPath = targetPath.substring(0, p);
        }

        HeadObjectRequest request = new HeadObjectRequest(mBucketName, targetPath);
        // The key is built from the stripped path and captured by both callbacks so each removes
        // exactly its own entry.
        String key = getTaskKey(targetPath);
        holdTask(mOss.asyncHeadObject(request, new OSSCompletedCallback<HeadObjectRequest, HeadObjectResult>() {
            @Override
            public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                releaseTask(key);
                RemoteFileHeader header = new RemoteFileHeader();
                header.lastException = null;

                ObjectMetadata metadata = result.getMetadata();
                Date date = metadata.getLastModified();
                // When the service returns no Last-Modified date, lastModified keeps the default
                // value from RemoteFileHeader.
                if (date != null) {
                    header.lastModified = date.getTime();
                }
                // md5_64 receives the Content-MD5 header value, which OSS stores as a Base64
                // digest rather than hex.
                header.md5_64 = metadata.getContentMD5();
                header.fileSize = metadata.getContentLength();

                listener.onFinish(true, header);
            }

            @Override
            public void onFailure(HeadObjectRequest request, ClientException clientException, ServiceException serviceException) {
                releaseTask(key);
                RemoteFileHeader header = new RemoteFileHeader();
                // If both exceptions are present, the client-side one is reported.
                header.lastException = clientException != null ? clientException : serviceException;
                listener.onFinish(false, header);
            }
        }), key);
    }

    /**
     * The MD5 values are computed synchronously on the calling thread before the request is
     * queued, so this call blocks for the time needed to read the whole file.
     */
    protected void uploadFile(final String filePath, final String targetPath, final iGroupProgressListener progressListener, final iLoadingFinishListener<String> finishListener) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(mBucketName, targetPath, filePath);
        // 如果需要上传时生成本地文件的MD5校验(比较慢)。
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置content-type
        String MD5 = "";
        String md5Base64 = "";
        String filePathError = "";
        // An empty path or a hashing error does not stop the upload; it only goes out without
        // Content-MD5, and the error text is kept for the failure log.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                MD5 = BinaryUtil.calculateMd5Str(filePath);
                md5Base64 = BinaryUtil.calculateBase64Md5(filePath);
                // With Content-MD5 set, the service checks the received body against this digest
                // and rejects a mismatch.
                metadata.setContentMD5(md5Base64);
            } catch (IOException e) {
                filePathError = e.getMessage();
                e.printStackTrace();
            }
        } else {
            filePathError = "filePath为空";
        }
        put.setMetadata(metadata);
        // 设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (progressListener != null) {
                    progressListener.onProgress(filePath, currentSize, totalSize);
                }
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        String key = getTaskKey(targetPath);
        // The hashes and error text are copied into locals that are never reassigned so the
        // anonymous callback can capture them.
        String finalMD = MD5;
        String finalMd5Base = md5Base64;
        String finalFilePathError = filePathError;
        holdTask(mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess1");

                // The task is released before the listener runs, so the map never keeps a
                // completed upload.
                releaseTask(key);
                finishListener.onFinish(true, getUrl(targetPath));

                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                Logger.d("targetPath:", targetPath);
                // Logging is wrapped so an exception while building or sending the log cannot
                // escape the callback after the caller has already been notified.
                try {
                UploadLog log = new UploadLog();
                log.setMessage("上传到阿里云成功");
                log.addLocalFilePathLog(filePath);
                log.addTargetPath(getUrl(targetPath));
                CommonGlobal.sInst.alilog.logInThread(log);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                releaseTask(key);

                // A failed upload reports false with a null URL; the details go only to the log
                // and the toast.
                finishListener.onFinish(false, null);

                UploadLog log = new UploadLog();

                log.setMessage("上传到阿里云失败");
                log.addLocalFilePathLog(filePath);
                // Unlike the success log, the failure log records the raw object key rather than
                // the full URL.
                log.addTargetPath(targetPath);
                log.addLog("MD5", finalMD);
                log.addLog("md5Base64", finalMd5Base);
                log.addLog("filePath异常", finalFilePathError);
                log.addFileSize(String.valueOf(FileUtils.getFileSize(new File(filePath))));

                // 请求异常
                if (clientException != null) {
                    log.addClientExceptionMessage(clientException.getMessage());
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                    log.addLog("ErrorCode", serviceException.getErrorCode());
                    log.addLog("RequestId", serviceException.getRequestId());
                    log.addLog("HostId", serviceException.getHostId());
                    log.addLog("RawMessage", serviceException.getRawMessage());
                }

                // Builds a one-line summary of five fields joined by "------", with "null" in
                // place of any exception that is absent.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append((clientException != null ? clientException.getMessage() : null) + "------")
                        .append((serviceException != null ? serviceException.getErrorCode() : null) + "------")
                        .append((serviceException != null ? serviceException.getHostId() : null) + "------")
                        .append((serviceException != null ? serviceException.getHostId() : null) + "------")
                        .append(serviceException != null ? serviceException.getRawMessage() : null);
                // The toast is posted to the main looper because Toast needs a Looper thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(Global.context, stringBuffer.toString(), Toast.LENGTH_LONG).show());
                CommonGlobal.sInst.alilog.logInThread(log);
            }
        }), key);
    }

    public String getUrl(String targetPath) {
        // Plain concatenation with no encoding, so the key must already be URL-ready.
        return mBasePath + targetPath;
    }

    private String getTaskKey(String targetPath) {
        synchronized (this) {
            // The counter grows across calls, e.g. two requests for "a.png" get "a.png_0" and then
            // "a.png_1".
            return String.format("%s_%d", targetPath, mNameIndex++);
        }
    }

    private void holdTask(OSSAsyncTask task, String key) {
        synchronized (mTaskMap) {
            mTaskMap.put(key, task);
        }
    }

    private void releaseTask(String key) {
        synchronized (mTaskMap) {
            // Removing a key that is not present does nothing.
            mTaskMap.remove(key);
        }
    }
}
