/*
 * Builds and sends requests to the assignment endpoint of the social service. Each public method
 * creates a ServiceRunnable or JsonServiceRunnable rooted at getServicePath(), attaches the
 * inherited mHandler and the caller's listener, and adds query parameters, a path segment or a
 * JSON body. It then adds the token, picks the HTTP verb and passes the runnable to RunInThread.
 * Methods return nothing, so results reach the caller only through the listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social;

import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.WordsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.PapersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.RecentUseContent;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.STaskSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_RecentUseContentArgu;

/**
 * 绘本练习模板
 */
public class AssignmentService extends ServiceBase {

    private static final String ServiceName = "assignment";

    public AssignmentService(Handler handler) {
        super(handler);
    }

    public String getServicePath() {
        // Rebuilt from ServiceGlobal.urls on every call, so each request uses the base URL current
        // at that moment; with a base of B the result is B/assignment.
        return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * 获取最近使用的绘本练习
     */
    public void getRecentAssignts(eUseType useType, int startPos, int endPos, onServiceListener<PapersResponse> listener) {
        ServiceRunnable<PapersResponse> runnable = new ServiceRunnable<>(getServicePath(), "Recent/Use/Contents", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        // useType is sent as its toString() text, so a null useType throws NullPointerException
        // here before any request is queued; startPos and endPos are passed through without range
        // checks.
        runnable.addParam("useType", useType.toString());
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);

        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }


    /**
     * 获取最近使用/推荐
     */

    public void getRecentTeacherList(eUseType useType, int startPos, int endPos, onServiceListener<PapersResponse> listener) {
        // Same query parameters, token and GET as getRecentAssignts; only the sub-path differs.
        ServiceRunnable<PapersResponse> runnable = new ServiceRunnable<>(getServicePath(), "Recent/teacher/Contents", PapersResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        runnable.addParam("useType", useType.toString());
        runnable.addParam("startPos", startPos);
        runnable.addParam("endPos", endPos);

        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

    /**
     * 将内容添加到最近使用
     */
    public void setRecentUse(RecentUseContent recentUseContent, onServiceListener<ServiceResponse> listener) {
        JsonServiceRunnable<ServiceResponse> runnable = new JsonServiceRunnable<>(getServicePath(), "Recent/Use/Content", STaskSetting.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        // The content is wrapped twice, in a RecentUseContentArgu held by
        // gson_RecentUseContentArgu, so the JSON body carries it under that nested key; it is sent
        // with POST.
        gson_RecentUseContentArgu argu = new gson_RecentUseContentArgu();
        argu.RecentUseContentArgu = new gson_RecentUseContentArgu.RecentUseContentArgu();
        argu.RecentUseContentArgu.recentUseContent = recentUseContent;

        runnable.setParameters(argu);

        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createPost());
        RunInThread(runnable);
    }


    /**
     * 获取生词本后台的生词
     */
    public void getWorkcellSettingWords(String workcellId, onServiceListener<WordsResponse> listener) {
        ServiceRunnable<WordsResponse> runnable = new ServiceRunnable<>(getServicePath(), "Workcell/Setting/words", WordsResponse.class);
        runnable.setHandler(mHandler);
        runnable.setListener(listener);

        // workcellId is added as a path segment after Workcell/Setting/words rather than as a
        // query parameter, and no other parameters are sent.
        runnable.addServicePathSegment(workcellId);
        runnable.addToken();
        runnable.setRequestExcutor(HttpRequest.createGet());
        RunInThread(runnable);
    }

}
