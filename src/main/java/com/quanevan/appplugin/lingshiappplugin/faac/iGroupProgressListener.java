package com.quanevan.appplugin.lingshiappplugin.faac;

/**
 * 多个文件处理时的进度
 */
public interface iGroupProgressListener {
	void onProgress(String curGroupId, long index, long max);
}
