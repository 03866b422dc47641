package com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface;

public interface iIDObj {
    String getID();
}
