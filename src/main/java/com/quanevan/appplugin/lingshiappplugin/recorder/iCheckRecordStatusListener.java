package com.quanevan.appplugin.lingshiappplugin.recorder;

/**
 * 录音状态检测的回调
 */
public interface iCheckRecordStatusListener {
	// 录音是否有效
	void onCheckRecordStatus(boolean isValid);

	// 检测到声音停止
	void onCheckRecordVoiceStop(boolean isStop);
}
