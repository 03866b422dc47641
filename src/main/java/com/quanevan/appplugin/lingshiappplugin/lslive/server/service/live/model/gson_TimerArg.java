package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model;

public class gson_TimerArg {
    public TimerArg TimerArg;

    public gson_TimerArg(TimerArg argu) {
        this.TimerArg = argu;
    }
}
