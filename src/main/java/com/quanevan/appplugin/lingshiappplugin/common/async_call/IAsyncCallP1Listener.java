package com.quanevan.appplugin.lingshiappplugin.common.async_call;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;

/**
 * The plugin's name for the live module's one-result callback.
 */
public interface IAsyncCallP1Listener<T> extends iAsyncCallP1Listener<T> {
}
