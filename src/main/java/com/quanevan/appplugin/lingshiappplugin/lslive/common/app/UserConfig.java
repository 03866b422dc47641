/*
 * Persists the signed-in user's details through ConfigBase and loads them on construction. login
 * fills the identity fields and saves; logout blanks the ID, mobile and token, keeps userName and
 * the watermark, and saves. A non-empty token is what counts as logged in, here and in
 * CommonGlobal.isLogined.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

import android.content.Context;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;

@SuppressWarnings("unused")
public class UserConfig extends ConfigBase {

	public String userId;
	public String mobile;
	public String token;
	public String userName;
	public String institutionCode;
	public String serverIdUser;
	public boolean hasUserWaterMark;// 用户是否设置专属水印
	public String timeZone;//时区

	// 是否使用新首页
	public boolean useNewHomepage;

	private String userWaterMark;

	protected UserConfig(Context context) {
		super(context);
		load();

	}

	@Override
	protected String Name() {
		// A fixed key rather than the class name, so stored values are found under this string
		// whatever package the class sits in.
		return "com.quanevan.common.app.UserConfig";
	}

	/**
	 * hasUserWaterMark, timeZone and serverIdUser are left untouched and keep their loaded values.
	 */
	public void login(String userId, String mobile, String userName, String token, String institutionCode, String tempUserWaterMark) {
		this.userId = userId;
		this.mobile = mobile;
		this.token 	= token;
		this.userName = userName;
		this.institutionCode = institutionCode;
		this.userWaterMark = tempUserWaterMark;
		save();
	}

	public boolean isUserLogined() {
        return !TextUtils.isEmpty(token);
    }

	public void logout(String institutionCode) {
		this.userId = "";
		this.mobile = "";
		this.token = "";
		this.institutionCode = institutionCode;
		save();
	}

	public String getUserWaterMark() {
		return userWaterMark;
	}

	public boolean isTestInstition(){
		
		if(institutionCode == null){
			return false;
		}
		
		return institutionCode.equals("101") ;//测试机构
	}

	public boolean isYYXX(){
		return institutionCode != null && institutionCode.equals("11756");
	}


	public boolean isSameServer(String serverId) {
		// False when either ID is null, so two unset IDs never match.
		return serverId != null && serverIdUser != null && serverId.equals(serverIdUser);
	}

	//字幕是否显示
	public boolean isShowTransText=true;


	
}
