package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils;

import com.quanevan.appplugin.lingshiappplugin.opencc.LsOpenCCConverterManager;

public class SkinObjectUtils {

    public static boolean isEquals(Object actual, Object expected) {
        return actual == expected || (actual != null && actual.equals(expected));
    }

    public static Long[] transformLongArray(long[] source) {
        Long[] destin = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    public static Integer[] transformIntArray(int[] source) {
        Integer[] destin = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    /**
     * 简体转繁体（OpenCC）；转换不可用时原样返回
     */
    public static String getComplexFontString(String s) {
        String converted = LsOpenCCConverterManager.getInstance().convertS2T(s);
        return converted != null ? converted : s;
    }

    /**
     * 繁体转简体（OpenCC）；转换不可用时原样返回
     */
    public static String getSimplifiedString(String s) {
        String converted = LsOpenCCConverterManager.getInstance().convertT2S(s);
        return converted != null ? converted : s;
    }
}
