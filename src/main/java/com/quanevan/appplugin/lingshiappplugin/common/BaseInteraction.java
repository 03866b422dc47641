/*
 * Shared base for per-channel handlers: a subclass names its channel, registers the method names
 * it answers, and gets a stored context and channel. Native-to-Dart calls go through invokeMethod,
 * which reposts onto the main looper so background threads may call it. setMethodChannel must have
 * run before the posted task executes, or getMethodChannel returns null.
 */
package com.quanevan.appplugin.lingshiappplugin.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInteraction implements MethodChannel.MethodCallHandler {
    protected MethodChannel methodChannel;
    private Context mContext;
    private List<String> methodNameList;

    public abstract String getChannel();

    /**
     * No-op by default; handlers that start activities for a result, such as the payment one,
     * override it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * The list is created on the first registration.
     */
    protected void addMethodCallName(String methodName) {
        if (methodNameList == null) {
            methodNameList = new ArrayList<>();
        }
        methodNameList.add(methodName);
    }

    public Context getContext() {
        return mContext;
    }

    public void setMethodChannel(MethodChannel channel) {
        methodChannel = channel;
    }

    public MethodChannel getMethodChannel() {
        return methodChannel;
    }


    public void invokeMethod(final String methodName, Object arguments) {
        // Fire-and-forget form: no callback receives Dart's reply.
        invokeMethod(methodName, arguments, null);
    }

    public void invokeMethod(final String methodName, final Object arguments, final MethodChannel.Result resultCallBack) {
        // Channel calls must run on the main thread
        new Handler(Looper.getMainLooper()).post(() -> getMethodChannel().invokeMethod(methodName, arguments, resultCallBack));
    }
}
