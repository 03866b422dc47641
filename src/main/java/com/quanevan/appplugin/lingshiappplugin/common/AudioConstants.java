package com.quanevan.appplugin.lingshiappplugin.common;

import android.media.AudioFormat;

/**
 * 录音与AAC编码共用的音频参数
 */
public class AudioConstants {
    // 采样率
    public static final eAudioSampleRate kEnum_SampleRate = eAudioSampleRate.SR_16000;
    // 单声道
    public static final int kAudioFormat_ChannelCnt = AudioFormat.CHANNEL_IN_MONO;
    // 16位采样
    public static final int kAudioFormat_SampleSize = AudioFormat.ENCODING_PCM_16BIT;
    // AAC编码码率
    public static final int kBitrate = 64000;
}
