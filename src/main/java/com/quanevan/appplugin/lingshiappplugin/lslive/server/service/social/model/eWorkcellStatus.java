/*
 * Maps each status to four display attributes: a name string, a text color, a circular background
 * drawable and a background color. getStatusName and getStatusTextColor resolve the resource
 * through SkinResourcesUtils. getStatusBg and getStatusBgColor return raw resource ids for the
 * caller to resolve.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum eWorkcellStatus {

    //未开始  -- 黄色
    publishing,
    //已完成  -- 绿色
    done,
    // 正在进行
    ongoing,
    // 已过期  -- 灰色
    expired,
    // 已结束 - 黑色字
    finished,
    // 全部
    all,
    ;

    /**
     * Unlike eTrainWorkcellStatus there is no null check. Switching on a null enum throws
     * NullPointerException, here and in the other three methods.
     */
    public static String getStatusName(eWorkcellStatus status) {
        int stringRes = -1;
        switch (status) {
            case publishing:
                stringRes = R.string.description_wks;
                break;

            case done:
                stringRes = R.string.description_ywj;
                break;

            case ongoing:
                stringRes = R.string.description_jxz;
                break;

            case expired:
                stringRes = R.string.description_ygq;
                break;

            case finished:
                stringRes = R.string.description_yjs;
                break;

            case all:
                stringRes = R.string.button_q_bu;
                break;


        }

        if (stringRes == -1) {
            return "";
        } else {
            return SkinResourcesUtils.getString(stringRes);
        }
    }

    public static int getStatusTextColor(eWorkcellStatus status) {
        // Black is the starting value, so a status without a case would also show black; finished
        // and all set it explicitly.
        int colorRes = R.color.ls_color_black;
        switch (status) {
            case publishing:
                colorRes = R.color.ls_new_color_yellow;
                break;

            case done:
                colorRes = R.color.ls_color_passed_txt;
                break;

            case ongoing:
                colorRes = R.color.ls_color_theme;
                break;

            case expired:
                colorRes = R.color.ls_new_color_assist;
                break;

            case finished:
                colorRes = R.color.ls_color_black;
                break;

            case all:
                colorRes = R.color.ls_color_black;
                break;
        }

        return SkinResourcesUtils.getColor(colorRes);
    }

    /**
     * 作品状态圆形背景
     *
     * @param status {@link eWorkcellStatus}
     */
    public static int getStatusBg(eWorkcellStatus status) {
        // done and finished share the green circle, and all uses a different yellow drawable from
        // publishing.
        int imgRes = R.drawable.bg_circle_new_yellow;
        switch (status) {
            case publishing:
                imgRes = R.drawable.bg_circle_new_yellow;
                break;

            case done:
            case finished:
                imgRes = R.drawable.bg_circle_green;
                break;

            case ongoing:
                imgRes = R.drawable.bg_button_common;
                break;

            case expired:
                imgRes = R.drawable.bg_circle_gray;
                break;

            case all:
                imgRes = R.drawable.bg_circle_yellow;
                break;
        }

        return imgRes;
    }

    public static int getStatusBgColor(eWorkcellStatus status) {
        // Only publishing and ongoing get their own color; the other four share one. Example:
        // expired gives the assist text color, a gray circle and that shared background color.
        int imgRes = R.color.ls_new_color_yellow_alpha_10;
        switch (status) {
            case publishing:
                imgRes = R.color.ls_new_color_yellow_alpha_10;
                break;
            case done:
            case finished:
            case expired:
            case all:
                imgRes = R.color.ls_color_1_alpha_black;
                break;
            case ongoing:
                imgRes = R.color.ls_color_task_re_upload_bg;
                break;
        }

        return imgRes;
    }
}
