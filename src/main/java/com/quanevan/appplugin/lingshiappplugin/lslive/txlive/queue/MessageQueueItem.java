package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.queue;

import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;

/**
 * A message waiting in a conversation's send queue.
 */
public class MessageQueueItem {
    public final boolean isOnline;
    public final IIMMessage message;
    public final eCmdType cmdType;
    public final ISendMesageCallback callback;

    public MessageQueueItem(boolean isOnline, IIMMessage message, eCmdType cmdType, ISendMesageCallback callback) {
        this.isOnline = isOnline;
        this.message = message;
        this.cmdType = cmdType;
        this.callback = callback;
    }
}
