/*
 * Copies an object's public instance fields to and from an iReflectHelper store, using each field
 * name as the key. Each field is routed by its type: String, int-like, long and boolean are
 * matched by the type-string checks in GenericTypeHelper, and then enums and Serializable types
 * are tried. A field of any other type is skipped. An access or argument error on one field is
 * printed, and the loop moves on to the next field.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectUtils {

	/**
	 * Returns the first constant whose toString equals value. It returns null when type is not an
	 * enum, when nothing matches, or when value is null, because equals(null) is false.
	 */
	public static Object stringToEnum(String value, Class<?> type) {
		if (type.isEnum()) {
			Object[] constants = type.getEnumConstants();
			for (Object o : constants) {
				if (o.toString().equals(value)) {
					return o;
				}
			}
		}
		return null;
	}

	public static void saveObj(Object pram, iReflectHelper helper) {
		// getFields lists only public fields, including inherited public ones, so private and
		// protected state is never saved.
		for (Field f : pram.getClass().getFields()) {
			try {
				int modifier = f.getModifiers();
				// Final fields are still saved here, since they are only read; loadObj skips them.
				if (Modifier.isStatic(modifier)
						|| Modifier.isTransient(modifier)) {
					continue;
				}

				// The branch order matters. String is tested before the Serializable fallback,
				// because String is also Serializable.
				String genericString = f.getGenericType().toString();
				if (GenericTypeHelper.isString(genericString)) {
					helper.setString(f.getName(), (String) f.get(pram));
				} else if (GenericTypeHelper.isInt(genericString)) {
					helper.setInt(f.getName(), f.getInt(pram));
				} else if (GenericTypeHelper.isLong(genericString)) {
					helper.setLong(f.getName(), f.getLong(pram));
				} else if (GenericTypeHelper.isBool(genericString)) {
					helper.setBool(f.getName(), f.getBoolean(pram));
				} else if (f.getType().isEnum()) {
					Object value = f.get(pram);
					helper.setEnum(f.getName(), value, f.getType());
				} else if (Serializable.class.isAssignableFrom(f.getType())) {
					Serializable sObj = (Serializable) f.get(pram);
					helper.setSerializable(f.getName(), sObj);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadObj(Object pram, iReflectHelper helper) {
		for (Field f : pram.getClass().getFields()) {
			try {
				int modifier = f.getModifiers();
				// Final fields are excluded because they cannot be assigned.
				if (Modifier.isStatic(modifier)
						|| Modifier.isTransient(modifier)
						|| Modifier.isFinal(modifier)) {
					continue;
				}

				String genericString = f.getGenericType().toString();
				String name = f.getName();
				// A field with no stored entry keeps its current value rather than being reset.
				if (!helper.contain(name)) {
					continue;
				}
				if (GenericTypeHelper.isString(genericString)) {
					f.set(pram, helper.getString(name));
				} else if (GenericTypeHelper.isInt(genericString)) {
					f.setInt(pram, helper.getInt(name));
				} else if (GenericTypeHelper.isLong(genericString)) {
					f.setLong(pram, helper.getLong(name));
				} else if (GenericTypeHelper.isBool(genericString)) {
					f.setBoolean(pram, helper.getBool(name));
				} else if (f.getType().isEnum()) {
					Object enumValue = helper.getEnum(f.getName(), f.getType());
					f.set(pram, enumValue);
				} else if (Serializable.class.isAssignableFrom(f.getType())) {
					Serializable sObj = helper.getSerializable(f.getName());
					// The class must match exactly, so a stored subclass instance is rejected and
					// the field is set to null. Both helpers shown return null from
					// getSerializable, so such fields are cleared whenever their key exists.
					if (sObj != null && f.getType() == sObj.getClass()) {
						f.set(pram, sObj);
					} else {
						f.set(pram, null);
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

}
