// Stand-in for Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk is an AAR whose network
// client would reach Aliyun; no vendor service is rebuilt here): objects live in this process,
// keyed by endpoint, bucket and key. A put reads the local file, checks its Content-MD5 if one was
// set, stores the bytes and reports progress; a head answers the stored object's metadata, or
// NoSuchKey. Callbacks come on the client's threads.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {

    private static final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    private final String endpoint;
    private final OSSPlainTextAKSKCredentialProvider credentials;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSPlainTextAKSKCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentials = credentialProvider;
        int threads = conf != null && conf.getMaxConcurrentRequest() > 0 ? conf.getMaxConcurrentRequest() : 5;
        this.executor = Executors.newFixedThreadPool(threads);
    }

    @Override
    public OSSAsyncTask<HeadObjectResult> asyncHeadObject(HeadObjectRequest request, OSSCompletedCallback<HeadObjectRequest, HeadObjectResult> callback) {
        executor.submit(() -> {
            ServiceException denied = checkCredentials();
            if (denied != null) {
                callback.onFailure(request, null, denied);
                return;
            }
            StoredObject stored = objects.get(storeKey(request.getBucketName(), request.getObjectKey()));
            if (stored == null) {
                callback.onFailure(request, null, serviceException("NoSuchKey", "The specified key does not exist."));
                return;
            }
            callback.onSuccess(request, new HeadObjectResult(stored.metadata()));
        });
        return new OSSAsyncTask<>();
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.submit(() -> {
            ServiceException denied = checkCredentials();
            if (denied != null) {
                callback.onFailure(request, null, denied);
                return;
            }
            byte[] data;
            try (InputStream in = new FileInputStream(request.getUploadFilePath())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[64 * 1024];
                long total = new java.io.File(request.getUploadFilePath()).length();
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (request.getProgressCallback() != null) {
                        request.getProgressCallback().onProgress(request, done, total);
                    }
                }
                data = out.toByteArray();
            } catch (Exception e) {
                callback.onFailure(request, new ClientException("Read local file failed: " + e.getMessage(), e), null);
                return;
            }
            ObjectMetadata given = request.getMetadata();
            String md5Base64 = BinaryUtil.toBase64String(BinaryUtil.calculateMd5(data));
            if (given != null && !TextUtils.isEmpty(given.getContentMD5()) && !given.getContentMD5().equals(md5Base64)) {
                callback.onFailure(request, null, serviceException("InvalidDigest", "The Content-MD5 you specified was invalid."));
                return;
            }
            String eTag = BinaryUtil.toHex(BinaryUtil.calculateMd5(data)).toUpperCase();
            String contentType = given != null ? given.getContentType() : null;
            objects.put(storeKey(request.getBucketName(), request.getObjectKey()),
                    new StoredObject(data, md5Base64, contentType, new Date()));
            callback.onSuccess(request, new PutObjectResult(eTag, newRequestId()));
        });
        return new OSSAsyncTask<>();
    }

    private ServiceException checkCredentials() {
        if (credentials == null || TextUtils.isEmpty(credentials.getAccessKeyId()) || TextUtils.isEmpty(credentials.getAccessKeySecret())) {
            return serviceException("InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        return null;
    }

    private ServiceException serviceException(String code, String message) {
        String requestId = newRequestId();
        String raw = "<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>" + requestId + "</RequestId></Error>";
        return new ServiceException(message, code, requestId, endpoint, raw);
    }

    private String storeKey(String bucketName, String objectKey) {
        return endpoint + "|" + bucketName + "|" + objectKey;
    }

    private static String newRequestId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static final class StoredObject {
        final byte[] data;
        final String md5Base64;
        final String contentType;
        final Date lastModified;

        StoredObject(byte[] data, String md5Base64, String contentType, Date lastModified) {
            this.data = data;
            this.md5Base64 = md5Base64;
            this.contentType = contentType;
            this.lastModified = lastModified;
        }

        ObjectMetadata metadata() {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType(contentType);
            metadata.setContentMD5(md5Base64);
            metadata.setContentLength(data.length);
            metadata.setLastModified(lastModified);
            return metadata;
        }
    }
}
