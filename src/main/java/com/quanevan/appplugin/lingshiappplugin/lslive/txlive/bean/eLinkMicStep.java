package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean;

/**
 * Step of a student's link-mic session.
 */
public enum eLinkMicStep {
    unknown
}
