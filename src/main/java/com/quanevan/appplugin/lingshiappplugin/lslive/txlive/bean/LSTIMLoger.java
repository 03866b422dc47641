package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.tencent.imsdk.v2.V2TIMLogListener;

/**
 * Passes the IM SDK's log lines to the app log, tagged with the module name.
 */
public class LSTIMLoger extends V2TIMLogListener {

    private final String mName;

    public LSTIMLoger(String name) {
        mName = name;
    }

    @Override
    public void onLog(int logLevel, String logContent) {
        LSLogUtils.dTimTag(mName, logContent);
    }
}
