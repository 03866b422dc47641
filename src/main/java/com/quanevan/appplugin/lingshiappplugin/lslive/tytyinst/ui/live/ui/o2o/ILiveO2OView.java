package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2o;


public interface ILiveO2OView {

}
