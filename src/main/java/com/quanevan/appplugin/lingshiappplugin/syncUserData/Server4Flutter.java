package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;

import java.io.Serializable;

/** 用户所在服务器 方便与flutter交互的类, 与Flutter同步来的SServer对应 **/
public class Server4Flutter implements Serializable {
    public String domain;
    public String id;

    public Server4Flutter() {
        this.domain = ServiceGlobal.urls.getStartUpServer();
        this.id = ServiceGlobal.common.config.serverIdUser;
    }
}
