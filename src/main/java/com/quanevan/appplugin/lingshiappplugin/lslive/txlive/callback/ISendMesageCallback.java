package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback;

import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;

/**
 * Result of sending an IM message.
 */
public interface ISendMesageCallback {
    void onSuccess(IIMMessage message);

    void onError(int code, String desc);
}
