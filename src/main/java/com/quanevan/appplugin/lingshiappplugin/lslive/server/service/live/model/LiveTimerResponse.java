package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class LiveTimerResponse extends ServiceResponse {
    public TimerArg timer;
}
