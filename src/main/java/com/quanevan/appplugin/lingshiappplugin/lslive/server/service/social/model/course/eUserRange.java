/*
 * Marks whether something applies to all users or to only some. getStrName gives the localized
 * label for each value.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * 用户使用范围
 */
public enum eUserRange {
    /** 全部 */
    all,
    /** 部分 */
    part;
    public String getStrName(){
        switch (this){
            case all:
                return SkinResourcesUtils.getString(R.string.button_all_kc);
            case part:
                return SkinResourcesUtils.getString(R.string.button_part_course);
            // Both constants return above, so this fallback label is used only if a constant is
            // added without its own case.
            default:
                return SkinResourcesUtils.getString(R.string.button_q_bu);
        }
    }
}
