package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

public class SCdnConfigPair {
    public String bucketName;
    public String ossUrl;
    public eUploadSourceType sourceType;
}
