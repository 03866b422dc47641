/*
 * Downloads one file described by a DLParameter into a ".filepart" temp file next to the target,
 * then replaces the target with it. run first picks a URL by retry index and opens a connection,
 * optionally through LSHttpDns and with a TLS socket factory. It then streams the body, resuming
 * with a Range header when partial bytes exist, and reports bytes, progress and one final result
 * to the listener. cancel may be called from another thread, and the read loop polls it between
 * reads.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns.LSHttpDns;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class FileDownloadRunable implements Runnable {
    public static final String kTempFilesuffix = ".filepart";
    private iDownloadFileListener<Throwable> listener;
    private DLParameter dlParameter;
    /**
     * Guarded by this object's monitor; cancel sets it from any thread, and the download loop
     * reads it.
     */
    private boolean cancel = false;
    private String TAG = "FileDownloadRunable";

    /**
     * Files whose fileSize is at least 70,000,000 bytes are fetched from orginalUrlDownloadList
     * instead of urlDownloadList.
     */
    private static final int kMaxFileSizeOfOss = 70 * 1000 * 1000;

    public FileDownloadRunable(DLParameter dlParameter, iDownloadFileListener<Throwable> listener) {
        this.dlParameter = dlParameter;
        this.listener = listener;
    }

    public boolean isCancel() {
        synchronized (this) {
            return cancel;
        }
    }

    public void cancel() {
        synchronized (this) {
            cancel = true;
        }
    }

    @Override
    public void run() {

        Throwable downloadError = null;
        dlParameter.tempDlFile = dlParameter.target + kTempFilesuffix;
        File tempFile = new File(dlParameter.tempDlFile);
        // An existing temp file is resumed from its length. If urlWithParam is set, it is deleted
        // instead and the download restarts at byte 0.
        if(tempFile.exists()) {
            if(dlParameter.urlWithParam) {
                tempFile.delete();
                dlParameter.downloadedByte = 0L;
            } else {
               dlParameter.downloadedByte = tempFile.length();
            }
        }

        HttpURLConnection conn = null;
        String urlStr = "";

        try {
            // 获取下载用的URL

            String currentUrl;
            // An out-of-range retry index wraps to 0 and is written back; for example, with two
            // URLs and index 2, the first URL is used. An empty list throws here, and the outer
            // catch reports it as a failure.
            int retryIndex = dlParameter.urlDownloadRetryIndex;
            if(dlParameter.fileSize >= kMaxFileSizeOfOss) {
                if (retryIndex >= dlParameter.orginalUrlDownloadList.size()) {
                    retryIndex = 0;
                    dlParameter.urlDownloadRetryIndex = 0;
                }

                currentUrl = dlParameter.orginalUrlDownloadList.get(retryIndex);
            }else {
                if (retryIndex >= dlParameter.urlDownloadList.size()) {
                    retryIndex = 0;
                    dlParameter.urlDownloadRetryIndex = 0;
                }

                currentUrl = dlParameter.urlDownloadList.get(retryIndex);
            }

            if(currentUrl.contains("a1.easemob.com")){
                //如果是环信的环信文件地址则不走httpdns通道
                conn = (HttpURLConnection) new URL(currentUrl).openConnection();
            }else {
                // URLs that do not contain that host get their connection from
                // LSHttpDns.updateDns.
                conn =  LSHttpDns.updateDns(currentUrl);
            }

            // urlStr records the connection's actual URL and is used only in the log line after
            // the transfer.
            urlStr = conn.getURL().toString();

            if (conn instanceof HttpsURLConnection) {
                HttpsURLConnection ssl = (HttpsURLConnection) conn;

                try {
                    // 使用系统默认的证书校验
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore initialises the factory with the platform's default trust
                    // anchors. The first X509TrustManager found is then wrapped in
                    // SSLSocketFactoryCompat.
                    tmf.init((KeyStore) null);
                    X509TrustManager trustManager = null;
                    for (TrustManager tm : tmf.getTrustManagers()) {
                        if (tm instanceof X509TrustManager) {
                            trustManager = (X509TrustManager) tm;
                            break;
                        }
                    }

                    if (trustManager != null) {
                        SSLSocketFactoryCompat sslFactory2 = new SSLSocketFactoryCompat(trustManager);
                        ssl.setSSLSocketFactory(sslFactory2);
                    }

                } catch (Exception ex) {
                    // Setup failures here are only logged, and the connection keeps its existing
                    // socket factory.
                    ex.printStackTrace();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            // Any failure before a usable connection exists ends the run with one failed onFinish.
            // Returning here also keeps the later finally from calling disconnect on a null conn.
            listener.onFinish(false, ex);
            return;
        }

        boolean success = false;
        InputStream in = null;
        BufferedInputStream bin = null;
        BufferedOutputStream bou = null;

        try {
            long start = System.currentTimeMillis();
            // The same timeout value limits both connecting and each read.
            conn.setConnectTimeout(dlParameter.timeout);
            conn.setReadTimeout(dlParameter.timeout);
            conn.setRequestMethod("GET");
            if (dlParameter.downloadedByte > 0) {
                // 设置要下载的文件开始位置
                conn.setRequestProperty("range", "bytes=" + dlParameter.downloadedByte + "-");
            }
            conn.connect();
            if (dlParameter.downloadedByte > 0 && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                // 服务器未按range返回，从头开始下载
                dlParameter.downloadedByte = 0L;
            }
            // 获得输入流
            in = conn.getInputStream();
            bin = new BufferedInputStream(in);
            // Append mode puts resumed bytes after the existing ones. A server that ignored the
            // Range header rewrites the temp file from the start.
            bou = new BufferedOutputStream(new FileOutputStream(tempFile, dlParameter.downloadedByte > 0), 1024 * 100);
            // getContentLength covers only this response, so the resumed offset is added. For
            // example, 1,000 bytes on disk plus 500 remaining gives 1,500. An unknown length (-1)
            // makes the total one less than the offset.
            dlParameter.fileSize = dlParameter.downloadedByte + conn.getContentLength();
            byte[] buffer = new byte[10 * 1024];
            int len;
            // The cancel flag is checked after each read, so a chunk read just after cancellation
            // is not written. The partial temp file stays on disk for a later resume.
            while ((len = bin.read(buffer)) != -1 && !isCancel()) {
                bou.write(buffer, 0, len);
                dlParameter.downloadedByte += len;
                listener.onDownloadByte(len);
                listener.onProgress(dlParameter.downloadedByte, dlParameter.fileSize);
            }
            Logger.d("下载链接url: %s \n 文件大小：%d \n 下载文件大小：%d \n下载时长：%d", urlStr, dlParameter.fileSize, dlParameter.downloadedByte,(System.currentTimeMillis() - start));
            bou.flush();
            // A cancelled run skips the rename and leaves success false, so the listener gets
            // onFinish(false, null) with no error.
            if (!isCancel()) {
                // 删除旧的目标文件，再把临时文件改名为目标文件
                FileUtils.delFile(dlParameter.target);
                tempFile.renameTo(new File(dlParameter.target));
                success = true;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            success = false;
            downloadError = ex;
        } finally {
            // Streams are closed before disconnecting. Each close runs independently because
            // safeClose logs and swallows its IOException.
            safeClose(bou);
            safeClose(bin);
            safeClose(in);
            conn.disconnect();
        }
        // On this path the run sends exactly one onFinish, after all resources are released.
        if (success) {
            listener.onFinish(true, null);
        } else {
            listener.onFinish(false, downloadError);
        }

    }

    /**
     * A close that accepts null and logs an IOException instead of throwing, so cleanup in finally
     * cannot replace the download result.
     */
    private void safeClose(Closeable cl) {
        if (cl != null) {
            try {
                cl.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
