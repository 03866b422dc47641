package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller;

import android.content.Context;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

public interface ITeaToolController {
    void endDice(iAsyncCallListener listener);
    void endLiveTimer(iAsyncCallListener listener);
    void giveFlower(SUser stu, int count, iAsyncCallListener listener);
    void pauseLiveTimer(iAsyncCallListener listener);
    void rejectHandup(SLiveOnlineUser stu, iAsyncCallListener listener);
    void sendImMuteAllAudio(boolean isMuteable, iAsyncCallListener listener);
    void setDrawEnable(SLiveOnlineUser stu);
    void setRoomChatable(Context context, boolean chatable, iAsyncCallListener listener);
    void setRoomHandupable(Context context, boolean handupAble, iAsyncCallListener listener);
    void setUserChatable(Context context, SLiveOnlineUser stu, boolean chatAble, iAsyncCallListener listener);
    void startDice(iAsyncCallListener listener, DiceArg diceArg);
    void startLiveTimer(iAsyncCallListener listener);
}
