/*
 * Filter options for a join query. getName checks the constant by identity and maps all, active
 * and authorize to their localized labels.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum eQueryJoinType {
    all, //全部
    active, //已开课
    authorize, //已授权

    ;

    public String getName() {
        if (this == all) {
            return SkinResourcesUtils.getString(R.string.button_q_bu);
        } else if (this == active) {
            return SkinResourcesUtils.getString(R.string.description_xygm);
        } else if(this == authorize){
            return SkinResourcesUtils.getString(R.string.description_sq);
        }
        return "";
    }

}
