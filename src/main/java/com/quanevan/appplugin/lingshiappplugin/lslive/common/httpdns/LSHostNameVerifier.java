package com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * When the connection went to the resolved IP, the certificate is checked against the original
 * domain instead of the IP.
 */
public class LSHostNameVerifier implements HostnameVerifier {
    private final String mDomain;
    private final String mIp;

    public LSHostNameVerifier(String domain, String ip) {
        mDomain = domain;
        mIp = ip;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        if (mIp != null && mIp.equals(hostname)) {
            return verifier.verify(mDomain, session);
        }
        return verifier.verify(hostname, session);
    }
}
