package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

/**
 * Body of a courseware folder create or update.
 */
public class SCoursewareGroupArgu {
    public String id;
    public String title;
    public String desc;
    public String snapshoturl;
    public eCategoryType categoryType;
    public eCoursewareGroupType coursewareGroupType;
    public boolean coursePublic;
}
