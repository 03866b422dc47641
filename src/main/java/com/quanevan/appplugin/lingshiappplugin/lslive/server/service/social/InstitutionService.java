/*
 * Reads an institution record by id and a configuration object from the social service's
 * "institution" path. Each is a GET with the token added, and each reports through the listener
 * passed in.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social;

import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.ConfigResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.GetInstitutionResponse;

public class InstitutionService extends ServiceBase {
    private static final String ServiceName = "institution";

    public InstitutionService(Handler handler) {
        super(handler);
    }

    public String getServicePath() {
        return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * The path pieces are "Id" then instId. This is the only request in this class that calls
     * setHasAllJson(true); the config request leaves that setting alone.
     */
    public void getInstitution(String instId, onServiceListener<GetInstitutionResponse> listener) {
        ServiceRunnable<GetInstitutionResponse> vr = new ServiceRunnable<GetInstitutionResponse>(getServicePath(), "Id", GetInstitutionResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.addServicePathSegment(instId);
        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        vr.setHasAllJson(true);
        RunInThread(vr);
    }

    /**
     * Fixed path Tyty/Config with no segments or parameters, so the caller supplies nothing but
     * the listener.
     */
    public void getKidsConfig(onServiceListener<ConfigResponse> listener) {
        ServiceRunnable<ConfigResponse> vr = new ServiceRunnable<ConfigResponse>(getServicePath(), "Tyty/Config", ConfigResponse.class);
        vr.setHandler(mHandler);
        vr.setListener(listener);
        vr.setRequestExcutor(HttpRequest.createGet());
        vr.addToken();
        RunInThread(vr);
    }

}
