package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.scheduler;

public interface iScheduleHolder {
    void cancel();
}
