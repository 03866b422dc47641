package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.util.List;

/**
 * Moves coursewares into a courseware folder.
 */
public class SMoveCoursewareArgu {
    public String coursewareGroupId;
    public List<SCoursewares> coursewares;
}
