package com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector;

import android.view.View;

/**
 * 媒体选择页由子类实现的扫描、拍摄与显示
 */
public interface iDisplayMediaListener {
    void getMedias();

    void takeMedia();

    void showItem(int index, String path, View convertView);

    void showPickResult(int num);

    void onClickSelectView(String path);
}
