package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model;

// The live class timer: who set it, the seconds shown, counting "asc" or "desc", and its status
// (start, pause, continue, end).
public class TimerArg {
    public int displayTime;
    public String role;
    public String timeStatus;
    public String timeType;

    public TimerArg(String role, int displayTime, String timeType, String timeStatus) {
        this.role = role;
        this.displayTime = displayTime;
        this.timeType = timeType;
        this.timeStatus = timeStatus;
    }
}
