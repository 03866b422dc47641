package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

public class SAgcVideo implements Serializable {
    public String videoUrl;
    public String snapshotUrl;

    public SAgcVideo() {
    }

    public SAgcVideo(String videoUrl, String snapshotUrl) {
        this.videoUrl = videoUrl;
        this.snapshotUrl = snapshotUrl;
    }
}
