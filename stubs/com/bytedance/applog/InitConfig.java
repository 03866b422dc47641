// Stand-in for ByteDance/Volcengine AppLog (com.bytedance.applog is not served from Maven Central,
// and its collector is not reached): the settings given to init.
package com.bytedance.applog;

public class InitConfig {

    private final String aid;
    private final String channel;
    private UriConfig uriConfig;
    private boolean autoStart;
    private boolean autoTrackEnabled;
    private boolean logEnable;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }
}
