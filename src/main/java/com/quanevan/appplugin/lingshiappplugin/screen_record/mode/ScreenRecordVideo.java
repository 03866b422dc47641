package com.quanevan.appplugin.lingshiappplugin.screen_record.mode;

/**
 * 录屏结束回传Flutter的结果
 */
public class ScreenRecordVideo {
    public int code;
    public String filePath;
}
