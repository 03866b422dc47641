package com.quanevan.appplugin.lingshiappplugin.recorder.evaluator;

import com.quanevan.appplugin.lingshiappplugin.common.FolderHelper;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 保存送去评测的音频, 评测失败时用它重新评测
 */
public class SaveEvaluateData {
	private BufferedOutputStream mOutputStream;
	private String mSavedFilePath;

	public void saveData(byte[] data, int offset, int len) {
		try {
			if (mOutputStream == null) {
				String path = FolderHelper.tempFolder + UUID.randomUUID().toString() + "_save_evaluate";
				mOutputStream = new BufferedOutputStream(new FileOutputStream(path));
				mSavedFilePath = path;
			}
			mOutputStream.write(data, offset, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void finishSave() {
		if (mOutputStream != null) {
			try {
				mOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mOutputStream = null;
		}
	}

	/**
	 * 没有保存过数据时为null
	 */
	public String getSavedFilePath() {
		return mSavedFilePath;
	}
}
