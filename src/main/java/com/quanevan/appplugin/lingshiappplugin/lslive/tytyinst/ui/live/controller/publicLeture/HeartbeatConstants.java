package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;

/**
 * How long a mic-link heartbeat may stay silent (heartbeats go out once a second, see
 * HeartbeatTimer) before the link counts as lost.
 */
public class HeartbeatConstants {
    // While linked: the peer answers every second.
    public static final long MAX_LINKING_WAIT_TIME = 10 * 1000L;
    // While waiting for the peer to accept the link.
    public static final long MAX_WAIT_LINK_TIME = 30 * 1000L;

    public static long getMaxLinkMicWaitTime(boolean isLinking) {
        return isLinking ? MAX_LINKING_WAIT_TIME : MAX_WAIT_LINK_TIME;
    }
}
