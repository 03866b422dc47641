/*
 * Carries a request window given by startPos and endPos, plus an optional searchKey, on top of
 * ParameterBase; the two-argument constructor leaves searchKey null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param;

import android.text.TextUtils;

import java.io.Serializable;

public class ServiceParameterBase extends ParameterBase implements Serializable {
    public int startPos;
    public int endPos;
    public String searchKey;

    public ServiceParameterBase(int startPos,int endPos){
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public ServiceParameterBase(int startPos,int endPos,String searchKey){
        this.startPos = startPos;
        this.endPos = endPos;
        this.searchKey = searchKey;
    }

    /**
     * Delegates to TextUtils.isEmpty, so both null and "" count as empty.
     */
    public boolean isEmpty(String s){
        return TextUtils.isEmpty(s);
    }
}
