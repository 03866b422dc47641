package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

/**
 * A courseware folder.
 */
public class SCoursewareGroup implements Serializable {
    public String id;
    public String title;
    public String desc;
    public String snapshoturl;
    public eCategoryType categoryType;
    public eCoursewareGroupType coursewareGroupType;
    public boolean coursePublic;
}
