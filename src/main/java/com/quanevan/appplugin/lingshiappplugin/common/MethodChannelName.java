/*
 * Holds the channel names shared by the native handlers and the Flutter side; each string has to
 * match the Dart-side name exactly, or calls on that channel reach no handler.
 */
package com.quanevan.appplugin.lingshiappplugin.common;

public class MethodChannelName {
    public static final String nativeChannel = "com.quanevan.flutter.native";
    public static final String nativeAppChannel = "com.quanevan.flutter.native.app";
    public static final String appPlugin = "com.quanevan.plugin.appplugin";
    /**
     * Returned by AppPayInteraction.getChannel.
     */
    public static final String appPay = "com.quanevan.plugin.appPay";
    public static final String nativeObservableChannel = "com.quanevan.flutter.native.observable";
    /**
     * Starts with the nativeObservableChannel text, but as a separate literal it does not follow
     * changes to that constant.
     */
    public static final String nativeObservableProgressEvent = "com.quanevan.flutter.native.observable/event/progress";


    public static final String faac = "com.quanevan.plugin.faac";
    public static final String evaluateRecorder = "com.quanevan.plugin.recorder";
    public static final String miniProgram = "com.quanevan.plugin.miniProgram";
    public static final String tts = "com.quanevan.plugin.tts";
    public static final String lsLive = "com.quanevan.plugin.lslive";
    public static final String screenRecorder = "com.quanevan.plugin.screenrecorder";
    public static final String share = "com.quanevan.plugin.share";
}
