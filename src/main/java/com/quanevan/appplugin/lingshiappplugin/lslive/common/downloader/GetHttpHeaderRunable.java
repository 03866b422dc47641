/*
 * Fetches a remote file's size and last-modified time and passes them to the listener. URLs under
 * the four known resource prefixes are turned into an object key by stripping the prefix and sent
 * to CommonGlobal.sInst.aliOss.getOssHeader. Any other URL gets an HTTP HEAD request on a
 * connection from LSHttpDns.updateDns. On the HTTP path the listener is called exactly once, with
 * lastException set on failure.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.Utils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP2BListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns.LSHttpDns;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class GetHttpHeaderRunable implements Runnable {

	/**
	 * Used as the host for all four prefixes, including the two media-bucket ones.
	 */
	public static final String RES_BASE_HOST = "res.vendor.example";
	public static final String ALI_BASE_PATH = "http://media-bucket.oss.example/";
	public static final String ALI_BASE_PATH_S = "https://media-bucket.oss.example/";
	public static final String RES_BASE_PATH = "http://res.vendor.example/";
	public static final String RES_BASE_PATH_S = "https://res.vendor.example/";

	private iLoadingFinishListener<RemoteFileHeader> listener;
	private String mFileUrl;
	
	public GetHttpHeaderRunable(String fileUrl, iLoadingFinishListener<RemoteFileHeader> listener)
	{
		this.listener = listener;
		this.mFileUrl = fileUrl;
	}
	
	@Override
	public void run() {
		if (mFileUrl != null)
		{
			if (mFileUrl.startsWith(RES_BASE_PATH)) {
				getHeadFromAliYun(RES_BASE_HOST, mFileUrl.substring(RES_BASE_PATH.length()));
			}
			else if (mFileUrl.startsWith(RES_BASE_PATH_S)) {
				getHeadFromAliYun(RES_BASE_HOST, mFileUrl.substring(RES_BASE_PATH_S.length()));
			}
			else if (mFileUrl.startsWith(ALI_BASE_PATH)) {
				getHeadFromAliYun(RES_BASE_HOST, mFileUrl.substring(ALI_BASE_PATH.length()));
			}
			else if (mFileUrl.startsWith(ALI_BASE_PATH_S)) {
				getHeadFromAliYun(RES_BASE_HOST, mFileUrl.substring(ALI_BASE_PATH_S.length()));
			}
			else {
				getHeadFromHttp(mFileUrl);
			}
		}else {
			// A null URL reports failure with a null header, which callers must allow for.
			listener.onFinish(false, null);
		}
	}

	private void getHeadFromAliYun(String host, String objectKey)
	{
		CommonGlobal.sInst.aliOss.getOssHeader(host, objectKey, new iAsyncCallP2BListener<RemoteFileHeader>() {
			@Override
			public void onFinish(boolean success, RemoteFileHeader info) {
				listener.onFinish(success, info);
			}
		});
	}
	
	private void getHeadFromHttp(String fileUrl)
	{
		RemoteFileHeader remoteHeader = new RemoteFileHeader();
		HttpURLConnection conn;
		try {
			// Any failure while opening the connection, including SSL setup, is reported with the
			// exception as lastException.
			conn = LSHttpDns.updateDns(Utils.formatUrl(fileUrl));
			conn.setUseCaches(false);

			if (conn instanceof HttpsURLConnection) {
				HttpsCertHandler(fileUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();

			// 取头出错
			remoteHeader.lastException = e;
			listener.onFinish(false, remoteHeader);
			return;
		}

		try {
			// Fixed one-second limits, independent of the per-download timeout kept by
			// FileDownloader.
			conn.setConnectTimeout(1000);
			conn.setReadTimeout(1000);
			conn.setRequestMethod("HEAD");
			int responseCode = conn.getResponseCode();
			// Non-2xx codes are thrown here and caught below, so lastException carries a message
			// such as "HTTP 404".
			if (responseCode < 200 || responseCode >= 300) {
				throw new IOException("HTTP " + responseCode);
			}

			// getContentLength returns -1 when the length is unknown. Clamping to 1 keeps the
			// reported size positive.
			remoteHeader.fileSize = conn.getContentLength();
			if (remoteHeader.fileSize <= 0) {
				remoteHeader.fileSize = 1;
			}
			remoteHeader.lastModified = conn.getLastModified();
			listener.onFinish(true, remoteHeader);
		} catch (Throwable t) {
			t.printStackTrace();
			remoteHeader.lastException = t;
			listener.onFinish(false, remoteHeader);
		} finally {
			// Runs on success and on failure, after the listener has been called.
			conn.disconnect();
		}
	}

	/**
	 * Installs a new "SSL" context built with default key and trust managers as the process-wide
	 * default socket factory for HttpsURLConnection.
	 */
	private static void HttpsCertHandler(String fileUrl) throws KeyManagementException, NoSuchAlgorithmException {
        // https请求使用系统默认的证书校验
		if (fileUrl.startsWith("https")) {
			SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, null, new SecureRandom());
			//从上述SSLContext对象中得到SSLSocketFactory对象
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		}
    }

}
