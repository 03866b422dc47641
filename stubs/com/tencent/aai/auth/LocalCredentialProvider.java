// Stand-in for Tencent Cloud ASR SDK (com.tencent.aai; its recognition runs in Tencent Cloud, which
// can't be reached from here): keeps the secret key the requests would be signed with.
package com.tencent.aai.auth;

public class LocalCredentialProvider {

    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
