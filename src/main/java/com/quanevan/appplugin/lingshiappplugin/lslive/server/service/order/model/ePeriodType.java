/*
 * Lists the billing period kinds of a course and supplies two sets of localized labels for them.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

public enum ePeriodType {
    ordinary,// 普通课
    day,//日周期
    month,//月周期
    quarter,//季度周期
    year,//年周期
    ordinaryAndDay;// 普通课&日周期

    /**
     * Gives the unit name for a period; quarter and ordinaryAndDay have no label here and return
     * an empty string.
     */
    public String getTypeName(){
        switch (this){
            case ordinary:
                return SkinResourcesUtils.getString(R.string.description_k_shi);
            case day:
                return SkinResourcesUtils.getString(R.string.description_tian);
            case month:
                return SkinResourcesUtils.getString(R.string.description_yue);
            case year:
                return SkinResourcesUtils.getString(R.string.description_nian);
            default:
                return "";
        }
    }

    /**
     * Gives the consume-type label; ordinaryAndDay joins two strings with a slash, as in "A/B",
     * while month, quarter and year return an empty string.
     */
    public String getTypeNameV2(){
        switch (this){
            case ordinary:
                return SkinResourcesUtils.getString(R.string.title_lesson_consume_type_period);
            case day:
                return SkinResourcesUtils.getString(R.string.title_lesson_consume_type_duration);
            case ordinaryAndDay:
                return SkinResourcesUtils.getString(R.string.description_ankeshi)
                        + "/" + SkinResourcesUtils.getString(R.string.title_lesson_consume_type_duration);
            default:
                return "";
        }
    }
}
