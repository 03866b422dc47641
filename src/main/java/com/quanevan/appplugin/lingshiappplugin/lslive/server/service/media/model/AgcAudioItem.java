/*
 * Describes one audio course item, an audio URL with a duration in seconds stored as text, and
 * turns that duration into a timeline length in milliseconds.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.io.Serializable;

/**
 * 音频课程项
 */
public class AgcAudioItem implements Serializable {

    public String id;
    public String audioUrl;
    public String duration;// 单位:秒
    public String singleItemBreakPoint;

    public AgcAudioItem() {
    }

    public AgcAudioItem(String audioUrl, String duration) {
        this.audioUrl = audioUrl;
        this.duration = duration;
    }

    /****
     * 时间轴时长: 毫秒
     */
    public int getPageDuraMilliSafe() {

        // Null or exactly "0" falls back to 5000 ms, "2.5" becomes 2500 ms, and text Float cannot
        // parse throws NumberFormatException.
        if (duration != null && !duration.equals("0")) {
            float duration1 = Float.valueOf(this.duration) * 1000;
            return (int) duration1;
        }
        return 5 * 1000;
    }
}
