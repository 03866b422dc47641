package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

/**
 * Called once per request on the handler thread: the parsed response, or null and the error.
 */
public interface onServiceListener<RESPONSE_TYPE> {
    void onFinish(RESPONSE_TYPE response, Exception error);
}
