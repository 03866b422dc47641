package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceUrls;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the base URLs for a request's server. A missing, default or incomplete param, or one for
 * the current startup server, uses ServiceGlobal.urls; another domain's URLs come from that
 * domain's startup call, kept per domain once it has answered.
 */
public class SwitchServiceUtilsV2 {

    public interface DoEveryThingCallBack {
        void doEveryThing(ServiceUrls urls);
    }

    private static final Map<String, ServiceUrls> sUrlsOfDomain = new HashMap<>();

    public static void setParam(ServiceParam serviceParam, DoEveryThingCallBack callBack) {
        if (serviceParam == null || serviceParam.isDefaultParam() || serviceParam.isInvalid()
                || ServiceUrls.sameServer(serviceParam.domain, ServiceGlobal.urls.getStartUpServer())) {
            callBack.doEveryThing(ServiceGlobal.urls);
            return;
        }

        ServiceUrls urls;
        synchronized (sUrlsOfDomain) {
            urls = sUrlsOfDomain.get(serviceParam.domain);
        }
        if (urls != null) {
            callBack.doEveryThing(urls);
            return;
        }

        ServiceUrls domainUrls = new ServiceUrls(serviceParam.domain);
        DCPService.userService.startUpAction(domainUrls.starupServiceBaseUrl, (response, error) -> {
            if (error == null && response != null && response.isSucess()) {
                domainUrls.initFromStartup(new StartupReader(response), ServiceGlobal.common.app.appType, false);
                synchronized (sUrlsOfDomain) {
                    sUrlsOfDomain.put(serviceParam.domain, domainUrls);
                }
                callBack.doEveryThing(domainUrls);
            } else {
                // the callers' getServicePath falls back to the global URLs
                callBack.doEveryThing(null);
            }
        });
    }
}
