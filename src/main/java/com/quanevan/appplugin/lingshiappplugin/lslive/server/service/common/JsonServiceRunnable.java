/*
 * Extends ServiceRunnable so request parameter objects are serialized to JSON with Gson, skipping
 * classes and fields marked FilterAnnotation. Each constructor forwards its arguments to the
 * matching ServiceRunnable constructor, then builds this instance's Gson with the same exclusion
 * strategy. Both setParameters overloads end in setRequest: one serializes an object, the other
 * passes a JSON string through unchanged.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eDeviceCategory;

public class JsonServiceRunnable<RESPONSE_TYPE> extends ServiceRunnable{

    /**
     * Built in every constructor, so it is set before any setParameters call.
     */
    Gson gson;
    public JsonServiceRunnable(String apiClassification,String subPath,Class responseType) {
        super(apiClassification,subPath,responseType);
        GsonBuilder gsonBuilder = new GsonBuilder().setExclusionStrategies(new FilterAnnotationExclusionStrategy());
        gson = gsonBuilder.create();
    }

    public JsonServiceRunnable(String path, Class responseType) {
        super(path,responseType);
        GsonBuilder gsonBuilder = new GsonBuilder().setExclusionStrategies(new FilterAnnotationExclusionStrategy());
        gson = gsonBuilder.create();
    }

    public JsonServiceRunnable(String url,String method, eDeviceCategory targetDevice,
                               Class responseType) {
        super(url,method,targetDevice,responseType);
        GsonBuilder gsonBuilder = new GsonBuilder().setExclusionStrategies(new FilterAnnotationExclusionStrategy());
        gson = gsonBuilder.create();
    }

    public JsonServiceRunnable(String url,String method,
                               boolean alwaysRemove, Class responseType)
    {
        super(url,method,alwaysRemove,responseType);
        GsonBuilder gsonBuilder = new GsonBuilder().setExclusionStrategies(new FilterAnnotationExclusionStrategy());
        gson = gsonBuilder.create();
    }

    public JsonServiceRunnable(String url,String method, Class responseType,
                               boolean alwaysRemove,boolean checkInterval)
    {
        super(url,method,responseType,alwaysRemove,checkInterval);
        GsonBuilder gsonBuilder = new GsonBuilder().setExclusionStrategies(new FilterAnnotationExclusionStrategy());
        gson = gsonBuilder.create();
    }

    public void setParameters(Object parameters) {
        // Fields marked FilterAnnotation are left out of the body; a null parameters object
        // serializes to the text "null".
        setRequest(this.gson.toJson(parameters));
    }

    public void setParameters(String json) {
        // The string is passed on as given, with no parsing or filtering.
        setRequest(json);
    }
}
