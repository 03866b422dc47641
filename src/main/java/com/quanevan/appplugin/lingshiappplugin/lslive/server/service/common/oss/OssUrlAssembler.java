/*
 * Builds a URL from a base path, extra path segments and an encoded query string, caching the
 * joined result until a change clears it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.oss;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OssUrlAssembler {
    protected String mServicePath;  // url to oss servers, without parameters;
    protected StringBuilder mParams;    // url parameters, can be empty;

    private String mUrl;

    public OssUrlAssembler(String servicePath) {
        mParams = new StringBuilder();
        mServicePath = servicePath;
    }

    public void addServicePathSegment(String segment) {
        // Joins the segment with a single slash and drops the cached URL, so the next getUrl
        // includes the segment.
        mServicePath = mServicePath + "/" + segment;
        mUrl = null;
    }

    public void addParam(String param, String value) {
        // Null or empty values add nothing, not even the name. The first accepted pair starts with
        // ? and later ones with &, for example ?a=1&b=2.
        if (null != value && !value.isEmpty()) {
            if (TextUtils.isEmpty(mParams)) {
                mParams.append("?");
            } else {
                mParams.append("&");
            }

            mParams.append(param);
            mParams.append("=");
            try {
                // Only the value is URL-encoded as UTF-8; the parameter name is appended as given.
                mParams.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            mUrl = null;
        }
    }

    public void addParam(String param, int value) {
        addParam(param, Integer.toString(value));
    }

    public String getUrl() {
        if (null == mUrl) {
            // Rebuilt lazily from the path and parameters whenever the cache has been cleared.
            mUrl = new StringBuilder(mServicePath).append(mParams).toString();
        }

        return mUrl;
    }

    public void resetUrl() {
        mUrl = null;
    }

    private static int sSeriesNo = 0;

}
