package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {

    /**
     * Parses a JSON array into a list of clazz; null for null or empty text.
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
