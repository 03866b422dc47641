package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;

/**
 * The registered receiver: the conversation holds it weakly, the caller holds it as the holder.
 * After release() the wrapped listener gets nothing more.
 */
public class ImMessageReceiver implements iReceiveCustomMessageListener, iReceiveImMessageHolder {

    private volatile iReceiveCustomMessageListener mListener;

    public ImMessageReceiver(iReceiveCustomMessageListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(CourseIMRecData data) {
        iReceiveCustomMessageListener listener = mListener;
        if (listener != null) {
            listener.onReceive(data);
        }
    }

    @Override
    public void release() {
        mListener = null;
    }
}
