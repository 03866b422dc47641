package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

public enum eCategoryType {
    courseware_all,
    courseware_inst_all,
    creative_area_all,
    music_inst_all;
}
