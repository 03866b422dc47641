// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here): a
// message, its sender, target, time and content. Media messages keep only their type (no caller
// reads their paths or values).
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    final int elemType;
    final V2TIMCustomElem customElem;
    String msgID;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    int priority;

    V2TIMMessage(int elemType, byte[] data) {
        this.elemType = elemType;
        this.customElem = data == null ? null : new V2TIMCustomElem(data);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    // Seconds since the epoch, set when the message is sent.
    public long getTimestamp() {
        return timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
