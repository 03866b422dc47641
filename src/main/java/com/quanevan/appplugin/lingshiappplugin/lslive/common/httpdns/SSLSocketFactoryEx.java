package com.quanevan.appplugin.lingshiappplugin.lslive.common.httpdns;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.SSLSocketFactoryCompat;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS socket factory for connections opened to an HTTPDNS address, checked against the
 * platform's trusted certificates.
 */
public class SSLSocketFactoryEx extends SSLSocketFactoryCompat {

    public SSLSocketFactoryEx() throws GeneralSecurityException {
        super(defaultTrustManager());
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }
}
