package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o;

/**
 * A one-to-one room screen.
 */
public interface ILiveO2OView {
}
