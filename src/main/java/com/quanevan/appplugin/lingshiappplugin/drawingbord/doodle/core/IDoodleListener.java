package com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.core;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.ImagePaths;

/**
 * 画板的事件
 */
public interface IDoodleListener {
    /**
     * 保存完成, imagePathes 为背景原图、图层和合成图的路径
     */
    void onSaved(IDoodle doodle, ImagePaths imagePathes, Runnable callBack);

    void onError(int errorCode, String msg);

    void onChange(boolean canUndo, boolean canRedo);

    /**
     * 画板已布局, 可以设置画笔
     */
    void onReady(IDoodle doodle);
}
