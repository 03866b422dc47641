package com.quanevan.appplugin.lingshiappplugin.lslive.common.message;

/**
 * Keeps a registered callback alive (the handler holds it weakly) until release() drops it.
 */
public class MessageCallbackHolder {
    private MessageHandler.MessageItem mItem;
    private iMessageCallback mCallback;

    public MessageCallbackHolder(MessageHandler.MessageItem item) {
        mItem = item;
        mCallback = item.messageCallback.get();
    }

    public void release() {
        if (mItem != null) {
            mItem.messageCallback.clear();
            mItem = null;
        }
        mCallback = null;
    }
}
