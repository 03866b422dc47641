package com.quanevan.appplugin.lingshiappplugin.faac;

import android.media.MediaCodecInfo;

import com.quanevan.appplugin.lingshiappplugin.common.eAudioSampleRate;

/**
 * AAC编码的输入格式
 */
public class AudioEncodeConfig {
	public eAudioSampleRate sampleRate;
	public int channelCnt;
	public int sampleSize;	// 采样位数
	public int profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;

	public AudioEncodeConfig(eAudioSampleRate sampleRate, int channelCnt, int sampleSize) {
		this.sampleRate = sampleRate;
		this.channelCnt = channelCnt;
		this.sampleSize = sampleSize;
	}

	public long getAudioBytesPerSecond() {
		return (long) sampleRate.getValueHz() * channelCnt * sampleSize / 8;
	}

	/**
	 * ADTS的声道配置, 1、2声道即声道数
	 */
	public int getChannelConfig() {
		return channelCnt;
	}
}
