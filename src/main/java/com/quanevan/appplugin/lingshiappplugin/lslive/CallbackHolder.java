/*
 * Keeps one process-wide slot for a listener that receives a string result, plus a fixed request
 * code, so separate parts of the plugin can hand over a callback to whoever later completes the
 * request.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive;

import com.quanevan.appplugin.lingshiappplugin.common.async_call.IAsyncCallP1Listener;

public class CallbackHolder {
    private static CallbackHolder instance = null;

    /** 保存调用者传递的监听器 */
    private IAsyncCallP1Listener<String> listener;

    /**
     * Starts at 1001, and nothing in this class changes it.
     */
    private int requestCode = 1001;

    /**
     * 私有化，即单例模式
     */
    private CallbackHolder() {

    }

    /**
     * 获取CallbackHolder单例实例
     *
     * @return
     */
    public static synchronized CallbackHolder getInstance() {
        // The synchronized method guards lazy creation, so concurrent first calls still yield a
        // single instance.
        if (instance == null) {
            instance = new CallbackHolder();
        }
        return instance;
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setListener(IAsyncCallP1Listener<String> listener) {
        // Only one listener is held, so setting a new one silently replaces the previous one.
        this.listener = listener;
    }

    /**
     * 获取监听器
     *
     * @return
     */
    public IAsyncCallP1Listener<String> getListener() {
        return this.listener;
    }

    /**
     * 清空监听器
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * 获取请求码
     *
     * @return
     */
    public int getRequestCode() {
        return requestCode;
    }

}
