/*
 * Holds app-wide settings as public fields that callers read and assign directly; CommonGlobal
 * keeps one instance in its app field. Besides defaults, the only logic is a store-type check, an
 * industry-type getter and a shallow clone.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

import android.os.Build;

public class AppConfig implements Cloneable {

	public int apiTag;

	public String livingInstId;

	public String livingInstCode;

	public String hostAppInstId;

	public String hostAppInstCode;

	public String appInstCode;

	public String appInstGroup;

	public boolean updateByAndroidStore;

	public String storeInstAppType;


	public String smartEduKey;

	public String appType = "0";

	public String appSpecialType;

	public Long appVersionInt;

	public String TYTY_AppVersion = "";

	public String deviceId;
	public String umeng_channel = "";//应用渠道
	public String developerName; //开发团队
	/**
	 * Built once, when the object is created, from the device model, brand, device name and SDK
	 * level, as " model:brand:device os :N".
	 */
	public String deviceDesc = String.format(" %s:%s:%s os :%d", android.os.Build.MODEL, android.os.Build.BRAND, android.os.Build.DEVICE, android.os.Build.VERSION.SDK_INT);

	public eLan language;

	public eIndustryType industryType = eIndustryType.Education;

	public boolean isAndroidAppStore = false;
	public boolean isComplexFont=false;//是否是繁体


	//用于判断当前机构为商城机构
	public boolean isStoreInstApp(){
	  return storeInstAppType != null && storeInstAppType.equals("9");
	}

	public eIndustryType getIndustryType(){
		return industryType;
	}

	public eDeviceCategory mDeviceCategory = eDeviceCategory.MOBILE;

	@Override
	public AppConfig clone() {
		try {
			// super.clone copies each field as a reference, so objects held in fields are shared
			// with the original; the catch cannot be reached because the class implements
			// Cloneable.
			return (AppConfig) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(); // Can't happen
		}
	}
}
