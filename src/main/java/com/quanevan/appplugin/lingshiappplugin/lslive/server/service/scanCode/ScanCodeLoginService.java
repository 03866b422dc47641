/*
 * Client calls for a QR-code login flow against the resource service: creating a login code,
 * reading a code's details by key, and updating a code's status. Each method builds a
 * JsonServiceRunnable from getServicePath() and an API name, attaches the Handler given to the
 * constructor and the caller's listener, picks the HTTP verb, calls addToken and hands the
 * runnable to RunInThread. Results therefore come back through the listener rather than a return
 * value. The lookup and status calls send the same three-level wrapper body and differ only in
 * whether a status is set.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode;

import android.os.Handler;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.HttpRequest;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.JsonServiceRunnable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.global.ServiceGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model.GetCodeInfoInput;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model.QRCodeInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model.QrCodeArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model.QrCodeInput;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model.eQrCodeStatus;

public class ScanCodeLoginService extends ServiceBase {

    private static final String ServiceName = "qrcode";

    public ScanCodeLoginService(Handler handler) {
        super(handler);
    }

    public String getServicePath() {
        // The base URL is read on every call, so a change to ServiceGlobal.urls applies to later
        // requests; a base of B yields B/qrcode.
        return ServiceGlobal.urls.ResourceServiceBaseUrl + "/" + ServiceName;
    }

    /**
     * 生成登陆二维码
     */
    public void createQRCode(onServiceListener<QRCodeInfo> onserviceListener) {
        // Sent as a PUT with no body; the created code comes back as QRCodeInfo through the
        // listener.
        JsonServiceRunnable<QRCodeInfo> thread = new JsonServiceRunnable<>(getServicePath(), "Login/Qrcode", QRCodeInfo.class);
        thread.setHandler(mHandler);
        thread.setListener(onserviceListener);
        thread.setRequestExcutor(HttpRequest.createPut());
        thread.addToken();
        RunInThread(thread);
    }

    /**
     * 获取二维码内容详情
     *
     * @param qrCodeKey
     * @param onserviceListener
     */
    public void getQRCodeInfo(String qrCodeKey, onServiceListener<QRCodeInfo> onserviceListener) {
        JsonServiceRunnable<QRCodeInfo> thread = new JsonServiceRunnable<>(getServicePath(), "GetQrcode", QRCodeInfo.class);
        // The query flag needContent=true is sent alongside the POST body.
        thread.addParam("needContent", "true");
        thread.setHandler(mHandler);
        thread.setListener(onserviceListener);
        // The single-argument QrCodeInput leaves the status null, so only the key is meaningful in
        // this body.
        thread.setParameters(new GetCodeInfoInput(new QrCodeArgu(new QrCodeInput(qrCodeKey))));
        thread.setRequestExcutor(HttpRequest.createPost());
        thread.addToken();
        RunInThread(thread);
    }

    /**
     * 更新二维码状态
     *
     * @param qrCodeKey
     * @param qrCodeStatus
     * @param onserviceListener
     */
    public void setQRCodeStatus(String qrCodeKey, eQrCodeStatus qrCodeStatus, onServiceListener<ServiceResponse> onserviceListener) {
        JsonServiceRunnable<ServiceResponse> thread = new JsonServiceRunnable<>(getServicePath(), "Qrcode/Status", ServiceResponse.class);
        thread.setHandler(mHandler);
        thread.setListener(onserviceListener);
        // Uses the same wrapper as the lookup, but with the status filled in; the reply is a plain
        // ServiceResponse.
        thread.setParameters(new GetCodeInfoInput(new QrCodeArgu(new QrCodeInput(qrCodeKey, qrCodeStatus))));
        thread.setRequestExcutor(HttpRequest.createPut());
        thread.addToken();
        RunInThread(thread);
    }
}
