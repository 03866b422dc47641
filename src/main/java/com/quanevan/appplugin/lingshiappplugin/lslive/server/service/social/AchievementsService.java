/*
 * Client calls to the social service's achievements endpoints: share events, read history, usage
 * time, a room's star count, paid-type activation dates and the most recent study content. Every
 * call follows one pattern: build a ServiceRunnable (path segments and query only) or a
 * JsonServiceRunnable (object body), attach mHandler from the constructor and the listener, choose
 * the verb, call addToken and pass the runnable to RunInThread. setUsage differs in two ways:
 * calls that FastCallIUtils judges too fast are dropped, and its listener is registered through
 * RetryPoolMananger instead of setListener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.apicache.RetryPoolMananger;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceUrls;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SUsageArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.DrameCourseBuyResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_UsageArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.musicplaylist.gson_UserRecentStudyContentArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.FastCallIUtils;

public class AchievementsService extends ServiceBase {

    private static final String ServiceName = "achievements";

    public AchievementsService(Handler handler) {
        super(handler);
    }

    public String getServicePath() {
        // Passing null forces the fallback branch, so this always resolves against
        // ServiceGlobal.urls.
        return this.getServicePath(null);
    }

    public String getServicePath(ServiceUrls urls) {
        // Falls back to the global URLs both when no override is given and when the override's
        // social base is null or empty; with an override base S the result is S/achievements.
        if (urls == null || TextUtils.isEmpty(urls.SocialServiceBaseUrl)) {
            return ServiceGlobal.urls.SocialServiceBaseUrl + "/" + ServiceName;
        }
        return urls.SocialServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * 提交分享行为
     *
     * @param shareType       分享类型。- QRCode（二维码） - COPYLINK（链接）
     * @param shareContentId  分享的内容的ID 如:xt2
     * @param serviceListener
     */
    public void submitShareType(String shareType, String shareContentId, onServiceListener<ServiceResponse> serviceListener) {
        ServiceRunnable<ServiceResponse> thread =
                new ServiceRunnable<>(getServicePath(), "ShareType", ServiceResponse.class);
        thread.setHandler(mHandler);
        // The two segments are added in this order, shareType first, so swapping the arguments
        // changes the path that is sent.
        thread.addServicePathSegment(shareType);
        thread.addServicePathSegment(shareContentId);
        thread.setListener(serviceListener);
        thread.setRequestExcutor(HttpRequest.createPut());
        thread.addToken();
        RunInThread(thread);
    }

    /**
     * 创建/更新阅读记录,
     *
     * @param contentId
     * @param serviceListener
     */
    public void createReadHistory(String contentId, onServiceListener<ServiceResponse> serviceListener) {
        ServiceRunnable<ServiceResponse> thread = new ServiceRunnable<>(getServicePath(), "UsageRecord", ServiceResponse.class);
        thread.setHandler(mHandler);
        thread.setListener(serviceListener);
        thread.addServicePathSegment(contentId);
        // Sent as a POST without a body: the content id is carried only as a path segment.
        thread.setRequestExcutor(HttpRequest.createPost());
        thread.addToken();
        RunInThread(thread);
    }

    /**
     * 功能描述:修改使用时常
     * @param argu
     * @param onServiceListener
     */
    public void setUsage(SUsageArgu argu, onServiceListener<ServiceResponse> onServiceListener) {
        // Runs before the duplicate-call check, so argu is checked even when this call is then
        // dropped.
        argu.checkUsage();
        // Used only as the key for the duplicate-call check, not as the request URL.
        final String url = getServicePath() + "Usage";
        if (FastCallIUtils.isFastDoubleCallback(url)) {
            // A dropped call sends nothing and never invokes onServiceListener, so callers get no
            // success or failure signal for it.
            return;
        }
        JsonServiceRunnable<ServiceResponse> serviceRunnable = new JsonServiceRunnable<>(getServicePath(), "Usage", ServiceResponse.class);
        serviceRunnable.setHandler(mHandler);
        // The listener is attached through the retry pool together with the runnable rather than
        // by setListener.
        RetryPoolMananger.getInstance().setRetryListener(serviceRunnable, onServiceListener);
        // The SUsageArgu is wrapped in gson_UsageArgu to form the JSON body.
        serviceRunnable.setParameters(new gson_UsageArgu(argu));
        serviceRunnable.setRequestExcutor(HttpRequest.createPost());
        serviceRunnable.addToken();
        RunInThread(serviceRunnable);
    }

    /**
     * 查询某直播间所得到的星星数
     *
     * @param lectureId
     * @param serviceListener
     */
    public void getLiveStar(String lectureId, onServiceListener<ServiceResponse> serviceListener) {
        ServiceRunnable<ServiceResponse> thread =
                new ServiceRunnable<>(getServicePath(), "LectureStar", ServiceResponse.class);
        thread.setHandler(mHandler);
        thread.setListener(serviceListener);
        thread.addServicePathSegment(lectureId);
        thread.addToken();
        thread.setRequestExcutor(HttpRequest.createGet());
        RunInThread(thread);
    }

    /**
     * 根据用户id 和 类型，查询用户可以从哪天开始激活(至下次有效付费)
     *
     * @param userId
     * @param paidType
     * @param serviceListener
     */
    public void getActivationDeadlineByPaymentType(String userId, String paidType, onServiceListener<DrameCourseBuyResponse> serviceListener) {
        ServiceRunnable<DrameCourseBuyResponse> thread =
                new ServiceRunnable<>(getServicePath(), "checkUser/paidType/validDate", DrameCourseBuyResponse.class);
        thread.setHandler(mHandler);
        thread.setListener(serviceListener);
        thread.addServicePathSegment(userId);
        thread.addServicePathSegment(paidType);
        thread.setRequestExcutor(HttpRequest.createGet());
        thread.addToken();
        RunInThread(thread);
    }

    /**
     * 功能描述: 标记最近学习内容
     *
     * @param userId
     * @param contentType
     * @param contentId
     * @param pageIndex
     * @param squad
     * @param serviceListener
     */
    public void markRecentStudyContent(String userId, eContentType contentType, String contentId, int pageIndex, String squad, onServiceListener<ServiceResponse> serviceListener) {
        // All five values, including pageIndex and squad, go into one JSON body rather than into
        // the path.
        gson_UserRecentStudyContentArgu argu = new gson_UserRecentStudyContentArgu(userId, contentType, contentId, pageIndex, squad);
        JsonServiceRunnable<ServiceResponse> serviceRunnable = new JsonServiceRunnable<>(getServicePath(), "mark/recentStudyContent", ServiceResponse.class);
        serviceRunnable.setHandler(mHandler);
        serviceRunnable.setListener(serviceListener);
        serviceRunnable.setParameters(argu);
        serviceRunnable.setRequestExcutor(HttpRequest.createPost());
        serviceRunnable.addToken();
        RunInThread(serviceRunnable);
    }
}
