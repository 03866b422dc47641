package com.quanevan.appplugin.lingshiappplugin.recorder;

/**
 * 描述：录音功能返回正确，错误错误码
 */
public class RecordResultConst {
    //正确
    public static final int kSuccess = 0;
    //无效状态
    public static final int kInvalidStatus = -1;
    //无效参数
    public static final int kInvalidArgu = -2;
}
