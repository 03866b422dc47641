/*
 * Adapts PropertiesUtil to iReflectHelper as a read-only store. Reads delegate with the defaults
 * 0, null and false. Every setter and both Serializable methods do nothing, so
 * ReflectUtils.saveObj through this helper has no effect.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.PropertiesUtil;

import java.io.Serializable;

public class PropertiesReflectHelper implements iReflectHelper {
	private PropertiesUtil mPropertiesUtil;

	public PropertiesReflectHelper(PropertiesUtil propertiesUtil) {
		mPropertiesUtil = propertiesUtil;
	}

	@Override
	public boolean contain(String name) {
		return mPropertiesUtil.containParam(name);
	}

	@Override
	public int getInt(String name) {
		return mPropertiesUtil.readInt(name, 0);
	}

	@Override
	public void setInt(String name, int value) {
	}

	@Override
	public long getLong(String name) {
		return mPropertiesUtil.readLong(name, 0);
	}

	@Override
	public void setLong(String name, long value) {
	}

	@Override
	public String getString(String name) {
		// A missing key yields null. ReflectUtils.loadObj checks contain first, so it does not
		// reach this case.
		return mPropertiesUtil.readString(name, null);
	}

	@Override
	public void setString(String name, String value) {
	}

	@Override
	public boolean getBool(String name) {
		return mPropertiesUtil.readBoolean(name, false);
	}

	@Override
	public void setBool(String name, boolean value) {
	}

	@Override
	public Object getEnum(String name, Class<?> type) {
		// The empty default matches no constant's name, so a missing or unrecognised value becomes
		// null.
		return ReflectUtils.stringToEnum(mPropertiesUtil.readString(name, ""),type);
	}

	@Override
	public void setEnum(String name, Object value, Class<?> type) {
	}

	@Override
	public Serializable getSerializable(String name) {
		return null;
	}

	@Override
	public void setSerializable(String name, Serializable sObj) {
	}

}
