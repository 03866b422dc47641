package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;

public interface ILiveStuSuperView extends ILiveSuperView {
    void clearH5Draw();
    boolean getWhiteBoardIsPlaying();
    void receiveUserStateChanged();
    void setChatViewEnable(boolean enable);
    void setDrawEnable(boolean enable);
    void setHandupState(boolean isHandup);
    void setRoomHandupAble(boolean enable);
    void showFlower(boolean show, String msg);
    void showNoStartStateView();
    void showSubStreamView(boolean isShow);
    void userLeave(String userId);
}
