package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages;

import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomNoveltyConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.ManagerModuleSubDataResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;

/**
 * The home-page configuration: the template for a role and the sub modules of one module.
 */
public class AppPagesService extends ServiceBase {
    private static final String ServiceName = "appPages";

    public AppPagesService(Handler handler) {
        super(handler);
    }

    public String getServicePath() {
        return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    public void getNoveltyCustomConfig(String role, onServiceListener<CustomNoveltyConfigResponse> listener) {
        getNoveltyCustomConfig("NoveltyCustomConfig", role, listener);
    }

    public void getNoveltyCustomConfig_V4(String role, onServiceListener<CustomNoveltyConfigResponse> listener) {
        getNoveltyCustomConfig("V4/NoveltyCustomConfig", role, listener);
    }

    private void getNoveltyCustomConfig(String method, String role, onServiceListener<CustomNoveltyConfigResponse> listener) {
        ServiceRunnable<CustomNoveltyConfigResponse> runnable = new ServiceRunnable<>(getServicePath(), method, CustomNoveltyConfigResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addParam("role", role);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }

    public void getModuleSubData(String moduleId, String role, String templateType, onServiceListener<ManagerModuleSubDataResponse> listener) {
        ServiceRunnable<ManagerModuleSubDataResponse> runnable = new ServiceRunnable<>(getServicePath(), "ModuleSubData", ManagerModuleSubDataResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);
        runnable.addServicePathSegment(moduleId);
        runnable.addParam("role", role);
        runnable.addParam("templateType", templateType);
        runnable.setRequestExcutor(HttpRequest.createGet());
        runnable.addToken();
        RunInThread(runnable);
    }
}
