package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg;

import java.nio.charset.StandardCharsets;

/**
 * Custom element: the command JSON carried as bytes.
 */
public class LSCustmIMMessageElem extends LSIMMessageElem {

    private final byte[] mData;

    public LSCustmIMMessageElem(byte[] data) {
        mData = data;
    }

    public String getDataJson() {
        return mData == null ? null : new String(mData, StandardCharsets.UTF_8);
    }
}
