package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;

public class DataUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String getMD5(String text) {
        return KidsUtils.getMD5(text);
    }

    public static Integer[] transformToInteger(int[] values) {
        if (values == null) {
            return null;
        }
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
