/*
 * Creates request executors, one subclass per HTTP verb, each of which builds a fresh LSHttpClient
 * for every attempt, sets the executor's timeout and calls the matching client method. Callers get
 * an executor from the static create methods, which fix default timeouts and retry counts, then
 * call Excute. Excute repeats doExcute after an IOException up to the configured number of extra
 * times, marking the URL on each retry. The client from the latest attempt stays in mHttpClient so
 * getConnectionInfo reports that attempt. GET executors can also switch on local file caching, but
 * only when institution code and user id are both set.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart.MultiHttpPart;

import java.io.IOException;
import java.util.List;

public class HttpRequest {
    static String TAG = "HttpRequest";

    public static GetRequest createGet() {
        // Default GET: 10 s timeout and, through the one-argument constructor, 2 retries, i.e. up
        // to 3 attempts.
        return createGet(10000);
    }

    /**
     * SSE posts get a 10 s timeout and no retries; the listener receives each data line as it is
     * read.
     */
    public static GetSSERequest createSSEPost(onServiceListener<String> sseListener) {
        return new GetSSERequest(10000, sseListener);
    }

    public static GetRequest createGet(int timeout) {
        return new GetRequest(timeout);
    }

    public static GetRequest createGet(int timeout, int retryCount) {
        return new GetRequest(timeout, retryCount);
    }

    public static RequestExcutor createPost(int timeout, int retryCount) {
        return new PostRequest(timeout, retryCount);
    }

    public static RequestExcutor createPost() {
        // Default POST: 15 s timeout with 2 retries.
        return createPost(15000, 2);
    }

    public static RequestExcutor createPut(int timeout) {
        return new PutRequest(timeout);
    }

    public static RequestExcutor createPut(int timeout, int retryCount) {
        return new PutRequest(timeout, retryCount);
    }

    public static RequestExcutor createPut() {
        // Default PUT: 15 s timeout with 2 retries from the one-argument constructor; createDelete
        // likewise gives 15 s with 2 retries.
        return createPut(15000);
    }

    public static RequestExcutor createDelete(int timeout) {
        return new DeleteRequest(timeout);
    }

    public static RequestExcutor createDelete() {
        return createDelete(15000);
    }

    public static RequestExcutor createUpload(int timeout) {
        return new UploadRequest(timeout);
    }

    public static RequestExcutor createUpload() {
        // Uploads get a 150 s timeout and no retries, since UploadRequest passes 0.
        return createUpload(150000);
    }

    public static abstract class RequestExcutor {
        protected LSHttpClient mHttpClient = null;
        protected int mTimeout;
        protected int mRetryCount;
        /**
         * Only stored and returned by the accessors below within this class.
         */
        public boolean notifyListenerFinish;

        protected RequestExcutor(int timeout, int retryCount) {
            mTimeout = timeout;
            mRetryCount = retryCount;
        }

        public void setNotifyListenerFinish(boolean notifyListenerFinish) {
            this.notifyListenerFinish = notifyListenerFinish;
        }

        public boolean isNotifyListenerFinish() {
            return notifyListenerFinish;
        }

        /**
         * 一次网络连接是否需要打印时间
         *
         * @param subtract 连接时间
         * @return 是否打印
         */
        public boolean shouldLogTime(long subtract) {
            // Example: with mTimeout 10000 the threshold is 3000.0, so a 3001 ms call is logged
            // and a 3000 ms call is not.
            return subtract > mTimeout * 0.3;
        }

        /**
         * Hooks the base class answers with false; canReTryInProcess and isEnableLocalCache are
         * overridden only by GetRequest.
         */
        public boolean getLogSuccess() {
            return false;
        }

        public boolean canReTryInProcess() {
            return false;
        }

        public boolean isEnableLocalCache() {
            return false;
        }

        public HttpConnectionInfo getConnectionInfo() {
            // mHttpClient is null until doExcute has run once, so calling this before any Excute
            // throws NullPointerException.
            return mHttpClient.getConnectionInfo();
        }

        abstract String doExcute(UrlAssembler url, String request, List<LSHeader> headers, MultiHttpPart multiPart) throws LSHttpException, IOException;

        public String Excute(UrlAssembler url, String request, List<LSHeader> headers, MultiHttpPart multiPart) throws LSHttpException, IOException {
            // A local copy is counted down, so the executor keeps its configured count and a later
            // Excute gets the full number of retries again.
            int retryCount = mRetryCount;
            IOException exception;

            while (true) {
                try {
                    // Only IOException is caught and retried; any other exception leaves Excute on
                    // the attempt that threw it.
                    return doExcute(url, request, headers, multiPart);
                } catch (IOException e) {
                    exception = e;
                    Log.i(TAG, String.format("Exception %s exception: %s", url, exception.getClass().getSimpleName()));
                }

                // Example with mRetryCount 2: first attempt fails, retry marked lsretry2 fails,
                // retry marked lsretry1 fails, retryCount is now 0, and the last IOException is
                // thrown, after three attempts in all.
                if (retryCount <= 0) {
                    break;
                }

                Log.i(TAG, "retry: " + retryCount);
                // Adds parameter lsretry<n>=true and calls resetUrl before the next doExcute reads
                // url.getUrl().
                url.addParam("lsretry" + retryCount, "true");
                url.resetUrl();
                retryCount--;
            }

            throw exception;
        }
    }

    public static class GetRequest extends RequestExcutor {
        /**
         * Stays false unless setEnableLocalCache accepted a true value.
         */
        protected boolean enableLocalCache;

        public GetRequest(int timeout) {
            super(timeout, 2);
        }

        public GetRequest(int timeout, int retryCount) {
            super(timeout, retryCount);
        }

        @Override
        public String doExcute(UrlAssembler url, String request, List<LSHeader> headers, MultiHttpPart multiPart) throws LSHttpException, IOException {
            // A new client per attempt, so connection info never mixes data from earlier tries.
            mHttpClient = new LSHttpClient(url.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.get(headers);
        }

        @Override
        public boolean canReTryInProcess() {
            return true;
        }

        @Override
        public boolean isEnableLocalCache() {
            return this.enableLocalCache;
        }

        /**
         * 开启是否缓存文件
         */
        public GetRequest setEnableLocalCache(boolean enableLocalCache) {
            // Caching is forced off when institution code or user id is empty, as both are part of
            // the key in CacheHandler.getMd5Key; returns this for chaining.
            if (TextUtils.isEmpty(ServiceGlobal.common.config.institutionCode)
                    || TextUtils.isEmpty(ServiceGlobal.common.config.userId)) {
                this.enableLocalCache = false;
            } else {
                this.enableLocalCache = enableLocalCache;
            }
            return this;
        }
    }

    /**
     * sse类型接口使用
     */
    public static class GetSSERequest extends RequestExcutor {
        private onServiceListener<String> sseListener;

        protected GetSSERequest(int timeout, onServiceListener<String> sseListener) {
            super(timeout, 0);
            this.sseListener = sseListener;
        }

        @Override
        public String doExcute(UrlAssembler url, String request, List<LSHeader> headers, MultiHttpPart multiPart) throws LSHttpException, IOException {
            mHttpClient = new LSHttpClient(url.getUrl());
            mHttpClient.setTimeout(mTimeout);
            // Sends the request string as a POST body; the client reads the reply line by line and
            // hands data lines to sseListener.
            return mHttpClient.sseExecute(request, LSHttpClient.HttpMode.POST, headers, sseListener);
        }
    }

    public static class PostRequest extends RequestExcutor {
        protected PostRequest(int timeout, int retryCount) {
            super(timeout, retryCount);
        }

        @Override
        public String doExcute(UrlAssembler url, String request, List<LSHeader> headers, MultiHttpPart multiPart) throws LSHttpException, IOException {
            mHttpClient = new LSHttpClient(url.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.post(request, headers);
        }
    }

    public static class PutRequest extends RequestExcutor {
        protected PutRequest(int timeout) {
            super(timeout, 2);
        }

        protected PutRequest(int timeout, int retryCount) {
            super(timeout, retryCount);
        }

        @Override
        public String doExcute(UrlAssembler url, String request, List<LSHeader> headers, MultiHttpPart multiPart) throws LSHttpException, IOException {
            mHttpClient = new LSHttpClient(url.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.put(request, headers);
        }
    }

    public static class DeleteRequest extends RequestExcutor {
        protected DeleteRequest(int timeout) {
            super(timeout, 2);
        }

        @Override
        public String doExcute(UrlAssembler url, String request, List<LSHeader> headers, MultiHttpPart multiPart) throws LSHttpException, IOException {
            mHttpClient = new LSHttpClient(url.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.delete(headers);
        }
    }

    public static class UploadRequest extends RequestExcutor {
        protected UploadRequest(int timeout) {
            super(timeout, 0);
        }

        @Override
        public String doExcute(UrlAssembler url, String request, List<LSHeader> headers, MultiHttpPart multiPart) throws LSHttpException, IOException {
            mHttpClient = new LSHttpClient(url.getUrl());
            mHttpClient.setTimeout(mTimeout);
            // The request string is ignored; the body comes entirely from multiPart.
            return mHttpClient.upload(headers, multiPart);
        }
    }
}
