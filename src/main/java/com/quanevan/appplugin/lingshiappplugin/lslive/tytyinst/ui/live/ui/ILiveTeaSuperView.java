package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui;


public interface ILiveTeaSuperView extends ILiveSuperView {
    boolean getDefWhiteBoardOpen();
    void receiveUserHandsUp();
    void setStuEnableStatus(boolean enable, boolean audioEnable);
    void showNoStartStateView();
    void userLeave(String txUserId);
}
