package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.io.Serializable;

/**
 * A page's picture. ossPhotoUrl is set on the client when the picture can be resized by OSS; it
 * is then the one downloaded.
 */
public class SContentUtil implements Serializable {
    private String photoUrl;
    private transient String ossPhotoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setOssPhotoUrl(String ossPhotoUrl) {
        this.ossPhotoUrl = ossPhotoUrl;
    }

    public String getDownLoadUrl() {
        return ossPhotoUrl != null && !ossPhotoUrl.isEmpty() ? ossPhotoUrl : photoUrl;
    }
}
