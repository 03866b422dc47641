package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;

/**
 * A recently used content, recorded for the teacher.
 */
public class RecentUseContent {
    public String instId;
    public String userId;
    public String contentId;
    public eContentType contentType;
    public String sourceContentId;
    public eContentType sourceContentType;
    public eUseType useType;
}
