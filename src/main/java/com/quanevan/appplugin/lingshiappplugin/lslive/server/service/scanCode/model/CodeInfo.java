/*
 * Plain data holder for one QR code as returned by the service: type, status, key, two timestamps,
 * an avatar URL and the code's content. The content is kept as a raw JSON string, which
 * getQrCodeContentBean turns into a QRCodeContent on demand.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model;

import com.google.gson.Gson;

/**
 * 功能: 二维码信息
 */

public class CodeInfo {
    //二维码类型
    private eQrCodeType qrCodeType;
    //二维码状态
    private eQrCodeStatus qrCodeStatus;

    //二维码key
    private String qrCodeKey;

    //二维码生成时间
    private long sendTime;
    // 二维码过期时间
    private long expiryTime;

    // 二维码内容 json
    private String qrCodeContent;

    //用户头像
    private String photourl;

    public eQrCodeType getQrCodeType() {
        return qrCodeType;
    }

    public void setQrCodeType(eQrCodeType qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public eQrCodeStatus getQrCodeStatus() {
        return qrCodeStatus;
    }

    public void setQrCodeStatus(eQrCodeStatus qrCodeStatus) {
        this.qrCodeStatus = qrCodeStatus;
    }

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public void setQrCodeKey(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    public void setQrCodeContent(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    /**
     * Parses qrCodeContent with a new Gson on every call, so each call returns a fresh object and
     * edits to it are not written back. A null content gives null, and malformed JSON makes Gson
     * throw JsonSyntaxException.
     */
    public QRCodeContent getQrCodeContentBean() {
        return new Gson().fromJson(qrCodeContent, QRCodeContent.class);
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

}
