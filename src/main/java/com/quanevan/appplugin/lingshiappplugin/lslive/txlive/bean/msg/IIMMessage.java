package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * An IM message as the live room reads it: its elements are walked with getNextElem until it
 * returns null, resetNextElem rewinds the walk.
 */
public interface IIMMessage {

    V2TIMMessage getTIMMessage();

    String getMsgId();

    String getSender();

    // Group id for a group message, else the user id of the chat.
    String getPear();

    boolean isSelf();

    // Seconds since the epoch.
    long timestamp();

    int getMsgPriority();

    LSIMMessageElem getNextElem();

    void resetNextElem();
}
