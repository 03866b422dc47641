/*
 * Creates and runs HTTP requests against URLs built by OssUrlAssembler. Static factories pick a
 * RequestExcutor subclass for GET, POST, PUT, DELETE or multipart upload and fix its timeout and
 * retry count. Callers then invoke Excute, which calls the subclass's doExcute until it returns or
 * fails. Each attempt constructs a new LSHttpClient from the assembler's current URL and stores it
 * in mHttpClient, so getConnectionInfo reports on the most recent attempt. Running two requests on
 * one executor therefore leaves only the later client readable.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.oss;

import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpConnectionInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.LSHeader;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.LSHttpClient;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.LSHttpException;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart.MultiHttpPart;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

public class OssHttpRequest {
    static String TAG = "OssHttpRequest";


    public static RequestExcutor createGet() {
        // GET defaults to a timeout of 10000 and, through GetRequest, always carries one retry.
        return createGet(10000);
    }


    public static RequestExcutor createGet(int timeout) {
        return new GetRequest(timeout);
    }


    public static RequestExcutor createPost() {
        // POST, PUT and DELETE default to 15000 with no retries; only the POST and PUT factories
        // accept a retry count.
        return createPost(15000, 0);
    }


    public static RequestExcutor createPost(int timeout, int retry) {
        return new PostRequest(timeout, retry);
    }


    public static RequestExcutor createPost(int timeout) {
        return new PostRequest(timeout, 0);
    }


    public static RequestExcutor createPut() {
        return createPut(15000);
    }


    public static RequestExcutor createPut(int timeout) {
        return new PutRequest(timeout);
    }


    public static RequestExcutor createPut(int timeout, int retry) {
        return new PutRequest(timeout, retry);
    }


    public static RequestExcutor createDelete() {
        return createDelete(15000);
    }


    public static RequestExcutor createDelete(int timeout) {
        return new DeleteRequest(timeout);
    }


    public static RequestExcutor createUpload() {
        // Uploads get a much longer default of 150000 and never retry.
        return createUpload(150000);
    }


    public static RequestExcutor createUpload(int timeout) {
        return new UploadRequest(timeout);
    }

    /**
     * Base for all request kinds; it holds the timeout passed to LSHttpClient.setTimeout and the
     * number of extra attempts allowed after a socket timeout.
     */
    public abstract static class RequestExcutor {
        protected int mTimeout;
        protected int mRetryCount;

        protected RequestExcutor(int timeout, int retryCount) {
            mTimeout = timeout;
            mRetryCount = retryCount;
        }

        /**
         * Overridden to return true only by GetRequest.
         */
        public boolean canReTryInProcess() {
            return false;
        }

        protected LSHttpClient mHttpClient = null;

        /**
         * Each subclass uses only the arguments its method needs: GET and DELETE ignore request
         * and mpEntity, POST and PUT ignore mpEntity, and upload ignores request.
         */
        abstract String doExcute(OssUrlAssembler urlAssembler, String request, List<LSHeader> headers, MultiHttpPart mpEntity) throws LSHttpException, IOException;

        public String Excute(OssUrlAssembler urlAssembler, String request, List<LSHeader> headers, MultiHttpPart mpEntity) throws LSHttpException, IOException {
            // 尝试retryCount次请求, 只有请求发生超时时才进行重试, 而且有参数标记, 其他exception不重试
            int retries = mRetryCount;
            while (true) {
                try {
                    // Only SocketTimeoutException is caught here; LSHttpException and other
                    // IOExceptions propagate on the first failure.
                    return doExcute(urlAssembler, request, headers, mpEntity);
                } catch (SocketTimeoutException e) {
                    Log.i(TAG, String.format("Exception %s exception: %s", urlAssembler, e.getClass().getSimpleName()));
                    if (retries > 0) {
                        // 加参数到URL
                        Log.i(TAG, "retry: " + retries);
                        // Each retry appends a distinct marker parameter to the URL and clears the
                        // cached URL, so the next doExcute builds the new URL. With GetRequest's
                        // count of 1, a first timeout adds lsretry1=true and a second timeout is
                        // rethrown. The markers stay in the assembler after Excute returns.
                        urlAssembler.addParam("lsretry" + retries, "true");
                        urlAssembler.resetUrl();
                        --retries;
                    } else {
                        throw e;
                    }
                }
            }
        }

        /**
         * Valid only after Excute has run doExcute at least once; before that, mHttpClient is
         * null.
         */
        public HttpConnectionInfo getConnectionInfo() {
            return mHttpClient.getConnectionInfo();
        }

        //超过30%超时时间进行log
        public boolean shouldLogTime(long requestTime) {
            // The threshold is 30% of the timeout, so with the GET default of 10000 any
            // requestTime above 3000 qualifies; the comparison is done in double arithmetic.
            return requestTime > (mTimeout * 0.3);
        }

        /**
         * DELETE, PUT, POST and upload override this to return true; GET keeps false.
         */
        public boolean getLogSuccess() {
            return false;
        }
    }

    public static class DeleteRequest extends RequestExcutor {
        protected DeleteRequest(int timeout) {
            super(timeout, 0);
        }

        @Override
        public String doExcute(OssUrlAssembler assembler, String request, List<LSHeader> headers, MultiHttpPart mpEntity) throws LSHttpException, IOException {
            // A fresh client per attempt picks up any parameters added by a preceding retry.
            mHttpClient = new LSHttpClient(assembler.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.delete(headers);
        }

        @Override
        public boolean getLogSuccess() {
            return true;
        }
    }

    public static class PutRequest extends RequestExcutor {
        protected PutRequest(int timeout) {
            super(timeout, 0);
        }

        protected PutRequest(int timeout, int retryCount) {
            super(timeout, retryCount);
        }

        @Override
        public String doExcute(OssUrlAssembler assembler, String request, List<LSHeader> headers, MultiHttpPart mpEntity) throws LSHttpException, IOException {
            mHttpClient = new LSHttpClient(assembler.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.put(request, headers);
        }

        @Override
        public boolean getLogSuccess() {
            return true;
        }
    }

    public static class PostRequest extends RequestExcutor {
        protected PostRequest(int timeout, int retryCount) {
            super(timeout, retryCount);
        }

        @Override
        public String doExcute(OssUrlAssembler assembler, String request, List<LSHeader> headers, MultiHttpPart mpEntity) throws IOException, LSHttpException {
            mHttpClient = new LSHttpClient(assembler.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.post(request, headers);
        }

        @Override
        public boolean getLogSuccess() {
            return true;
        }
    }

    public static class GetRequest extends RequestExcutor {
        public GetRequest(int timeout) {
            // Hard-wires one retry, so every GET made through the factories gets a second attempt
            // on timeout.
            super(timeout, 1);
        }

        @Override
        public String doExcute(OssUrlAssembler assembler, String request, List<LSHeader> headers, MultiHttpPart mpEntity) throws IOException, LSHttpException {
            mHttpClient = new LSHttpClient(assembler.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.get(headers);
        }

        @Override
        public boolean canReTryInProcess() {
            return true;
        }
    }

    public static class UploadRequest extends RequestExcutor {
        protected UploadRequest(int timeout) {
            super(timeout, 0);
        }

        @Override
        public String doExcute(OssUrlAssembler assembler, String request, List<LSHeader> headers, MultiHttpPart mpEntity) throws IOException, LSHttpException {
            mHttpClient = new LSHttpClient(assembler.getUrl());
            mHttpClient.setTimeout(mTimeout);
            return mHttpClient.upload(headers, mpEntity);
        }

        @Override
        public boolean getLogSuccess() {
            return true;
        }
    }
}
