package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg;

public class LSTextIMMessageElem extends LSIMMessageElem {

    private final String mText;

    public LSTextIMMessageElem(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
