/*
 * Lists the sort orders and maps each to a display name read from string resources through
 * SkinResourcesUtils.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

/**
 * 排序方式
 */
public enum eSortType {

    /**
     * 默认排序
     */
    defaultSort,

    /**
     * 周期升序
     */
    periodSortASC,

    /**
     * 周期降序
     */
    periodSortDESC,

    /**
     * 日期升序
     */
    daySortASC,

    /**
     * 日期降序
     */
    daySortDESC,


    /**
     * 课程开始时间降序
     */
    lessonStartTimeDesc,


    ;

    /**
     * lessonStartTimeDesc has no case of its own, so it falls to the default branch and shows the
     * default sort name.
     */
    public String getSortName() {
        String name;
        switch (this) {
            case defaultSort:
                name = SkinResourcesUtils.getString(R.string.description_default_sort);
                break;
            case periodSortASC:
                name = SkinResourcesUtils.getString(R.string.description_period_sort_asc);
                break;
            case periodSortDESC:
                name = SkinResourcesUtils.getString(R.string.description_period_sort_desc);
                break;
            case daySortASC:
                name = SkinResourcesUtils.getString(R.string.description_day_sort_asc);
                break;
            case daySortDESC:
                name = SkinResourcesUtils.getString(R.string.description_day_sort_desc);
                break;
            default:
                name = SkinResourcesUtils.getString(R.string.description_default_sort);
        }
        return name;
    }
}
