/*
 * Base for a native command keyed by one method name: FPMCommandList routes calls by
 * getMethodName, and the subclass answers through the listener.
 */
package com.quanevan.appplugin.lingshiappplugin.native_channel;

import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;

public abstract class FPMCommandBase {
    String _methodName;

    protected FPMCommandBase(String methodName) {
        _methodName = methodName;
    }

    public String getMethodName(){

        return _methodName;
    }

    public abstract void doCommand(String jsonStr, IAsyncCallP1Listener<String> resultListener);

    /**
     * Empty hook that subclasses may override.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }
}
