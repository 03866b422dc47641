package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.iswitch;

public interface iSwitch {
    void setOn(boolean on);

    boolean isOn();

    void toggle();
}
