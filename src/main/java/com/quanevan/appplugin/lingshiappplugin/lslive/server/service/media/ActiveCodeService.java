/*
 * Builds requests to the social server's activeCode service for looking up, checking and redeeming
 * activation codes. Methods that take a ServiceParam pass it to SwitchServiceUtilsV2.setParam and
 * build the request inside its callback. That callback uses the supplied ServiceUrls to pick the
 * base URL, then calls resetServerId with the same ServiceParam. The other methods use the global
 * base URL. Every request adds the token, receives the constructor's handler and the caller's
 * listener, and is started through RunInThread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.SwitchServiceUtilsV2;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceUrls;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgActiveResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgCodeInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.NgCodeResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.eActiveOrigin;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.gson_CreateActiveCodeArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CheckActiveCourseResponse;

public class ActiveCodeService extends ServiceBase {
    private static final String ServiceName = "activeCode";


    public ActiveCodeService(Handler handler) {
        super(handler);
    }

    /**
     * Same as passing null, so this always resolves to the global social base URL.
     */
    public String getShareServicePath() {
        return getShareServicePath(null);
    }


    public String getShareServicePath(ServiceUrls serviceUrls) {
        // Falls back to the global base when no ServiceUrls is given or its social base URL is
        // empty. For example, a supplied base B gives B + "/activeCode".
        if (serviceUrls == null || TextUtils.isEmpty(serviceUrls.SocialServiceBaseUrl))
            return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
        else
            return serviceUrls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * 查询可用的激活码
     * contentType：合集 collection，课程 course，音频 audio，绘本 book,视频 video
     * contentId: 合集 collectionId，课程 courseId、音频 audioId，绘本 bookId，视频 videoId
     * srcCode: 当前激活码
     *
     * @param serviceParam 区服服务id
     */
    public void getActiveCode(ServiceParam serviceParam, String collectionId,
                              eContentType contentType, String expiredSrcCode,
                              onServiceListener<NgCodeResponse> listener) {
        // The request is built only inside the callback, so the URLs it receives decide the base.
        // The listener and all arguments are captured by the anonymous class.
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls serviceUrls) {
                JsonServiceRunnable<NgCodeResponse> action = new JsonServiceRunnable<>(getShareServicePath(serviceUrls), "Mine/UnusedCodes", NgCodeResponse.class);
                action.setHandler(mHandler);
                action.setListener(listener);

                action.addParam("contentId", collectionId);
                action.addParam("contentType", contentType.toString());
                // srcCode is sent only when an expired code is given; null or empty leaves the
                // parameter out.
                if (!TextUtils.isEmpty(expiredSrcCode))
                    action.addParam("srcCode", expiredSrcCode);
                action.setRequestExcutor(HttpRequest.createGet());
                action.addToken();
                action.resetServerId(serviceParam);
                RunInThread(action);
            }
        });

    }

    /**
     * 兑换套系激活码
     *
     * @param serviceParam 区服服务id
     * @param contentType  合集 collection，课程 course，音频 audio，绘本 book,视频 video
     * @param contentId    合集 collectionId，课程 courseId 、音频 audioId，绘本 bookId，视频 videoId
     * @param activeCode   激活码
     * @param origin       业务来源
     */
    public void exchangeCode(ServiceParam serviceParam, eContentType contentType, String contentId,
                             String activeCode, eActiveOrigin origin, onServiceListener<NgActiveResponse> listener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls serviceUrls) {
                JsonServiceRunnable<NgActiveResponse> action = new JsonServiceRunnable<>(getShareServicePath(serviceUrls), "Active", NgActiveResponse.class);
                action.setHandler(mHandler);
                action.setListener(listener);
                // The code, content and origin travel in a PUT body built by
                // gson_CreateActiveCodeArgu.createArgu, not as query parameters as in the lookups.
                action.setParameters(gson_CreateActiveCodeArgu.createArgu(contentType, contentId, activeCode, origin));
                action.setRequestExcutor(HttpRequest.createPut());

                action.addToken();
                action.resetServerId(serviceParam);
                RunInThread(action);
            }
        });

    }

    //西瓜娃娃兑换
    public void exchangeWatermelonCode(String contentId, eActiveOrigin origin, String activeCode, String validHour, onServiceListener<NgActiveResponse> listener) {
        // Unlike exchangeCode, this takes no ServiceParam: it skips SwitchServiceUtilsV2 and
        // resetServerId and always uses the global social base URL. Its body comes from
        // createWatermelonReq, which also carries validHour.
        JsonServiceRunnable<NgActiveResponse> action = new JsonServiceRunnable<>(getShareServicePath(), "Active", NgActiveResponse.class);
        action.setHandler(mHandler);
        action.setListener(listener);
        action.setParameters(gson_CreateActiveCodeArgu.createWatermelonReq(contentId, origin, activeCode, validHour));
        action.setRequestExcutor(HttpRequest.createPut());

        action.addToken();
        RunInThread(action);
    }

    /**
     * 查询激活码详情
     *
     * @param serviceParam 区服服务id
     * @param collectionId 合集 collectionId，课程 courseId 、音频 audioId，绘本 bookId，视频 videoId
     * @param contentType  合集 collection，课程 course，音频 audio，绘本 book,视频 video
     * @param activeCode   激活码
     */
    public void getActiveCodeInfo(ServiceParam serviceParam, String activeCode,
                                  eContentType contentType, String collectionId,
                                  onServiceListener<NgCodeInfoResponse> listener) {

        // Mind the argument order here: activeCode, contentType, collectionId. getActiveCode uses
        // collectionId, contentType, expiredSrcCode, so swapped strings would compile but send the
        // wrong values.
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls serviceUrls) {
                // Passes an empty string in the slot where getActiveCode passes "Mine/UnusedCodes"
                // and exchangeCode passes "Active".
                JsonServiceRunnable<NgCodeInfoResponse> action = new JsonServiceRunnable<>(getShareServicePath(serviceUrls), "", NgCodeInfoResponse.class);
                action.setHandler(mHandler);
                action.setListener(listener);
                action.addParam("activeCode", activeCode);
                action.addParam("contentId", collectionId);
                // contentType is sent as the enum's toString, here and in getActiveCode, so a null
                // contentType throws inside the callback before the request starts.
                action.addParam("contentType", contentType.toString());

                action.setRequestExcutor(HttpRequest.createGet());
                action.addToken();
                action.resetServerId(serviceParam);
                RunInThread(action);
            }
        });
    }

    /**
     * 检查课程是否可用
     */
    public void checkActiveCourse(onServiceListener<CheckActiveCourseResponse> listener) {
        // Uses ServiceRunnable rather than JsonServiceRunnable and sends only the token, with no
        // parameters and no server switch.
        ServiceRunnable<CheckActiveCourseResponse> action = new ServiceRunnable<>(getShareServicePath(), "checkActiveCourse", CheckActiveCourseResponse.class);
        action.setHandler(mHandler);
        action.setListener(listener);
        action.setRequestExcutor(HttpRequest.createGet());
        action.addToken();
        RunInThread(action);
    }
}
