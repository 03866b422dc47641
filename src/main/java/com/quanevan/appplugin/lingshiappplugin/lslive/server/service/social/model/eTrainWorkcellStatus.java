/*
 * Three states, each with a display name looked up from string resources.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/* 状态：unpublished未发布，published进行中，ended已结束 */
public enum eTrainWorkcellStatus {

    unpublished,
    published,
    ended,
    ;

    public static String getStatusName(eTrainWorkcellStatus status) {
        // A null status reads as unpublished instead of throwing.
        if (null == status) {
            return SkinResourcesUtils.getString(R.string.description_unpublish);
        }

        // A value of -1 means no case matched and yields an empty string. All three constants have
        // cases, so it stays -1 only if a constant is added without one.
        int stringRes = -1;
        switch (status) {
            case published:
                stringRes = R.string.description_jxz;
                break;

            case ended:
                stringRes = R.string.description_yjs;
                break;

            case unpublished:
                stringRes = R.string.description_unpublish;
                break;
        }

        if (stringRes == -1) {
            return "";
        } else {
            return SkinResourcesUtils.getString(stringRes);
        }

    }
}
