/*
 * Adapts Android SharedPreferences to iReflectHelper by storing every value as a string. Numbers
 * and booleans are written with String.valueOf and parsed back on read. Each constructor fills
 * only one of the two fields. Getters therefore need the SharedPreferences instance and setters
 * need the Editor, while the other field stays null. Setters only stage values in the editor, so
 * committing or applying them is left to the caller.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect;

import android.content.SharedPreferences;

import java.io.Serializable;

public class PreferencesReflectHelper implements iReflectHelper {
	/**
	 * Read side, set only by the SharedPreferences constructor.
	 */
	SharedPreferences mPref;

	/**
	 * Write side, set only by the Editor constructor.
	 */
	SharedPreferences.Editor mEditor;

	public PreferencesReflectHelper(SharedPreferences pref) {
		mPref = pref;
	}

	public PreferencesReflectHelper(SharedPreferences.Editor editor) {
		mEditor = editor;
	}

	@Override
	public boolean contain(String name) {
		return mPref.contains(name);
	}

	@Override
	public int getInt(String name) {
		String intStr = mPref.getString(name, "");
		// A missing key or an empty stored string reads as 0. Any other non-numeric text makes
		// parseInt throw NumberFormatException.
		if (intStr.equals(""))
			return 0;
		return Integer.parseInt(intStr);
	}

	@Override
	public void setInt(String name, int value) {
		mEditor.putString(name, String.valueOf(value));
	}

	@Override
	public long getLong(String name) {
		String longStr = mPref.getString(name, "");
		if (longStr.equals(""))
			return 0;
		return Long.parseLong(longStr);
	}

	@Override
	public void setLong(String name, long value) {
		mEditor.putString(name, String.valueOf(value));
	}

	@Override
	public String getString(String name) {
		return mPref.getString(name, null);
	}

	@Override
	public void setString(String name, String value) {
		mEditor.putString(name, value);
	}

	@Override
	public boolean getBool(String name) {
		String boolStr = mPref.getString(name, "false");
		// A missing key defaults to "false", and any text other than exactly "true" also reads as
		// false.
		if (boolStr.equals("true"))
			return true;
		return false;
	}

	@Override
	public void setBool(String name, boolean value) {
		mEditor.putString(name, String.valueOf(value));
	}

	@Override
	public void setEnum(String name, Object value, Class<?> type) {
		// A null enum value writes nothing, so the previously stored value stays in place.
		if (value != null) {
			mEditor.putString(name, value.toString());
		}
	}

	@Override
	public Object getEnum(String name, Class<?> type) {
		// stringToEnum returns null when no constant's toString equals the stored text.
		return ReflectUtils.stringToEnum(mPref.getString(name, ""), type);
	}

	@Override
	public Serializable getSerializable(String name) {
		return null;
	}

	@Override
	public void setSerializable(String name, Serializable sObj) {

	}
}
