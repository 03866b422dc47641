package com.quanevan.appplugin.lingshiappplugin.lslive.common.log.alilog;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.AliLogBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.log.model.eLogTopic;

/**
 * A log that carries one text message under "message".
 */
public class MessageLog extends AliLogBase {

    public MessageLog(eLogTopic topic, String source) {
        super(topic, source);
    }

    public void setMessage(String message) {
        addLog("message", message);
    }
}
