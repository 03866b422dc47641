package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.whiteboard;

public interface TXWhiteBoardPageChangeListener {
}
