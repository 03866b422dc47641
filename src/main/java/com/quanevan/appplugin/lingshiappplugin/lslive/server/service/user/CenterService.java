/*
 * Wraps the central user service's REST calls. Each public method builds a ServiceRunnable or
 * JsonServiceRunnable from a base path, an operation name and a response class. It then sets the
 * Handler from ServiceBase, the listener, an HTTP executor and any path segments, parameters or
 * headers, and hands the runnable to RunInThread. Base paths are read from ServiceGlobal.urls on
 * every call, so a changed URL applies to the next request. Login has two PUT variants: one sends
 * the password in a plain JSON body, and the other sends Base64-encoded credentials to an endpoint
 * chosen by the configured login server.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.JsonUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLan;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.LanguagePackResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.LoginArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCampusAndSubjectResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SMainSchoolInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUserLastLoginInfoResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUserThemeColorResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SchoolsResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.gson_LoginArgu;

import java.util.Collections;

public class CenterService extends ServiceBase {
    /**
     * Appended as a path folder by getServicePath and getLoginServicePath.
     */
    private static final String ServiceName = "user";

    public CenterService(Handler handler) {
        super(handler);
    }

    public String getServicePath(){
        String path = ServiceGlobal.urls.centerUserBaseUrl + "/"+ServiceName;
        return path;
    }

    public String getCenterBaseServicePath(){
        String path = ServiceGlobal.urls.centerUserBaseUrl;
        return path;
    }

    /**
     * Uses LoginServiceBaseUrl when it is set, and otherwise returns the same path as
     * getServicePath.
     */
    public String getLoginServicePath(){
        if(TextUtils.isEmpty(ServiceGlobal.urls.LoginServiceBaseUrl)){
            return ServiceGlobal.urls.centerUserBaseUrl + "/"+ServiceName;
        }

        String path = ServiceGlobal.urls.LoginServiceBaseUrl + "/"+ServiceName;
        return path;
    }

    /**
     * Decides by substring only: any login path containing "center", including the fallback path,
     * counts as center login.
     */
    public boolean isCenterLogin(){
        return getLoginServicePath().contains("center");
    }

    public String getBaseServicePath(){
        String path = ServiceGlobal.urls.centerUserBaseUrl;
        return path;
    }

    /**
     * Both cache flags passed to the runnable take the same enableCloundCache value.
     */
    public void login(boolean enableCloundCache, String username, String password, String paramServer, onServiceListener<AuthResponse> listener) {
        ServiceRunnable impl = new ServiceRunnable<>(
                getLoginServicePath(),
                "Login",
                AuthResponse.class,
                enableCloundCache,
                enableCloundCache);
        impl.setLogLogicError(true);
        impl.setHandler(mHandler);
        impl.setListener(listener);
        HttpRequest.RequestExcutor excutor = HttpRequest.createPut();
        impl.setRequestExcutor(excutor);
        // The user name goes into the URL as a path segment, while the password travels in the
        // JSON body {"password": ...}.
        impl.addServicePathSegment(username);
        impl.setRequest(JsonUtils.objToJson(Collections.singletonMap("password", password)));

        impl.addParam("server", paramServer);

        // All configuration has to be done before this call, because the runnable is handed off
        // here.
        RunInThread(impl);
    }

    public void login_V2(boolean enableCloundCache,  String username, String password,String paramServer, onServiceListener<AuthResponse> listener) {
        String srvPath = null;
        String serviceName = "V3/Login";
        // One fixed user name bypasses the configured login URL and targets the user service over
        // https on the host given by paramServer, always with V3/Login.
        if("adminzhihui".equals(username))
            srvPath = String.format("https://%s/user/services/rest/user", paramServer);
        else {
            srvPath = getLoginServicePath();
            // On a center login path the operation becomes V2/Login; any other configured login
            // server keeps V3/Login.
            if(isCenterLogin()){
                serviceName = "V2/Login";
            }
        }

        JsonServiceRunnable impl = new JsonServiceRunnable<>(
                srvPath,
                serviceName,
                AuthResponse.class,
                enableCloundCache,
                enableCloundCache);
        impl.setLogLogicError(true);
        impl.setHandler(mHandler);
        impl.setListener(listener);
        HttpRequest.RequestExcutor excutor = HttpRequest.createPut();
        impl.setRequestExcutor(excutor);

        String userAndPass = username + ":" + password;
        // NO_WRAP keeps the encoded "user:password" on one line, and getBytes uses the default
        // charset; the result is then wrapped between an "L" prefix and an "S" suffix and sent
        // together with paramServer.
        String base64String = Base64.encodeToString(userAndPass.getBytes(), Base64.NO_WRAP);
        //设置请求参数
        LoginArgu arg = new LoginArgu("L"+base64String+"S",paramServer);
        gson_LoginArgu arguRaw=new gson_LoginArgu(arg);
        impl.setParameters(arguRaw);

        // The header is added only when a key is configured, so an empty or null key sends
        // nothing.
        if(!TextUtils.isEmpty(ServiceGlobal.common.app.smartEduKey)) {
            impl.addHeader("smartEduKey", ServiceGlobal.common.app.smartEduKey);
        }

        RunInThread(impl);
    }

    public void getLanguagePackage(eLan landType, int skinId, onServiceListener<LanguagePackResponse> listener) {
        ServiceRunnable impl = new ServiceRunnable<>(getBaseServicePath(), "inst/Skin/Package", LanguagePackResponse.class);
        // skinId becomes a path segment, and the language goes in the Lan header.
        impl.addServicePathSegment(String.valueOf(skinId));
        impl.setHandler(mHandler);
        impl.setListener(listener);
        HttpRequest.RequestExcutor excutor = HttpRequest.createGet();
        impl.setRequestExcutor(excutor);
        impl.addHeader("Lan", landType);
        impl.addToken();
        RunInThread(impl);
    }

    public void getUserLastLogin(String userId, onServiceListener<SUserLastLoginInfoResponse> listener){
        ServiceRunnable impl = new ServiceRunnable<>(getServicePath(), "getUserLastlogin", SUserLastLoginInfoResponse.class);
        impl.setHandler(mHandler);
        impl.setListener(listener);
        impl.addServicePathSegment(userId);
        HttpRequest.RequestExcutor excutor = HttpRequest.createGet();
        impl.setRequestExcutor(excutor);
        impl.addToken();
        RunInThread(impl);
    }

    /**
     * Unlike most calls here, this one adds no token; startPos and endPos are passed as request
     * parameters.
     */
    public void getPageThemeColors(int startPos, int endPos, onServiceListener<SUserThemeColorResponse> listener) {
        ServiceRunnable impl = new ServiceRunnable<>(getBaseServicePath(), "inst/Skin/Colors", SUserThemeColorResponse.class);
        impl.addParam("startPos", startPos);
        impl.addParam("endPos", endPos);
        impl.setHandler(mHandler);
        impl.setListener(listener);
        HttpRequest.RequestExcutor excutor = HttpRequest.createGet();
        impl.setRequestExcutor(excutor);
        RunInThread(impl);
    }

    public void getSchoolList(onServiceListener<SchoolsResponse> listener) {
        ServiceRunnable impl = new ServiceRunnable<>(getServicePath(), "school/list", SchoolsResponse.class);
        impl.setHandler(mHandler);
        impl.setListener(listener);
        impl.setLogLogicError(true);
        impl.setLogSuccess(true);
        impl.addToken();
        // Passes 10 * 1000 and 2 to createGet instead of its defaults; getSCampusAndSubjectList
        // does the same.
        HttpRequest.RequestExcutor excutor = HttpRequest.createGet(10 * 1000, 2);
        impl.setRequestExcutor(excutor);
        RunInThread(impl);
    }

    public void getSCampusAndSubjectList(String insId, onServiceListener<SCampusAndSubjectResponse> listener) {
        ServiceRunnable impl = new ServiceRunnable<>(getServicePath(), "course/list", SCampusAndSubjectResponse.class);
        impl.addServicePathSegment(insId);
        impl.setHandler(mHandler);
        impl.setListener(listener);
        impl.setLogLogicError(true);
        impl.setLogSuccess(true);
        impl.addToken();
        HttpRequest.RequestExcutor excutor = HttpRequest.createGet(10 * 1000, 2);
        impl.setRequestExcutor(excutor);
        RunInThread(impl);
    }

    /**
     * Uses the bare center base URL without the user folder, so the operation path starts at inst.
     */
    public void getMainInstInfo(String mainInstID, onServiceListener<SMainSchoolInfoResponse> listener){
        String srvPath = getCenterBaseServicePath();
        ServiceRunnable impl = new ServiceRunnable<>(srvPath, "inst/getMainInstInfo", SMainSchoolInfoResponse.class);
        impl.addServicePathSegment(mainInstID);
        impl.setHandler(mHandler);
        impl.setListener(listener);
        impl.setLogLogicError(true);
        impl.setLogSuccess(true);
        impl.addToken();
        HttpRequest.RequestExcutor excutor = HttpRequest.createGet();
        impl.setRequestExcutor(excutor);
        RunInThread(impl);
    }

}
