package com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity;

public interface iPermisionResultListener {
    void onRequestPermissionsResult(String[] permissions, int[] grantResults);
}
