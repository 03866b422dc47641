/*
 * Describes whether course content has been synchronized, and turns each state into a localized
 * label and a text color through the skin resource helper.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * 同步状态
 */
public enum eReleaseStatusEnum {

    /** 已同步 */
    release,
    /** 未同步 */
    no_release,
    /** 修改后未同步 */
    update_no_release;

    public String getTypeName() {
        switch (this) {
            case release:
                return SkinResourcesUtils.getString(R.string.bc_description_has_sync);
            case no_release:
                return SkinResourcesUtils.getString(R.string.bc_description_no_sync);
            case update_no_release:
                return SkinResourcesUtils.getString(R.string.bc_description_modify_no_sync);
            default:
                return "";
        }
    }

    /**
     * Only the synchronized state gets the passed color. Both unsynchronized states, including
     * changed-but-not-synchronized, share black, so the label is the only thing that tells them
     * apart.
     */
    public int getTypeColor() {
        switch (this) {
            case release:
                return SkinResourcesUtils.getColor(R.color.ls_color_passed_txt);
            case no_release:
            case update_no_release:
                return SkinResourcesUtils.getColor(R.color.ls_color_black);
            default:
                return SkinResourcesUtils.getColor(R.color.ls_color_black);
        }
    }

    /**
     * True only for release; update_no_release counts as not released.
     */
    public boolean isRelease() {
        return this == release;
    }
}
