/*
 * Lists the states a task can be in and turns each state into a localized label through the skin
 * resource lookup.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * 多项任务状态
 *
 */
public enum eTaskStatus {
    no_start,// 未开始
    doing,// 进行中
    done,// 已完成
    check,
    notask,// 无待办
    no_check,
    no_comment;

    /**
     * 获取状态名称, 无对应名称时返回空串
     */
    public static String getStatusName(eTaskStatus eState) {
        // no_start and notask map to the same string, so both read the same on screen; a null
        // argument throws NullPointerException at the switch instead of returning an empty string.
        int resStrId = -1;
        switch (eState) {
            case no_start:
                resStrId = R.string.description_wks;
                break;
            case doing:
                resStrId = R.string.description_jxz;
                break;
            case done:
                resStrId = R.string.description_ywj;
                break;
            case check:
                resStrId = R.string.description_yjc;
                break;
            case notask:
                resStrId = R.string.description_wks;
                break;
            case no_check:
                resStrId = R.string.description_djc;
                break;
            case no_comment:
                resStrId = R.string.description_ddp;
                break;
            default:
                resStrId = -1;
                break;
        }
        if (resStrId == -1) {
            return "";
        }
        return SkinResourcesUtils.getString(resStrId);
    }
}
