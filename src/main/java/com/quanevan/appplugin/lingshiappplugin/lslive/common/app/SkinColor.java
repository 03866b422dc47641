/*
 * Stores the chosen theme skin (title, colors, background address and a check flag) through
 * ConfigUtil, and loads it on construction so fields hold the last saved values.
 * isCurrentThemeColor compares the saved theme color with one passed in.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigUtil;

public class SkinColor extends ConfigBase {
	
	private final static String TAG = SkinColor.class.getName();

	public boolean isCheck;
    public String title;
    public String date;
    public String description;
    public String themeColor;
    public String color;
    public String backgroundUrl;

	public SkinColor(Context context){
		super(context);
		load();
	}

	@Override
	public void save() {		
		ConfigUtil.saveConfig(mContext, Name(), this);
	}

	@Override
	public void load() {
		ConfigUtil.loadConfig(mContext, Name(), this);
	}

	public boolean isCurrentThemeColor(String instThemeColor) {
		Log.d("themeColors","currentInstThemeColor = "+instThemeColor);
		Log.d("themeColors","this SkinColor themeColor = "+themeColor);
		// Either side null or empty gives false, so two unset colors never count as a match.
		if (TextUtils.isEmpty(themeColor) || TextUtils.isEmpty(instThemeColor)){
			return false;
		}
		return TextUtils.equals(instThemeColor, themeColor);
	}
}
