/*
 * Request body part that carries a QR code key and, for status updates only, the new status.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.scanCode.model;

public class QrCodeInput {

    public String qrCodeKey;
    public eQrCodeStatus qrCodeStatus;

    /**
     * Leaves qrCodeStatus null; the lookup by key uses this form, where no status is sent.
     */
    public QrCodeInput(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }

    public QrCodeInput(String qrCodeKey, eQrCodeStatus qrCodeStatus) {
        this.qrCodeKey = qrCodeKey;
        this.qrCodeStatus = qrCodeStatus;
    }

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public void setQrCodeKey(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }

    public eQrCodeStatus getQrCodeStatus() {
        return qrCodeStatus;
    }

    public void setQrCodeStatus(eQrCodeStatus qrCodeStatus) {
        this.qrCodeStatus = qrCodeStatus;
    }
}
