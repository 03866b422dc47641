package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user;

import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.DcpConversionArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.DcpConversionArguResponse;

/**
 * Text conversion on the user service; resultList answers the words in the order sent.
 */
public class UserConversionService extends ServiceBase {
    private static final String ServiceName = "conversion";

    public UserConversionService(Handler handler) {
        super(handler);
    }

    public String getServicePath() {
        return ServiceGlobal.urls.UserServiceBaseUrl + "/" + ServiceName;
    }

    public void getConvert(DcpConversionArgu argu, onServiceListener<DcpConversionArguResponse> listener) {
        JsonServiceRunnable<DcpConversionArguResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Convert", DcpConversionArguResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.setParameters(argu);
        runnable.setRequestExcutor(HttpRequest.createPost());
        runnable.addToken();
        RunInThread(runnable);
    }
}
