/*
 * Captures the start-up domain, two base URLs under fixed keys, and a fresh Header4Flutter at
 * construction time. SyncDataManager serializes these package-private fields as JSON. proxy is not
 * assigned here, so it stays null, and Gson's default settings omit it from the output.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Service服务类 方便与flutter交互的类 **/
public class Service4Flutter implements Serializable {
    Map<String,String> baseUrls;
    String domain;
    String proxy;
    Header4Flutter header;
    public Service4Flutter(){
        this.domain = ServiceGlobal.urls.getStartUpServer();
        this.baseUrls = new HashMap<>();
        this.baseUrls.put("centerUserBaseUrl",ServiceGlobal.urls.centerUserBaseUrl);
        this.baseUrls.put("startupServiceBaseUrl", ServiceGlobal.urls.starupServiceBaseUrl);
        this.header = new Header4Flutter();
    }
}
