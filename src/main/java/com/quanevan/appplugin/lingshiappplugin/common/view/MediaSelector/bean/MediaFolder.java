package com.quanevan.appplugin.lingshiappplugin.common.view.MediaSelector.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个目录下扫描到的媒体文件
 */
public class MediaFolder {
    public List<String> mFilePathes = new ArrayList<String>();
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
