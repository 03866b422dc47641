package com.quanevan.appplugin.lingshiappplugin.drawingbord;

/**
 * 页面返回的结果
 */
public interface iAcitivyResultListener<T> {
    void onActivityResult(int resultCode, T data);
}
