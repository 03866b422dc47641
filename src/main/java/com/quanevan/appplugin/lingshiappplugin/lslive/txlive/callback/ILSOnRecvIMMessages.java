package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback;

/**
 * Callback of a chat history request (the requests themselves deliver nothing yet).
 */
public interface ILSOnRecvIMMessages {
}
