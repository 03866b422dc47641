/*
 * Builds and starts HTTP requests for a live lecture's timer against the tool server's live
 * endpoint. Each public method assembles a JsonServiceRunnable that expects a LiveTimerResponse.
 * It gives that runnable the handler from the constructor and the caller's listener, then hands it
 * to RunInThread from ServiceBase. The base path for every request comes from getServicePath.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.LiveTimerResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.gson_TimerArg;

public class LiveService extends ServiceBase {
    private static final String SERVICE_NAME = "live";

    private static final String LECTURE = "lecture";
    private static final String TIMER = "timer";

    public LiveService(Handler handler) {
        super(handler);
    }

    /**
     * Reads ServiceGlobal on every call, so a change to the global tool base URL applies to the
     * next request; the result always ends in "/index.php/live".
     */
    public String getServicePath() {
        return ServiceGlobal.urls.getToolBaseUrl() + "/index.php/" + SERVICE_NAME;
    }


    public void getTimerData(String lectureId, String userId, onServiceListener<LiveTimerResponse> listener) {
        JsonServiceRunnable<LiveTimerResponse> action = new JsonServiceRunnable<>(getServicePath(), LiveTimerResponse.class);
        action.setHandler(mHandler);
        action.setListener(listener);
        // Segments are added in order, "lecture" and then the id, so the lecture id follows
        // "lecture" in the request path.
        action.addServicePathSegment(LECTURE);
        action.addServicePathSegment(lectureId);
        // A null or empty userId sends the request without the uniqueKey parameter at all.
        if (!TextUtils.isEmpty(userId))
            action.addParam("uniqueKey", userId);
        action.setRequestExcutor(HttpRequest.createGet());

        RunInThread(action);
    }

    public void setTimerData(TimerArg timerArg, onServiceListener<LiveTimerResponse> listener) {
        gson_TimerArg req =  new gson_TimerArg(timerArg);

        JsonServiceRunnable<LiveTimerResponse> action = new JsonServiceRunnable<>(getServicePath(), LiveTimerResponse.class);
        action.setHandler(mHandler);
        action.setListener(listener);
        // The timer fields travel as the request body through gson_TimerArg, while getTimerData
        // above sends only path and query parameters.
        action.setParameters(req);
        action.addServicePathSegment(TIMER);
        action.setRequestExcutor(HttpRequest.createPut());

        RunInThread(action);
    }
}
