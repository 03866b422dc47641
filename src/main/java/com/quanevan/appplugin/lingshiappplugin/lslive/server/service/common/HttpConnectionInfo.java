package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.httppart.MultiHttpPart;

import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * What one connection sent and got back, kept for the API logs.
 */
public class HttpConnectionInfo {
    public String url;
    public String request;
    public String methodName;
    public String httpCode;
    public String pingResult;
    public URL connectionUrl;
    public MultiHttpPart mpEntity;
    public Map<String, List<String>> requestHeader;
    public Map<String, List<String>> responseHeader;

    public String getRequestHeaderStr() {
        return headerToString(requestHeader);
    }

    public String getResponseHeaderStr() {
        return headerToString(responseHeader);
    }

    private static String headerToString(Map<String, List<String>> header) {
        if (header == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : header.entrySet()) {
            builder.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        return builder.toString();
    }
}
