package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.google.gson.annotations.SerializedName;

/**
 * State of a clue (intended student), sent as a number.
 */
public enum eClueStudentStatus {
    @SerializedName("1") intended,      // 有意向
    @SerializedName("2") notIntended,   // 无意向
    @SerializedName("3") invalid,       // 无效
    @SerializedName("4") studying,      // 在读
    @SerializedName("5") graduated,     // 毕业
    @SerializedName("6") suspended      // 停课
}
