/*
 * Holds the integer codes this plugin returns to Dart for screen recording, plus the name of the
 * Dart method that receives the finish report: 0 is success, negative values are failures, and 1
 * and 2 answer whether a recording is in progress.
 */
package com.quanevan.appplugin.lingshiappplugin.screen_record;

/**
 * 描述：录屏功能返回正确，错误错误码
 */
public class ScreenRecordResultConst {
    // 录制完成后的回调方法名
    public static final String kScreenRecordFinishMethodName = "kScreenRecordFinishMethodName";
    //正确
    public static final int kSuccess = 0;
    //无效参数
    public static final int kInvalidArgu = -2;
    //无效的设备
    public static final int kInvalidDevice = -4;
    //不支持
    public static final int kUnSurported = -5;
    //错误的结果
    public static final int kInvalidResult = -104;
    //无效状态
    public static final int kInvalidStatus = -1;
    //正在录制中，操作无效
    public static final int kInvalidIsRecording = -8;
    //无效调用方
    public static final int kInvalidCaller = -103;

    public static final int kOutOfMemory = -6;
    //录制过程没有权限
    public static final int kNotPermission = -7;
    //未知错误
    public static final int kUnkownError = -3;
    //录制过程中的错误
    public static final int kEndOfError = -9;

    //正在录制
    public static final int kIsRecording = 1;
    //没有录制
    public static final int kIsNotRecording = 2;
}
