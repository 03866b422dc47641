package com.quanevan.appplugin.lingshiappplugin.app_pay.wxpay;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * openWxPay 的参数: 服务端下单返回的微信支付参数
 */
public class LSWxPayReq {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public PayReq toPayReq() {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return req;
    }
}
