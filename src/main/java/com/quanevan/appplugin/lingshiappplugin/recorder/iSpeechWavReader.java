package com.quanevan.appplugin.lingshiappplugin.recorder;

/**
 * 评测音频的读取接口
 */
public interface iSpeechWavReader {
	/**
	 * 读取最多len字节到data[offset]起, 返回读取的字节数, 没有数据时返回-1
	 */
	int readByte(byte[] data, int offset, int len);

	void finishRead();

	boolean isCanceled();
}
