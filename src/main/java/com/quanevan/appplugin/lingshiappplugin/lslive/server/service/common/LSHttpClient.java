/*
 * Performs one HTTP exchange per call over HttpURLConnection and returns the response body as a
 * string. get, put, post and delete go through execute, which takes its connection from
 * LSHttpDns.updateDns, writes a JSON body for POST and PUT, and reads the input stream on 200 or
 * the error stream otherwise. sseExecute follows the same steps but reads the body line by line
 * and hands each data line to a listener. upload opens the URL directly and writes a multipart
 * body. Calls record request details and response headers in mConnectionInfo. Status 200 and 401
 * return normally; any other code throws LSHttpException carrying the body.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.util.Log;

import com.google.gson.Gson;
import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns.LSHttpDns;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart.MultiHttpPart;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;

public class LSHttpClient {
    private static String TAG = "LSHttpClient";
    private String mAddress;
    /**
     * Filled in during each call and overwritten by the next call on this client.
     */
    protected HttpConnectionInfo mConnectionInfo = new HttpConnectionInfo();
    /**
     * 90 s until setTimeout is called; HttpRequest executors call setTimeout before every request.
     */
    private int mTimeout = 90000;

    public LSHttpClient(String address) {
        mAddress = address;
        mConnectionInfo.url = address;
    }

    public enum HttpMode {
        POST, DELETE, GET, PUT;

        /**
         * Only POST and PUT enable output and write a body; for GET and DELETE the json argument
         * is not sent.
         */
        public boolean suportOutput() {
            return this == HttpMode.POST || this == HttpMode.PUT;
        }
    }

    public void setAddress(String address) {
        mAddress = address;
        mConnectionInfo.url = address;
    }

    /**
     * 设置超时的时间
     *
     * @param timeout 超时时间（毫秒）
     */
    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public String get() throws IOException, LSHttpException {
        return get(null);
    }

    public HttpConnectionInfo getConnectionInfo() {
        return this.mConnectionInfo;
    }

    public String get(List<LSHeader> headers) throws IOException, LSHttpException {
        return execute("", HttpMode.GET, headers, null);
    }

    public String put(String json, List<LSHeader> headers) throws IOException, LSHttpException {
        return execute(json, HttpMode.PUT, headers, null);
    }

    public String post(String json, List<LSHeader> headers) throws LSHttpException, IOException {
        return execute(json, HttpMode.POST, headers, null);
    }

    public String upload(List<LSHeader> headers, MultiHttpPart multiPart) throws IOException, LSHttpException {
        // Unlike execute, the connection is opened from the address directly rather than through
        // LSHttpDns.updateDns.
        URL url = new URL(mAddress);
        mConnectionInfo.methodName = "POST";
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        String result;
        try {
            connection.setDoInput(true);
            connection.setConnectTimeout(mTimeout);// 设置超时时间
            connection.setReadTimeout(mTimeout);// 设置超时时间
            connection.setInstanceFollowRedirects(false);
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            if (headers != null) {
                for (LSHeader header : headers) {
                    connection.setRequestProperty(header.name, header.value);
                }
            }

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "close");
            // Boundary and Content-Length come from multiPart, so getContentSize has to equal the
            // number of bytes writeToStream writes.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + multiPart.getBoundary());
            connection.setRequestProperty("Content-Length", String.valueOf(multiPart.getContentSize()));

            mConnectionInfo.requestHeader = connection.getRequestProperties();
            mConnectionInfo.connectionUrl = connection.getURL();

            OutputStream os = connection.getOutputStream();
            multiPart.writeToStream(os);
            os.flush();
            os.close();

            int httpcode = connection.getResponseCode();
            InputStream is;
            // Any code other than 200 reads the error stream, which can be null when the server
            // sent no body.
            if (httpcode == 200)
                is = connection.getInputStream();
            else
                is = connection.getErrorStream();

            mConnectionInfo.responseHeader = connection.getHeaderFields();

            // Example: 200 with no stream yields a ServiceResponse JSON with code -9998 and a
            // localized message; a non-200 code with no stream leaves result as "".
            result = "";
            if (is != null) {
                result = getResponse(is);
            } else if (httpcode == 200) {
                result = createBaseResponse(-9998, SkinResourcesUtils.getString(R.string.message_tst_has_no_data));
            }

            // 401 is returned to the caller rather than thrown; every other non-200 code throws
            // with the body as its message.
            if (httpcode != 200 && httpcode != 401) {
                throw new LSHttpException(httpcode, result);
            }
        } finally {
            // Runs in finally, so the connection is released also when writing, reading or the
            // status check throws.
            connection.disconnect();
        }
        return result;
    }

    public String delete(List<LSHeader> headers) throws LSHttpException, IOException {
        return execute("", HttpMode.DELETE, headers, null);
    }

    public String sseExecute(String json, HttpMode mode, List<LSHeader> headers, onServiceListener<String> sseListener) throws LSHttpException, IOException {
        mConnectionInfo.request = json;
        mConnectionInfo.methodName = mode.toString();
        Log.v(TAG, mode.toString() + mAddress);
        // mAddress is then replaced with the URL of the connection returned, so later calls on
        // this client start from that URL.
        HttpURLConnection connection = LSHttpDns.updateDns(mAddress);

        mAddress = connection.getURL().toString();
        connection.setConnectTimeout(mTimeout);
        String result = "";

        if (connection instanceof HttpURLConnection) {
            connection.setRequestMethod(mode.toString());
            connection.setInstanceFollowRedirects(false);
            if (headers != null)
                for (LSHeader header : headers) {
                    connection.setRequestProperty(header.name, header.value);
                }
            //关于设置请求头
            connection.setRequestProperty("Content-Type", "application/json");
            // A read timeout of 0 means no limit, so the event stream can stay open as long as the
            // server keeps it open; only connecting is bounded by mTimeout.
            connection.setReadTimeout(0);
            connection.setDoOutput(mode.suportOutput());
            mConnectionInfo.requestHeader = connection.getRequestProperties();
            mConnectionInfo.connectionUrl = connection.getURL();
            try {
                if (mode.suportOutput() && json != null) {
                    OutputStream os = connection.getOutputStream();
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    os.write(json.getBytes());
                    os.flush();
                    os.close();
                }
                int httpcode;
                try {
                    // On IOException the status is requested a second time; if that also throws,
                    // the exception leaves the method after disconnect.
                    httpcode = connection.getResponseCode();
                } catch (IOException e) {
                    httpcode = connection.getResponseCode();
                    e.printStackTrace();
                }
                mConnectionInfo.httpCode = String.valueOf(httpcode);
                InputStream is;
                if (httpcode == 200)
                    is = connection.getInputStream();
                else
                    is = connection.getErrorStream();

                mConnectionInfo.responseHeader = connection.getHeaderFields();
                //缓存服务器时间
                CommonGlobal.sInst.serviceDate.setServiceDate(connection.getDate());
                if (is != null) {
                    // The returned string joins the data lines, which the listener has already
                    // received one by one.
                    result = getSSEResponse(is, sseListener);
                } else if (httpcode == 200) {
                    result = createBaseResponse(-9998, SkinResourcesUtils.getString(R.string.message_tst_has_no_data));
                }

                if (httpcode != 200 && httpcode != 401) {
                    throw new LSHttpException(httpcode, result);
                }
            } finally {
                connection.disconnect();
            }
        }

        return result;
    }

    public String execute(String json, HttpMode mode, List<LSHeader> headers, MultipartEntity entity) throws LSHttpException, IOException {
        mConnectionInfo.request = json;
        mConnectionInfo.methodName = mode.toString();
        Log.v(TAG, mode.toString() + mAddress);
        HttpURLConnection connection = LSHttpDns.updateDns(mAddress);

        mAddress = connection.getURL().toString();
        // Unlike sseExecute, both the read and connect phases are bounded by mTimeout here.
        connection.setReadTimeout(mTimeout);
        connection.setConnectTimeout(mTimeout);
        String result = "";

        if (connection instanceof HttpURLConnection) {
            connection.setRequestMethod(mode.toString());
            connection.setInstanceFollowRedirects(false);
            if (headers != null)
                for (LSHeader header : headers) {
                    connection.setRequestProperty(header.name, header.value);
                }
            //关于设置请求头
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setDoOutput(mode.suportOutput());
            connection.setRequestProperty("Connection", "close");
            mConnectionInfo.requestHeader = connection.getRequestProperties();
            mConnectionInfo.connectionUrl = connection.getURL();
            // Method and request properties must all be set above this call, as HttpURLConnection
            // rejects changes once connected.
            connection.connect();

            try {
                if (mode.suportOutput() && json != null) {
                    OutputStream os = connection.getOutputStream();
                    os.write(json.getBytes());
                    os.flush();
                    os.close();
                }
                int httpcode;
                try {
                    httpcode = connection.getResponseCode();
                } catch (IOException e) {
                    httpcode = connection.getResponseCode();
                    e.printStackTrace();
                }
                mConnectionInfo.httpCode = String.valueOf(httpcode);
                InputStream is;
                if (httpcode == 200)
                    is = connection.getInputStream();
                else
                    is = connection.getErrorStream();

                mConnectionInfo.responseHeader = connection.getHeaderFields();
                //缓存服务器时间
                CommonGlobal.sInst.serviceDate.setServiceDate(connection.getDate());
                if (is != null) {
                    result = getResponse(is);
                } else if (httpcode == 200) {
                    result = createBaseResponse(-9998, SkinResourcesUtils.getString(R.string.message_tst_has_no_data));
                }

                if (httpcode != 200 && httpcode != 401) {
                    throw new LSHttpException(httpcode, result);
                }
            } finally {
                connection.disconnect();
            }
        }

        return result;
    }

    /**
     * Decodes the body as UTF-8 in chunks of up to 1024 chars.
     */
    String getResponse(InputStream stream) throws IOException {
        InputStreamReader is = new InputStreamReader(stream, "UTF-8");
        BufferedReader bufferReader = new BufferedReader(is);

        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[1024];

        try {
            int readcount;
            // read returns -1 at end of stream, which ends the loop. A read error mid-body is
            // printed and rethrown.
            while ((readcount = bufferReader.read(buffer)) > 0) {
                sb.append(buffer, 0, readcount);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        return sb.toString();
    }

    String getSSEResponse(InputStream stream, onServiceListener<String> sseListener) throws IOException {
        // Uses the platform default charset, unlike getResponse, which names UTF-8.
        InputStreamReader is = new InputStreamReader(stream);
        BufferedReader bufferReader = new BufferedReader(is);
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine strips line endings; only lines starting with "data:" are kept, prefix
        // included, and all other lines are dropped. Example: lines "data:a", "" and "data:b" give
        // "data:a-data:b-".
        while ((line = bufferReader.readLine()) != null) {
            if (line.startsWith("data:")) {
                //包含返回数据对象
                Log.e("获取的数据", line);
                // Called on the reading thread with the raw line and a null second argument; a
                // null sseListener throws NullPointerException at the first data line.
                sseListener.onFinish(line, null);
                sb.append(line + "-");
            }
        }
        return sb.toString();
    }

    /**
     * Gives callers a JSON body shaped like ServiceResponse, with the given code and message, when
     * a 200 reply carries no stream.
     */
    private String createBaseResponse(int errorCode, String errorMsg) {
        ServiceResponse base = new ServiceResponse();
        base.code = errorCode;
        base.message = errorMsg;
        Gson gson = new Gson();
        return gson.toJson(base);
    }
}
