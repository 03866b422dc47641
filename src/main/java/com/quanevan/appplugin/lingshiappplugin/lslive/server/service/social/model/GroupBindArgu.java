package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

/**
 * Binds a course to a class. type "1" binds.
 */
public class GroupBindArgu {
    public String groupId;
    public String courseId;
    public String type;
}
