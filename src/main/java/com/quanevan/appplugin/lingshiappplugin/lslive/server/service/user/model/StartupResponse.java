package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.google.gson.JsonObject;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

import java.util.List;
import java.util.Map;

/**
 * The user/Startup answer: the server's base URLs (keyed as ServiceUrls names them), versions and
 * per-server settings.
 */
public class StartupResponse extends ServiceResponse {
    public Map<String, String> baseUrls;
    public List<SCdnConfigPair> ossUploadUrls;
    public List<SDownloadConfig> cdnDownloadUrls;
    public JsonObject logConfig;
    public String serverId;
    public String timeZone;
    public eSubjectType subject;
    public boolean useNewHomepage;
    public int liveTaskMaxUserId;
    public int assessType;
    public int isLiving;
    public String appVersion;
    public String appVersionDesc;
    public String appVersionOption;
    public String appVersionOptionDesc;
    public String androidInsideRealVersion;
}
