/*
 * Lazily creates one config instance. On creation it reads properties from the packed
 * "default.data" file and, when an iFlytek app id is present and a context is given, initializes
 * SpeechUtility with "appid=" followed by that id.
 */
package com.quanevan.appplugin.lingshiappplugin.recorder.config;

import android.content.Context;

import com.iflytek.cloud.SpeechUtility;
import com.quanevan.appplugin.lingshiappplugin.common.utils.ZipPropertiesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EvaluatorConfig {
	private volatile static EvaluatorConfig instance = null;//必须加禁止重排的关键字，禁止指令重排

	/**
	 * Only the first call's context is used; a null context skips the iFlytek setup.
	 */
	public static EvaluatorConfig initConfig(Context context)
	{
		if (instance == null)
		{
			synchronized (EvaluatorConfig.class)
			{
				if (instance == null)
				{
					instance = new EvaluatorConfig();
					instance.init(context);
				}
			}
		}
		return instance;
	}

	public void init(Context context)
	{
		ZipPropertiesUtil zipPropertiesUtil = new ZipPropertiesUtil("default.data",context);

		// These two keys are read and their values discarded.
		zipPropertiesUtil.readString("ossAccessKeyId",null);
		zipPropertiesUtil.readString("ossAccessKeySecret", null);

		String ifly_id = zipPropertiesUtil.readString("iflyAppid",null);
		if (ifly_id != null && context != null) {
			String initParam = "appid=" + ifly_id;
			SpeechUtility.createUtility(context.getApplicationContext(), initParam);
		}
	}

	private String getTodayDate() {
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		return dateFormat.format(date);
	}
}
