package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.base;

import android.view.View;

public interface ISetSkinListener {
    void setThemeBackground(View view, int attrRid);
}
