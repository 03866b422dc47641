package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.google.gson.annotations.SerializedName;

/**
 * How a course is arranged; the server sends "public" and "private".
 */
public enum eArrangeTimeType {
    @SerializedName("public") publicArrange,    // 固定循环
    @SerializedName("private") privateArrange   // 单次排课
}
