/*
 * Describes one line in a dubbing lesson's list: original and translated text, timeline in and out
 * points, duration, an audio URL and a pronunciation score.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import android.text.TextUtils;

/**
 * 配音课配音列表的item
 */
public class SDubItem {
    public String orgText;
    public String transText;
    public String timelineIn;
    public String timelineOut;
    public String duration;
    public String audio; // 音频url
    public int scores; // 发音评分

    @Override
    public String toString() {
        // audio and scores are left out of this text.
        return "SDubItem{" +
                "orgText='" + orgText + '\'' +
                ", transText='" + transText + '\'' +
                ", timelineIn='" + timelineIn + '\'' +
                ", timelineOut='" + timelineOut + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }

    /**
     * True only when audio is non-null and non-empty.
     */
    public boolean isAudio() {
        return !TextUtils.isEmpty(audio);
    }
}
