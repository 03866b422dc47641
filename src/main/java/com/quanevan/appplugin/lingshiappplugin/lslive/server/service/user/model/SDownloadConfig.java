package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import java.util.List;

public class SDownloadConfig {
    public List<String> cdnUrls;
    public String cndName;
    public String ossUrl;
}
