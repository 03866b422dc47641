// Stand-in for Tencent Cloud ASR SDK (com.tencent.aai; its recognition runs in Tencent Cloud, which
// can't be reached from here): a local failure.
package com.tencent.aai.exception;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
