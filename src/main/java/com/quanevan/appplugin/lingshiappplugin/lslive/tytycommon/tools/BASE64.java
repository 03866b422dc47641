package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class BASE64 {
    /**
     * Standard Base64 of the UTF-8 bytes, on one line.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
