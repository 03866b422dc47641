/*
 * Builds the full user-data snapshot for Flutter and delivers it as one JSON string.
 * getCurrentUser assembles the settings objects from global state and serializes them with a
 * shared Gson. That Gson drops fields by name or when they are of Context type. The resulting text
 * goes to the listener given at construction.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SyncDataManager {
    IAsyncCallP1Listener<String> resultListener;

    // 不需要json序列化的字段名
    private static final Set<String> SKIP_FIELD_NAMES = new HashSet<>(Arrays.asList(
        "cacheServiceUrls",
        "userAchievement",
        "location",
        "institution",
        "dress",
        "userFunctionPermission",
            "campuses",
            "instExtendConfig"
    ));

    /**
     * Reduces a declared field type to its class. A plain class is returned as it is, and
     * List<Campuses> yields List. Type variables, wildcards and generic arrays yield null, which
     * the exclusion check treats as not a Context.
     */
    private static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            // Type is a normal class.
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type rawType = parameterizedType.getRawType();
            return (Class<?>) rawType;
        }

        return null;
    }

    /**
     * Static, so one Gson and its exclusion rules serve every instance. The strategy applies to
     * serialization only, and a name match applies to any class at any nesting depth.
     */
    private static final Gson GSON = new GsonBuilder()
        .addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                if (SKIP_FIELD_NAMES.contains(field.getName())) {
                    return true;
                }
                Class<?> fieldClass = getRawType(field.getDeclaredType());
                // isAssignableFrom also matches subclasses, so a field declared as Activity or
                // Application is skipped as well, and Context objects never enter the JSON.
                if (fieldClass != null && Context.class.isAssignableFrom(fieldClass)) { // If it's android context class
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        })
        .create();

    public SyncDataManager(IAsyncCallP1Listener<String> listener){
        resultListener = listener;
    }

    /**
     * Runs synchronously on the caller's thread and calls onFinish once with the JSON;
     * resultListener must be non-null. Only SystemSetting4Flutter receives the context, and a null
     * context makes it skip its stored-preference read.
     */
    public void getCurrentUser(Context context) {
        UserDataResult4Flutter userDataResult = new UserDataResult4Flutter();
        userDataResult.userSetting = new UserSetting4Flutter().getData();
        userDataResult.serviceSetting = new Service4Flutter();
        userDataResult.systemSetting = new SystemSetting4Flutter(context);
        userDataResult.taskRepeat = new TaskRepeat4Flutter();
        userDataResult.userTaskSetting = new UserTaskSetting4Flutter();
        resultListener.onFinish(GSON.toJson(userDataResult));
    }
}
