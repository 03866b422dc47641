/*
 * Publish states of a template, each with a localized display name. getName maps each constant to
 * its string resource. toEnum maps such a display string back by comparing it, in order, with the
 * current localized texts.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum ePubTempStatus {
    save,//未发布
    modify,//编辑发布
    publish,//已发布
    publishError,//发布失败
    all;

    public String getName() {
        switch (this) {
            case save:
                return SkinResourcesUtils.getString(R.string.button_undistributed);//未发布
            case modify:
                return SkinResourcesUtils.getString(R.string.button_edit_distribute);//编辑发布
            case publish:
                return SkinResourcesUtils.getString(R.string.description_distributed);//已发布
            case publishError:
                return SkinResourcesUtils.getString(R.string.message_tst_exam_fail);//发布失败
            case all:
                return SkinResourcesUtils.getString(R.string.button_q_bu);//全部
            default:
                return "";
        }
    }

    /**
     * Starts from all and replaces it on the first exact match. A null, unknown or differently
     * localized name therefore returns all. For example, the current text of button_undistributed
     * returns save.
     */
    public static ePubTempStatus toEnum(String name) {
        ePubTempStatus type = all;
        if (SkinResourcesUtils.getString(R.string.button_undistributed).equals(name)) {
            type = save;
        } else if (SkinResourcesUtils.getString(R.string.button_edit_distribute).equals(name)) {
            type = modify;
        } else if (SkinResourcesUtils.getString(R.string.description_distributed).equals(name)) {
            type = publish;
        } else if (SkinResourcesUtils.getString(R.string.message_tst_exam_fail).equals(name)) {
            type = publishError;
        } else if (SkinResourcesUtils.getString(R.string.button_q_bu).equals(name)) {
            type = all;
        }
        return type;
    }
}
