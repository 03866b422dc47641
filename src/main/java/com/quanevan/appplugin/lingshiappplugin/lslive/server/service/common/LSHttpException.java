package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

/**
 * A reply whose HTTP status is not 200: the status code and the body that came with it.
 */
public class LSHttpException extends Exception {
    public int code;

    public LSHttpException(int code, String result) {
        super(String.format("http code: %d %s", code, result));
        this.code = code;
    }
}
