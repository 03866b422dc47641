/*
 * Sends one authenticated GET, named Init, to the proxy folder under SocialServiceBaseUrl. It
 * gives the runnable the Handler passed to the constructor and the caller's listener for the
 * InitSocialResponse.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user;

import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.InitSocialResponse;

public class ProxyService extends ServiceBase {
    private static final String ServiceName = "proxy";

    public ProxyService(Handler handler) {
        super(handler);
    }

    /**
     * Reads SocialServiceBaseUrl on each call, so a changed URL is used by the next request.
     */
    public String getServicePath(){
        String path = ServiceGlobal.urls.SocialServiceBaseUrl + "/"+ServiceName;
        return path;
    }

    public void checkInit(onServiceListener<InitSocialResponse> listener){
        ServiceRunnable impl = new ServiceRunnable<>(getServicePath(), "Init", InitSocialResponse.class);
        impl.setHandler(mHandler);
        impl.setListener(listener);
        HttpRequest.RequestExcutor excutor = HttpRequest.createGet();
        impl.setRequestExcutor(excutor);
        // The token is attached before RunInThread, which takes the finished runnable.
        impl.addToken();
        RunInThread(impl);
    }


}
