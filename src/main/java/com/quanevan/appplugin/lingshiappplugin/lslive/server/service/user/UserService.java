/*
 * Builds and dispatches HTTP calls for user-related endpoints. Each method creates a
 * ServiceRunnable or JsonServiceRunnable from a base URL and an action name, and attaches the
 * Handler given to the constructor (held by ServiceBase as mHandler) and the caller's listener. It
 * then picks a GET, PUT or POST executor, adds the path segments, query parameters, headers or
 * token that the endpoint needs, and hands the request to RunInThread. Base URLs come from the
 * shared ServiceGlobal.urls configuration, except in switchSchool and checkUserStatusOnInst, which
 * build an https URL from a host supplied by the caller. Every method returns void, so results
 * reach the caller through the listener.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user;

import android.os.Handler;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eIndustryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.IntroduceInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ParentQRCodelResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.UserInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.gson_ParentQrCodeArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.GetUserResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.MyProfileResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SSubject;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUserStatusInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.StartupResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

public class UserService extends ServiceBase {
    public enum eSMSType {
        register,
        bind,
        password
    }

    /**
     * Resource segment appended to a base URL; getServicePath and startUpAction both join it to
     * the base with a slash.
     */
    private static final String ServiceName = "user";

    public UserService(Handler handler) {
        super(handler);
    }

    /**
     * Joins the configured user base URL and ServiceName, so a base of "B" gives "B/user"; most
     * methods below use this as their request URL.
     */
    public String getServicePath() {
        return ServiceGlobal.urls.UserServiceBaseUrl + "/" + ServiceName;
    }

    public static String getWechatProgPath() {
        return ServiceGlobal.urls.WechatBaseUrl;
    }

    /*
     * getsUser StartUp
     */
    public void startUp(onServiceListener<StartupResponse> listener) {
        // Delegates with the startup base URL from ServiceGlobal.urls rather than the user service
        // base that getServicePath returns.
        startUpAction(ServiceGlobal.urls.starupServiceBaseUrl, listener);
    }

    public void startUpAction(String baseApi, onServiceListener<StartupResponse> listener) {
        // Uses the same joining rule as getServicePath but with the caller's base, so
        // startUpAction can target any server base it is given.
        String url = baseApi + "/" + ServiceName;
        LSLogUtils.d("startUp url :" + url);
        ServiceRunnable request = new ServiceRunnable<StartupResponse>(url, "Startup", StartupResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createGet();
        request.setRequestExcutor(requestExcutor);
        request.setLogSuccess(true);
        request.setHasAllJson(true);

        // The hostAppInstId header is sent only when that value is neither null nor empty.
        if (!TextUtils.isEmpty(ServiceGlobal.common.app.hostAppInstId))
        {
            request.addHeader("hostAppInstId", ServiceGlobal.common.app.hostAppInstId);
        }

        // AppType is set through resetHeader, unlike hostAppInstId above, and only when
        // isStoreInstApp is true; this request makes no addToken call.
        if (ServiceGlobal.common.app.isStoreInstApp())
        {
            request.resetHeader("AppType", ServiceGlobal.common.app.storeInstAppType);
        }
        RunInThread(request);
    }

    //用户退出
    public void logout(onServiceListener<ServiceResponse> listener) {
        ServiceRunnable request = new ServiceRunnable<ServiceResponse>(getServicePath(), "Logout", ServiceResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createPut();
        request.setRequestExcutor(requestExcutor);
        // The token is the only identifying data on this PUT; it has no parameters or path
        // segments.
        request.addToken();

        RunInThread(request);
    }

    //getsUser获取我的个人信息
    public void GetMyProfile(eIndustryType type, onServiceListener<MyProfileResponse> listener) {
        ServiceRunnable request = new ServiceRunnable<MyProfileResponse>(getServicePath(), "MyProfile", MyProfileResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        // type must be non-null because toString is called on it here; its enum text becomes the
        // industryType query value.
        request.addParam("industryType", type.toString());

        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createGet();
        request.setRequestExcutor(requestExcutor);

        request.setLogSuccess(true);
        request.setHasAllJson(true);

        request.addToken();

        RunInThread(request);
    }

    public void getUserInfoByTxImId(String txImId, onServiceListener<GetUserResponse> listener) {
        ServiceRunnable request = new ServiceRunnable<GetUserResponse>(getServicePath(), "User/TxUser", GetUserResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        // txImId is passed as a path segment, not as a query parameter, and the reply is parsed as
        // GetUserResponse.
        request.addServicePathSegment(txImId);

        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createGet();
        request.setRequestExcutor(requestExcutor);
        request.setLogSuccess(true);
        request.addToken();
        RunInThread(request);
    }


    //get用户个人信息
    public void getUserProfile(String id, onServiceListener<UserInfoResponse> listener) {
        // This request uses the constructor without an action name, so only getServicePath and the
        // id path segment locate the user.
        ServiceRunnable request = new ServiceRunnable<UserInfoResponse>(getServicePath(), UserInfoResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        request.addServicePathSegment(id);
        request.addToken();

        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createGet();
        request.setRequestExcutor(requestExcutor);
        RunInThread(request);
    }

    public void getUserFromHXChater(String chatId, onServiceListener<GetUserResponse> listener) {
        // Unlike the other user lookups, this request adds no token.
        ServiceRunnable request = new ServiceRunnable<GetUserResponse>(getServicePath(), "GetUser", GetUserResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        request.addServicePathSegment(chatId);

        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createGet();
        request.setRequestExcutor(requestExcutor);

        RunInThread(request);
    }

    /**
     * 用户切换机构
     */
    public void switchSchool(String baseApi, String serverId, String instId, onServiceListener<AuthResponse> listener) {
        String urlString = "https://" + baseApi + "/user/services/rest/user";
        JsonServiceRunnable request = new JsonServiceRunnable<AuthResponse>(urlString, "Shadow/Switch", AuthResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        // serverId and then instId are added as path segments in that order; serverId is also sent
        // as a header further down.
        request.addServicePathSegment(serverId);
        request.addServicePathSegment(instId);

        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createPut();
        request.setRequestExcutor(requestExcutor);
        request.addToken();
        request.resetHeader("serverId", serverId);

        RunInThread(request);
    }

    public void getTencentAppKey(onServiceListener<StartupResponse> listener) {
        // This constructor takes two extra true flags; neither Tencent request adds a token or
        // parameters here.
        ServiceRunnable request = new ServiceRunnable<StartupResponse>(getServicePath(), "tencent/appKey", StartupResponse.class, true, true);
        request.setHandler(mHandler);
        request.setListener(listener);

        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createGet();
        request.setRequestExcutor(requestExcutor);
        RunInThread(request);
    }

    public void getTencentProfile(onServiceListener<MyProfileResponse> listener) {
        ServiceRunnable request = new ServiceRunnable<MyProfileResponse>(getServicePath(), "tencent/profile", MyProfileResponse.class, true, true);
        request.setHandler(mHandler);
        request.setListener(listener);

        HttpRequest.RequestExcutor requestExcutor = HttpRequest.createGet();
        request.setRequestExcutor(requestExcutor);
        RunInThread(request);
    }

    public void getParentQRCode(String page, String scene, String width, String dataEnv, gson_ParentQrCodeArgu.Data data, onServiceListener<ParentQRCodelResponse> listener) {
        JsonServiceRunnable request = new JsonServiceRunnable<ParentQRCodelResponse>(getWechatProgPath(), "api/wechat/qrcode/common", ParentQRCodelResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        // The five arguments are wrapped into one gson_ParentQrCodeArgu object, which becomes the
        // parameters of a JSON POST to the WeChat base URL.
        gson_ParentQrCodeArgu qrCodeArgu = new gson_ParentQrCodeArgu(page, scene, width, dataEnv, data);
        request.setParameters(qrCodeArgu);
        HttpRequest.RequestExcutor requestExecutor = HttpRequest.createPost();
        request.setRequestExcutor(requestExecutor);
        RunInThread(request);

    }

    //  查询用户在机构下的状态
    public void checkUserStatusOnInst(String serverId, final SSubject selectedSubject, final onServiceListener<SUserStatusInfoResponse> listener) {
        // selectedSubject must be non-null: its domain becomes the host, and its instId follows
        // serverId as the second path segment.
        String url = "https://" + selectedSubject.domain + "/user/services/rest/user";
        ServiceRunnable request = new ServiceRunnable<SUserStatusInfoResponse>(url, "status", SUserStatusInfoResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        request.addServicePathSegment(serverId);
        request.addServicePathSegment(selectedSubject.instId);
        // isRemoveRole is always sent as the text true.
        request.addParam("isRemoveRole", "true");

        HttpRequest.RequestExcutor requestExecutor = HttpRequest.createGet();
        request.setRequestExcutor(requestExecutor);

        request.addToken();

        RunInThread(request);
    }

    /**
     * 获取分享规则
     */
    public void getIntroduceInfo(onServiceListener<IntroduceInfoResponse> listener) {
        ServiceRunnable request = new ServiceRunnable<IntroduceInfoResponse>(getWechatProgPath(), "marketing/v2/introduce/introduce/getRule", IntroduceInfoResponse.class);
        request.setHandler(mHandler);
        request.setListener(listener);
        request.addParam("platform", "app");
        // This endpoint on the WeChat base URL uses addDCPToken instead of addToken, and platform
        // is fixed to app.
        request.addDCPToken();

        HttpRequest.RequestExcutor httpRequest = HttpRequest.createGet();
        request.setRequestExcutor(httpRequest);

        RunInThread(request);
    }
}
