/*
 * Names the goods-source filter choices and converts between each choice and its localized label.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum eGoodsSourceType {
    all,
    course, // 课程
    courseCard;

    public String getStrName() {
        // Only course gets the course label, and any other value gets the class-hour card label;
        // getStrNameWithAll is the variant that has a label for all.
        return SkinResourcesUtils.getString(this == eGoodsSourceType.course ? R.string.description_k_cheng : R.string.description_p_o_class_hour_card);
    }

    public String getStrNameWithAll() {
        switch (this) {
            case course:
                return SkinResourcesUtils.getString(R.string.description_k_cheng);
            case courseCard:
                return SkinResourcesUtils.getString(R.string.description_p_o_class_hour_card);
            default:
                return SkinResourcesUtils.getString(R.string.button_q_bu);
        }
    }

    /**
     * Works as the inverse of getStrNameWithAll: it matches the same two localized labels, and any
     * other text, including null, gives all, so the all label also maps back to all.
     */
    public static eGoodsSourceType parseTypeByName(String name) {
        if (SkinResourcesUtils.getString(R.string.description_k_cheng).equals(name)) {
            return eGoodsSourceType.course;
        } else if (SkinResourcesUtils.getString(R.string.description_p_o_class_hour_card).equals(name)) {
            return eGoodsSourceType.courseCard;
        }

        return eGoodsSourceType.all;
    }

}
