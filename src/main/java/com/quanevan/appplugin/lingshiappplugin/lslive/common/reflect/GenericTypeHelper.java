/*
 * Classifies the string form of a reflected field type, such as "int" or "class java.lang.String",
 * into the value groups that ReflectUtils can store and load.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.reflect;

public final class GenericTypeHelper {
	public static boolean isString(String classStr) {
		// The match is exact on the Type.toString form, and a null argument throws
		// NullPointerException.
		return classStr.equals("class java.lang.String");
	}

	public static boolean isBool(String genericStr) {
		return genericStr.equals("class java.lang.Boolean")
				|| genericStr.equals("boolean");
	}

	public static boolean isInt(String genericStr) {
		// Accepts the primitive short as well as int and Integer, but not the boxed "class
		// java.lang.Short".
		String[] intGenericStr = { "int", "class java.lang.Integer", "short" };
		for (String typeName : intGenericStr) {
			if (typeName.equals(genericStr)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isLong(String genericStr) {
		return genericStr.equals("class java.lang.Long")
				|| genericStr.equals("long");
	}

	public static boolean isByte(String genericStr) {
		return genericStr.equals("class java.lang.Byte")
				|| genericStr.equals("byte");
	}
}
