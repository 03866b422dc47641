package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import java.util.Locale;

/**
 * Reads the parts of a Content-Type header and names HTTP status codes.
 */
public class LSHttpUtils {

    // "text/html; charset=utf-8" -> "text/html"
    public static String getMime(String contentType) {
        if (contentType == null) {
            return null;
        }
        int semi = contentType.indexOf(';');
        return (semi >= 0 ? contentType.substring(0, semi) : contentType).trim();
    }

    // "text/html; charset=utf-8" -> "utf-8"; null when no charset is given
    public static String getCharset(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                return p.substring("charset=".length()).replace("\"", "").trim();
            }
        }
        return null;
    }

    public static boolean isBinaryRes(String mime) {
        if (mime == null) {
            return false;
        }
        String m = mime.toLowerCase(Locale.US);
        return m.startsWith("image/") || m.startsWith("audio/") || m.startsWith("video/")
                || m.startsWith("font/") || m.equals("application/octet-stream")
                || m.equals("application/zip") || m.equals("application/pdf")
                || m.equals("application/wasm") || m.startsWith("application/font")
                || m.startsWith("application/x-font");
    }

    public static String getHttpResponseByCode(int code) {
        switch (code) {
            case 100: return "Continue";
            case 101: return "Switching Protocols";
            case 200: return "OK";
            case 201: return "Created";
            case 202: return "Accepted";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 301: return "Moved Permanently";
            case 302: return "Found";
            case 303: return "See Other";
            case 304: return "Not Modified";
            case 307: return "Temporary Redirect";
            case 308: return "Permanent Redirect";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 408: return "Request Timeout";
            case 409: return "Conflict";
            case 410: return "Gone";
            case 413: return "Payload Too Large";
            case 415: return "Unsupported Media Type";
            case 429: return "Too Many Requests";
            case 500: return "Internal Server Error";
            case 501: return "Not Implemented";
            case 502: return "Bad Gateway";
            case 503: return "Service Unavailable";
            case 504: return "Gateway Timeout";
            default: return "";
        }
    }
}
