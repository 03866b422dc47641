package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.view;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;

/**
 * What the whiteboard manager asks of the room screen.
 */
public interface iWhiteBoardMangerView {
    void hideChatWindow();
    boolean isBoardSDKInited(LiveSuperController controller);
    void retryWhiteBoard(LiveSuperController controller);
}
