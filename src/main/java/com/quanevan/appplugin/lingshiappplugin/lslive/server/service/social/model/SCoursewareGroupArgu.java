package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

/**
 * Body of a courseware folder create or update: the folder's own fields.
 */
public class SCoursewareGroupArgu extends SCoursewareGroup {
}
