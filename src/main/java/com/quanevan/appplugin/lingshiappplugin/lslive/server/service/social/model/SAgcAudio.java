package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

/**
 * The single audio of an agc, with its page breakpoints ("t1,t2,...").
 */
public class SAgcAudio implements Serializable {
    public String audioUrl;
    public String breakpoint;
}
