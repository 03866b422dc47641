/*
 * Client calls to the social service's agc endpoints: fetching processed content data by id,
 * checking whether the current teacher may create video courses, and deleting an item.
 * getAgcFromAgc and getAgc do their work inside a SwitchServiceUtilsV2.setParam callback, so their
 * request is built and sent only when that callback runs; the other two send at once. Every method
 * uses mHandler, the listener, addToken and RunInThread, and results are delivered through the
 * listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.SwitchServiceUtilsV2;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceUrls;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.AgcResponse;

public class AgcService extends ServiceBase {

    private static final String ServiceName = "agc";

    public AgcService(Handler handler) {
        super(handler);
    }

    public String getServicePath() {
        return this.getServicePath(null);
    }

    public String getServicePath(ServiceUrls urls) {
        // An override whose social base is null or empty counts as no override, so the global URLs
        // are used.
        if (urls == null || TextUtils.isEmpty(urls.SocialServiceBaseUrl)) {
            return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
        }
        return urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * desc:返回指定id的点读课程评测完成后的agc数据
     *
     * @param contentId
     * @param onserviceListener
     */
    public void getAgcFromAgc(ServiceParam param, String contentId, eContentType contentType, onServiceListener<AgcResponse> onserviceListener) {
        SwitchServiceUtilsV2.setParam(param, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls serviceUrls) {
                // Builds its path from the global URLs via getServicePath(), not from the
                // serviceUrls passed into the callback, and does not call resetServerId.
                ServiceRunnable<AgcResponse> thread =
                        new ServiceRunnable<>(getServicePath(), "Content/Source", AgcResponse.class);
                thread.setHandler(mHandler);
                thread.setListener(onserviceListener);
                thread.addServicePathSegment(contentId);
                // contentType is optional here: when it is null, only the contentId segment is
                // added.
                if (contentType != null) {
                    thread.addServicePathSegment(contentType.toString());
                }
                thread.addToken();
                thread.setRequestExcutor(HttpRequest.createGet());
                RunInThread(thread);
            }
        });
    }

    /**
     * 功能描述：当前老师是否可以创建视频课程
     *
     * @param onserviceListener 当SuccessCode（200）时，可以创建Ok（1）时，可以上传视频课程；当SuccessCode（200）时，不可以创建Forbidden（2）时，不能上传视频课程。
     */
    public void canCreateVideo(onServiceListener<ServiceResponse> onserviceListener) {
        ServiceRunnable<ServiceResponse> thread =
                new ServiceRunnable<>(getServicePath(), "Create", ServiceResponse.class);
        thread.setHandler(mHandler);
        thread.setListener(onserviceListener);
        // Agc and then Video are added as segments after the Create API name, in that order.
        thread.addServicePathSegment("Agc");
        thread.addServicePathSegment("Video");
        thread.addToken();
        thread.setRequestExcutor(HttpRequest.createGet());
        RunInThread(thread);
    }


    /**
     * 提供通过id获取合并有标准服务数据及加工服务数据的内容
     *
     * @param serviceParam
     * @param contentType
     * @param id
     * @param onserviceListener
     */
    public void getAgc(ServiceParam serviceParam, eContentType contentType, String id,
                       onServiceListener<AgcResponse> onserviceListener) {
        SwitchServiceUtilsV2.setParam(serviceParam, new SwitchServiceUtilsV2.DoEveryThingCallBack() {
            @Override
            public void doEveryThing(ServiceUrls serviceUrls) {
                // contentType must be non-null, because its toString becomes part of the API name,
                // giving Content/ followed by that value.
                String path = "Content/" + contentType.toString();
                ServiceRunnable<AgcResponse> thread =
                        new ServiceRunnable<>(getServicePath(serviceUrls), path, AgcResponse.class);
                thread.setHandler(mHandler);
                thread.addServicePathSegment(id);
                thread.setListener(onserviceListener);
                thread.addToken();
                // This is the only request in the file that turns on the local cache;
                // setEnableLocalCache returns the request, so the call can be chained.
                thread.setRequestExcutor(HttpRequest.createGet().setEnableLocalCache(true));
                // The same ServiceParam that was given to setParam is passed to resetServerId on
                // the runnable.
                thread.resetServerId(serviceParam);
                RunInThread(thread);
            }
        });
    }

    /**
     * 删除指定的agc
     */
    public void deleteAgc(eContentType contentType, String fileId, onServiceListener<ServiceResponse> serviceListener) {
        // Uses the same Content/ plus type naming as getAgc, sent as DELETE with the file id as
        // the only path segment. A null contentType throws NullPointerException here, before
        // anything is sent.
        String apiName = "Content/" + contentType.toString();
        ServiceRunnable<ServiceResponse> thread = new ServiceRunnable<>(getServicePath(), apiName, ServiceResponse.class);
        thread.addServicePathSegment(fileId);
        thread.setHandler(mHandler);
        thread.setListener(serviceListener);
        thread.addToken();
        thread.setRequestExcutor(HttpRequest.createDelete());
        RunInThread(thread);
    }
}
