// Stand-in for Tencent COS Android SDK (an AAR whose client talks to Tencent Cloud; its service
// can't be reached from here): the upload runs on its own thread: it reads the local file,
// reporting progress, and stores the bytes. Events that happen before a listener is set are handed
// to it when it is set.
package com.tencent.cos.xml.transfer;

import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.UUID;

public class COSXMLUploadTask {

    private final CosXmlService service;
    private final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private long complete = -1;
    private long target;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean finished;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    void start() {
        new Thread(this::run, "COSXMLUploadTask").start();
    }

    private void run() {
        ShortTimeCredentialProvider credentials = service.getCredentialProvider();
        if (credentials == null || TextUtils.isEmpty(credentials.getSecretId()) || TextUtils.isEmpty(credentials.getSecretKey())) {
            fail(null, new CosXmlServiceException("The SecretId is not found", "InvalidAccessKeyId",
                    UUID.randomUUID().toString(), service.getConfig().getHost()));
            return;
        }
        changeState(TransferState.IN_PROGRESS);
        File file = new File(request.getSrcPath() == null ? "" : request.getSrcPath());
        long total = file.length();
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                progress(done, total);
            }
            byte[] data = out.toByteArray();
            service.putObject(request.getBucket(), request.getCosPath(), data);
            succeed(new CosXmlResult(service.getAccessUrl(request.getBucket(), request.getCosPath())));
        } catch (Exception e) {
            fail(new CosXmlClientException("upload of " + request.getSrcPath() + " failed: " + e.getMessage(), e), null);
        }
    }

    private void changeState(TransferState newState) {
        TransferStateListener l;
        synchronized (this) {
            state = newState;
            l = stateListener;
        }
        if (l != null) {
            l.onStateChanged(newState);
        }
    }

    private void progress(long done, long total) {
        CosXmlProgressListener l;
        synchronized (this) {
            complete = done;
            target = total;
            l = progressListener;
        }
        if (l != null) {
            l.onProgress(done, total);
        }
    }

    private void succeed(CosXmlResult r) {
        CosXmlResultListener l;
        synchronized (this) {
            result = r;
            finished = true;
            l = resultListener;
        }
        changeState(TransferState.COMPLETED);
        if (l != null) {
            l.onSuccess(request, r);
        }
    }

    private void fail(CosXmlClientException ce, CosXmlServiceException se) {
        CosXmlResultListener l;
        synchronized (this) {
            clientException = ce;
            serviceException = se;
            finished = true;
            l = resultListener;
        }
        changeState(TransferState.FAILED);
        if (l != null) {
            l.onFail(request, ce, se);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        long c;
        long t;
        synchronized (this) {
            progressListener = listener;
            c = complete;
            t = target;
        }
        if (listener != null && c >= 0) {
            listener.onProgress(c, t);
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean done;
        synchronized (this) {
            resultListener = listener;
            done = finished;
        }
        if (listener != null && done) {
            if (result != null) {
                listener.onSuccess(request, result);
            } else {
                listener.onFail(request, clientException, serviceException);
            }
        }
    }

    public void setTransferStateListener(TransferStateListener listener) {
        TransferState s;
        synchronized (this) {
            stateListener = listener;
            s = state;
        }
        if (listener != null) {
            listener.onStateChanged(s);
        }
    }
}
