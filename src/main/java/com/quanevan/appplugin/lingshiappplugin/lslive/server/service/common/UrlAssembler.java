/*
 * Builds a request URL from a service path and URL-encoded query parameters. Parameters are kept
 * twice: as a ready query string for getUrl, and as a name/value list for getURLWithoutSerino.
 * getUrl puts a running serial number first and caches the result. Every mutator clears the cached
 * URL, so the next getUrl rebuilds it and takes a new number.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UrlAssembler {

    protected String mServicePath;
    /**
     * Each entry starts with "&", so it can follow "?serino=N" directly.
     */
    protected StringBuilder mParams = new StringBuilder();
    private String mUrl;
    /**
     * Shared by all instances. Each rebuild in getUrl increments it, so successive rebuilt URLs
     * get increasing numbers.
     */
    private static int sSeriesNo = 0;
    private List<Params> paramsList = new ArrayList<>();

    public UrlAssembler(String servicePath){
        mServicePath = servicePath;
    }

    public void addServicePathSegment(String segName) {
        mServicePath += "/" + segName;
        mUrl = null;
    }

    /**
     * Null or empty values are dropped entirely. The value is encoded as UTF-8 form data, so "a
     * b&c" becomes "a+b%26c".
     */
    public void addParam(String name, String value){
        if(value == null || value.isEmpty()){
            return;
        }
        mParams.append("&");
        mParams.append(name);
        mParams.append("=");
        String encodeValue="";
        try {
            encodeValue = URLEncoder.encode(value, "UTF-8");
            mParams.append(encodeValue);
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        paramsList.add(new Params(name, encodeValue));
        mUrl = null;
    }

    public void addParam(String name, int value){
        addParam(name, Integer.toString(value));
    }

    public String getUrl(){
        if (mUrl == null) {
            // For example, path "/api/x" with one param n=1, rebuilt as the third URL, gives
            // "/api/x?serino=3&n=1".
            mUrl = new StringBuilder(mServicePath).append("?serino=").append(++sSeriesNo).append(mParams).toString();
        }

        return mUrl;
    }

    //生成不带serino的url
    public String getURLWithoutSerino(){
        StringBuilder url=new StringBuilder(mServicePath);

        for(int i=0;i<paramsList.size();i++){
            // The first parameter opens the query with "?"; the values were already encoded in
            // addParam.
            url.append(i==0?"?":"&");
            url.append(paramsList.get(i).name);
            url.append("="+paramsList.get(i).value);
        }
        return url.toString();
    }

    //清空缓存的url，下次getUrl时重新生成
    public void resetUrl(){
        mUrl=null;
    }

        class Params {
            public String name;
            public String value;

            public Params(String name, String value) {
                this.name = name;
                this.value = value;
            }
        }
    }
