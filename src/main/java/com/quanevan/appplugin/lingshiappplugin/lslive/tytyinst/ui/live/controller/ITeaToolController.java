package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;

/**
 * The teacher's class tools: timer, dice and muting everyone.
 */
public interface ITeaToolController {
    void endDice(iAsyncCallListener listener);
    void endLiveTimer(iAsyncCallListener listener);
    void pauseLiveTimer(iAsyncCallListener listener);
    void sendImMuteAllAudio(boolean isMuteable, iAsyncCallListener listener);
    void startDice(iAsyncCallListener listener, DiceArg diceArg);
    void startLiveTimer(iAsyncCallListener listener);
}
