package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback;

import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;

/**
 * Receives a live room command parsed from an IM custom message.
 */
public interface iReceiveCustomMessageListener {
    void onReceive(CourseIMRecData data);
}
