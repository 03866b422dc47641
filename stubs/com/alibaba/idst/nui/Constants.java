// Stand-in for Alibaba NUI SDK (an AAR from Alibaba's own site, not served from Maven Central).
package com.alibaba.idst.nui;

public class Constants {

    public enum ModeType {
        MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}
