/*
 * Defines integer codes 101 to 121 for the kinds of default image and maps a code to a drawable
 * resource; getDefaultImage returns R.drawable.ls_default_common_icon for every code.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

import androidx.annotation.IntDef;

import com.quanevan.appplugin.lingshiappplugin.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LSDefaultImageUtils {
    /**
     * Codes run consecutively from 101. A new code also has to be added to the DefaultImageType
     * list, or lint flags callers that pass it.
     */
    public static final int LSDefaultImageTypeClass = 101;//课程展示教室的默认头像
    public static final int LSDefaultImageTypePrize = 102;//奖品默认头像
    public static final int LSDefaultImageTypeRanking = 103;//排行默认头像
    public static final int LSDefaultImageTypePoints = 104;//积分默认头像
    public static final int LSDefaultImageTypeCourseOrBook = 105;//课程、图书默认头像
    public static final int LSDefaultImageTypeGroup = 106;//班级默认头像
    public static final int LSDefaultImageTypeCollection = 107;//收藏默认头像
    public static final int LSDefaultImageTypeFriends = 108;//联系人默认头像
    public static final int LSDefaultImageTypeNotice = 109;//公告默认头像
    public static final int LSDefaultImageTypeNews = 110;//新闻默认头像
    public static final int LSDefaultImageTypeBookmark = 111;//书签默认头像
    public static final int LSDefaultImageTypeWorks = 112;//我的作品默认头像
    public static final int LSDefaultImageTypeHomework = 113;//我的作业默认头像
    public static final int LSDefaultImageTypeOtherNotice = 114;//其他公告的默认头像
    public static final int LSDefaultImageTypeComment = 115;//评论默认头像
    public static final int LSDefaultImageTypeDress = 116;//配音秀默认头像
    public static final int LSDefaultImageTypeWordsBook = 117;//词汇本默认头像
    public static final int LSDefaultImageTypeAITalkHistory = 118;//AI对话记录默认头像
    public static final int LSDefaultImageTypeLiveStatistics = 119;//直播后统计默认头像
    public static final int LSDefaultImageTypeDictate = 120;//听写默认头像
    public static final int LSDefaultImageTypeAIP = 121;//AIP默认头像

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LSDefaultImageTypeClass, LSDefaultImageTypePrize, LSDefaultImageTypeRanking, LSDefaultImageTypePoints, LSDefaultImageTypeCourseOrBook,
            LSDefaultImageTypeGroup, LSDefaultImageTypeCollection, LSDefaultImageTypeFriends, LSDefaultImageTypeNotice, LSDefaultImageTypeNews,
            LSDefaultImageTypeBookmark, LSDefaultImageTypeWorks, LSDefaultImageTypeHomework, LSDefaultImageTypeOtherNotice, LSDefaultImageTypeComment,
            LSDefaultImageTypeDress, LSDefaultImageTypeWordsBook, LSDefaultImageTypeAITalkHistory, LSDefaultImageTypeLiveStatistics, LSDefaultImageTypeDictate,
            LSDefaultImageTypeAIP
    })
    public @interface DefaultImageType {
    }

    /**
     * imageType is not read, so all 21 codes, and any other int, resolve to the same drawable.
     */
    public static int getDefaultImage(@DefaultImageType int imageType) {
        return R.drawable.ls_default_common_icon;
    }

}
