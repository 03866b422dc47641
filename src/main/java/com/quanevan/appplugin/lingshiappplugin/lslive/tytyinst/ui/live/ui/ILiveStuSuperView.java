package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui;


/**
 * A student's (or assistant's or patrol's) live room screen.
 */
public interface ILiveStuSuperView extends ILiveSuperView {
    void clearH5Draw();
    boolean getWhiteBoardIsPlaying();
    void receiveUserStateChanged();
    void setChatViewEnable(boolean enable);
    void setDrawEnable(boolean enable);
    void setHandupState(boolean isHandup);
    void setRoomHandupAble(boolean enable);
    void showFlower(boolean show, String msg);
    void showSubStreamView(boolean isShow);
}
