/*
 * Resolves host names through the HTTPDNS resolver SDK and opens connections to the resolved IP,
 * keeping the original host name in the Host header. init must run first; until the SDK holds a
 * config, lookups return null and callers fall back to the plain host. updateDns returns a
 * connection that has not yet been sent. updateWebDns sends the request itself, follows non-page
 * redirects by calling itself, and returns null when no IP is found or the response is unusable.
 * HTTPS connections get a custom socket factory and a hostname verifier built from the domain and
 * IP.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.DnsService;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class LSHttpDns {
    public static void init(Context context, String... preLookUpDomains) {
        // 构造DnsConfig(id和appkey请替换为您自己申请到的id和appkey)
        DnsConfig.Builder builder = new DnsConfig.Builder();
        DnsConfig config = builder.dnsId("YOUR_DNS_ID")
                .dnsKey("YOUR_DNS_KEY")
                .desHttp()
                .logLevel(7)
                .preLookupDomains(preLookUpDomains).build();

        // The resolver is a singleton shared by every lookup below.
        MSDKDnsResolver msdkDnsResolver = MSDKDnsResolver.getInstance();
        msdkDnsResolver.init(context, config);
    }

    private static String _getIPFromDNS(final String domain) {
        // Before init there is no config, so every lookup yields null.
        if (DnsService.getDnsConfig() == null)
            return null;
        // The loop runs exactly once: i starts at 1 and the loop stops at 0.
        for (int i = 1; i > 0; --i) {   //TODO: 容错次数
            MSDKDnsResolver resolver = MSDKDnsResolver.getInstance();
            String ip = resolver.getAddrByName(domain);

            String[] split = ip.split(";");
            if (2 == split.length && !"0".equals(split[0])) {
                //TODO:只支持ipv4
                return split[0];
            }
        }
        return null;
    }

    private static void _adpatHttpsConnection(HttpURLConnection httpUrlConn, final String domain,
                                              String ip) {
        // Plain HTTP connections are left untouched. A setup exception is printed and swallowed,
        // leaving the connection's default factory or verifier in place.
        if (httpUrlConn instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) httpUrlConn;
            try {
                httpsConnection.setSSLSocketFactory(new SSLSocketFactoryEx());
                httpsConnection.setHostnameVerifier(new LSHostNameVerifier(domain, ip));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static HttpURLConnection updateDns(String url) throws IOException {
        URL urlWraper = new URL(url);
        String domain = urlWraper.getHost();

        HttpURLConnection httpUrlConn;

        String newUrl = null;
        String ip = _getIPFromDNS(domain);
        if (ip != null) {
            newUrl = url.replaceFirst(domain, ip);
            url = newUrl;

            URL apiUrl = new URL(url);
            httpUrlConn = (HttpURLConnection) apiUrl.openConnection();

            httpUrlConn.setRequestProperty("Host", domain);
        } else {
            URL apiUrl = new URL(url);
            httpUrlConn = (HttpURLConnection) apiUrl.openConnection();
        }
        // Runs even when no IP was found, passing a null ip to the verifier.
        _adpatHttpsConnection(httpUrlConn, domain, ip);
        return httpUrlConn;
    }

    /**
     * Returns a connection whose response is already received, or null; no request is made when
     * resolution fails.
     */
    public static HttpURLConnection updateWebDns(String cookie, String url, Map<String, String> header, String method, String requestBody) throws IOException {

        URL urlWraper = new URL(url);
        String domain = urlWraper.getHost();

        HttpURLConnection httpUrlConn;

        String newUrl = null;
        String ip = _getIPFromDNS(domain);
        if(ip != null) {
            newUrl = url.replaceFirst(domain, ip);
            System.out.println("connection URL: " + newUrl);
            URL apiUrl = new URL(newUrl);
            httpUrlConn = (HttpURLConnection) apiUrl.openConnection();
            if(header != null) {
                for (String key : header.keySet()) {
                    httpUrlConn.setRequestProperty(key, header.get(key));
                }
            }
            httpUrlConn.setRequestProperty("Host", domain);
            httpUrlConn.setRequestProperty("Cookie", cookie);
            httpUrlConn.setRequestMethod(method);
            // Redirects are handled below through the Location header, not by the connection
            // itself.
            httpUrlConn.setInstanceFollowRedirects(false);

            _adpatHttpsConnection(httpUrlConn, domain, ip);
            // A body is written only for POST with a non-empty body, encoded as UTF-8; the stream
            // is closed even if the write fails.
            if (!TextUtils.isEmpty(requestBody) && "POST".equalsIgnoreCase(method)) {
                httpUrlConn.setDoOutput(true);
                OutputStream os = httpUrlConn.getOutputStream();
                try {
                    os.write(requestBody.getBytes("UTF-8"));
                } finally {
                    os.close();
                }
            }
            // Reading the code sends the request and waits for the response.
            int code = httpUrlConn.getResponseCode();
            if (ConnectionUtils.canProcessInWebView(code)) {
                boolean needRedirect = ConnectionUtils.needRedirect(code);
                if (!needRedirect) {
                    return httpUrlConn;
                } else {
                    // Relative locations resolve against the original host-name URL, not the IP
                    // form, because url itself was never reassigned.
                    String location = ConnectionUtils.getRedirectLocation(httpUrlConn, url);
                    if (TextUtils.isEmpty(location)) {
                        httpUrlConn.disconnect();
                        return null;
                    } else {
                        // A page target returns the 3xx connection itself for the caller to
                        // handle. Other targets are requested again with the same cookie, headers,
                        // method and body.
                        boolean isPage = ConnectionUtils.isPageUrl(location);
                        if (!isPage) {
                            httpUrlConn.disconnect();
                            return updateWebDns(cookie, location, header, method, requestBody);
                        } else
                            return httpUrlConn;
                    }
                }
            }
            // Reached for 206 and 303, which end with null.
            httpUrlConn.disconnect();
        }
        return null;
    }

    public static String getIp(String url) {
        // The argument is passed straight to the lookup as a host name. It is returned unchanged
        // when no IP is found.
        String ip = _getIPFromDNS(url);
        if (ip != null)
            return ip;
        return url;
    }
}
