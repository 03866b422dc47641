package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.whiteboard;

import com.tencent.teduboard.TEduBoardController;

/**
 * Told when the shown page of the open WPS file changes.
 */
public interface TXWhiteBoardPageChangeListener {
    void updataWpsPageIndex(TEduBoardController.TEduBoardFileInfo fileInfo);
}
