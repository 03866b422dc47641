/*
 * Defines three occupancy filters with display names; getStrName sends every constant without its
 * own case, currently only all, to the default branch.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum eFreeStatus {
    free,      //闲置
    inUse,     //占用
    all;

    public String getStrName(){
        String name;
        switch (this){
            case free:
                name = SkinResourcesUtils.getString(R.string.description_leisure);
                break;
            case inUse:
                name = SkinResourcesUtils.getString(R.string.description_hold);
                break;
            // This branch catches all, and any constant added later, with the same resource that
            // eLectureStatus.all and eLectureType.all use.
            default:
                name = SkinResourcesUtils.getString(R.string.button_q_bu);
        }
        return name;
    }

}
