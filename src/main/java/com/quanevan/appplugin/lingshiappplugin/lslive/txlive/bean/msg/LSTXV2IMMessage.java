package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CmdTypePriority;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * IIMMessage over a Tencent IM V2 message. Its custom payload is the one element the live room
 * reads.
 */
public class LSTXV2IMMessage implements IIMMessage {

    private final V2TIMMessage mMessage;
    private final List<LSIMMessageElem> mElems = new ArrayList<>();
    private int mNextElem = 0;
    private int mMsgPriority;

    public LSTXV2IMMessage(V2TIMMessage message) {
        mMessage = message;
        mMsgPriority = message.getPriority();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null) {
            mElems.add(new LSCustmIMMessageElem(message.getCustomElem().getData()));
        }
    }

    public static List<LSTXV2IMMessage> creatListFromTIMMessages(List<V2TIMMessage> messages) {
        List<LSTXV2IMMessage> list = new ArrayList<>();
        for (V2TIMMessage message : messages) {
            list.add(new LSTXV2IMMessage(message));
        }
        return list;
    }

    public void setMsgPriority(CmdTypePriority priority) {
        mMsgPriority = priority.timPriority;
    }

    @Override
    public int getMsgPriority() {
        return mMsgPriority;
    }

    @Override
    public V2TIMMessage getTIMMessage() {
        return mMessage;
    }

    @Override
    public String getMsgId() {
        return mMessage.getMsgID();
    }

    @Override
    public String getSender() {
        return mMessage.getSender();
    }

    @Override
    public String getPear() {
        return TextUtils.isEmpty(mMessage.getGroupID()) ? mMessage.getUserID() : mMessage.getGroupID();
    }

    @Override
    public boolean isSelf() {
        return mMessage.isSelf();
    }

    @Override
    public long timestamp() {
        return mMessage.getTimestamp();
    }

    @Override
    public synchronized LSIMMessageElem getNextElem() {
        if (mNextElem >= mElems.size())
            return null;
        return mElems.get(mNextElem++);
    }

    @Override
    public synchronized void resetNextElem() {
        mNextElem = 0;
    }

    @Override
    public String toString() {
        LSIMMessageElem elem = mElems.isEmpty() ? null : mElems.get(0);
        String content = elem instanceof LSCustmIMMessageElem ? ((LSCustmIMMessageElem) elem).getDataJson() : null;
        return "{id: " + getMsgId() + ", sender: " + getSender() + ", t: " + timestamp() + ", data: " + content + "}";
    }
}
