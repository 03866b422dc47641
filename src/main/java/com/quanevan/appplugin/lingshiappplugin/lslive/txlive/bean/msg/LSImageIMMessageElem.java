package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg;

public class LSImageIMMessageElem extends LSIMMessageElem {

    private final String mPath;

    public LSImageIMMessageElem(String path) {
        mPath = path;
    }
}
