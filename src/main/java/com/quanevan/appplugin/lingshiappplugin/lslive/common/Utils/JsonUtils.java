package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JsonUtils {

    private static Gson sGsonFromObj = new Gson();
    private static Gson sObjToJson = new Gson();

    /**
     * json直接转换成为对象
     *
     * @param json  要转换的json
     * @param clazz 要转换成的类型
     * @return 转换对象
     */
    public static <T> T jsonToObj(String json, Class<T> clazz) {
        // A null json gives null without calling Gson.
        if(json == null){
            return null;
        }
        return sGsonFromObj.fromJson(json, clazz);
    }

    /**
     * Model 转 Json
     * @param object 对象
     * @return Json
     */
    public static String objToJson(Object object) {
        if(object == null){
            return null;
        }
        return sObjToJson.toJson(object);
    }

    /**
     * 获取 Assets 目录下或指定路径的 Json 文件
     *
     * @param fileName 文件名字
     * @param mContext 上下文
     * @param isAssets 是否从 Assets 目录读取
     * @return String
     */
    public static String getJson(Context mContext, String fileName, boolean isAssets) {
        // Lines are joined without separators. JSON treats line breaks as whitespace, so parsing
        // is unaffected.
        StringBuilder sb = new StringBuilder();
        // mContext must be non-null even when reading from a file path.
        AssetManager am = mContext.getAssets();
        try {
            InputStream is = null;
            if(isAssets){
                is = am.open(fileName);
            }else{
                is = new FileInputStream(fileName);
            }
            // Read as UTF-8. On IOException the text read so far is returned, or an empty string
            // if opening failed.
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
