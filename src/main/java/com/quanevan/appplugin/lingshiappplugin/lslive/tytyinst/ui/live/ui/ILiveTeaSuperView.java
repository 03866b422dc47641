package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui;


/**
 * A teaching (teacher or assistant) live room screen.
 */
public interface ILiveTeaSuperView extends ILiveSuperView {
    boolean getDefWhiteBoardOpen();
    void receiveUserHandsUp();
    void setStuEnableStatus(boolean enable, boolean audioEnable);
}
