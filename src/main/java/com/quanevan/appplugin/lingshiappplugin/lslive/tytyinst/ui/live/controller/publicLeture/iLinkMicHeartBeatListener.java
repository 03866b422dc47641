package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture;


public interface iLinkMicHeartBeatListener {

}
