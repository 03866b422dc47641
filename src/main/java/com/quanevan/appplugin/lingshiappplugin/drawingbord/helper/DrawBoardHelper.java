/*
 * Wraps drawing-board image paths in a DrawBoardPageResult, turns it into a Gson JSON string and
 * hands it to the listener set through init. The helper is a lazily created singleton that is
 * dropped after each result, so init has to be called on the current instance before resultData. A
 * static utility also rewrites numeric JSON values under chosen keys as strings, walking nested
 * objects and arrays recursively.
 */
package com.quanevan.appplugin.lingshiappplugin.drawingbord.helper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.ImagePaths;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.bean.DrawBoardPageResult;
import com.quanevan.appplugin.lingshiappplugin.drawingbord.brushes.DrawingBoardActivity;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DrawBoardHelper {

    public final String TAG = getClass().getSimpleName();
    /**
     * Double-checked lazy singleton; volatile makes the constructed object visible to other
     * threads before they read it here.
     */
    private static volatile DrawBoardHelper instance;
    public DrawingBoardActivity pluginActivity;
    /**
     * Receives the JSON result; it stays null until init is called, and then results are silently
     * dropped.
     */
    public IAsyncCallP1Listener<String> resultListener;


    /**
     * 该类使用单例模式
     */
    public static DrawBoardHelper getInstance() {
        if (instance == null) {
            synchronized (DrawBoardHelper.class) {
                if (instance == null) {
                    instance = new DrawBoardHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called on the instance returned by getInstance before a result arrives, because each
     * delivered result discards that instance.
     */
    public void init(IAsyncCallP1Listener<String> resultListener) {
        this.resultListener = resultListener;
    }


    /**
     * 合成结果保存地址都返回
     */
    private void resultData(String data) {
        if (null != resultListener) resultListener.onFinish(data);
        // Clearing the singleton after delivery means the next getInstance builds a fresh helper
        // with no listener, so every drawing session needs its own init call.
        instance = null;
    }

    /**
     * Maps bgPath to originImagePath, layersPath to drawImagePath and complexPath to mixImagePath,
     * serialises the result and passes the JSON to the private overload.
     */
    public void resultData(ImagePaths imgPaths) {
        //背景原图。。。
        System.out.println(TAG + " bgPath " + imgPaths.bgPath + " layersPath:" + imgPaths.layersPath + " complexPath:" + imgPaths.complexPath);
        DrawBoardPageResult drawBoardPageResult = new DrawBoardPageResult();
        drawBoardPageResult.originImagePath = imgPaths.bgPath;
        drawBoardPageResult.drawImagePath = imgPaths.layersPath;
        drawBoardPageResult.mixImagePath = imgPaths.complexPath;
        String dataJson = new Gson().toJson(drawBoardPageResult);
        resultData(dataJson);
    }


    /**
     * 把指定key中的int类型的值，改为String
     *
     * @param jsonContent
     * @param intValueKeys：需要改为String的其int类型值key 集合
     * @return 返回新的json字符串
     */
    public static String convertIntToString(String jsonContent, Set<String> intValueKeys) {

        JsonParser jsonParser = new JsonParser();
        // Parsing throws on malformed JSON; the parsed tree is edited in place and then printed
        // back out.
        JsonElement jsonElement = jsonParser.parse(jsonContent);

        convertIntToString(jsonElement, intValueKeys);

        return jsonElement.toString();
    }

    /**
     * Recurses depth-first; primitives and JSON null that sit outside a matching key are left
     * untouched.
     */
    private static void convertIntToString(JsonElement jsonElement, Set<String> intValueKeys) {
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();

            Iterator iterator = jsonObject.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> item = (Map.Entry<String, JsonElement>) iterator.next();
                String key = item.getKey();
                JsonElement subElement = item.getValue();

                // A matching key whose value is an object or array is not converted but is still
                // descended into through the else branch, so nested matches inside it are found.
                if (intValueKeys.contains(key) && subElement.isJsonPrimitive()) {
                    JsonPrimitive jsonPrimitive = subElement.getAsJsonPrimitive();
                    if (jsonPrimitive.isNumber()) {
                        // Replaces the value in place with the number's text, so {"id":5} becomes
                        // {"id":"5"}; string or boolean values under a matching key stay as they
                        // are.
                        jsonObject.addProperty(key, jsonPrimitive.getAsString());
                    }
                } else {
                    convertIntToString(subElement, intValueKeys);
                }
            }
        } else if (jsonElement.isJsonArray()) {
            // Array elements are searched for nested objects, but bare numbers in an array have no
            // key and are never converted.
            JsonArray jsonArray = jsonElement.getAsJsonArray();

            for (JsonElement item : jsonArray) {
                convertIntToString(item, intValueKeys);
            }
        }
    }

}
