/*
 * Sets up a share of one or more content items: each constructor records either a single content
 * id and type or a list of items, then calls init. init builds a localized title and body from the
 * message and from the user and institution names, picks a cover, and prepares a share-count
 * updater and a share-URL argument. Callers then add share targets such as class, school, friends,
 * the resource platform, lesson sync or the clipboard; each add method checks a config flag or
 * whether an id or item list exists. getShareUrl requests a URL only when there is a single item,
 * and multi-item shares report success at once.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.app.Activity;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareUrlArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eAgcType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eCategoryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareGroupType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareUrlType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MyProfile;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.UpdateShareCount;

import java.util.ArrayList;
import java.util.List;

public class ShareStory extends ShareBase {
    public static final int RECORD_TYPE_TITLE = R.string.description_l_yin;
    public static final int CUSTOM_TYPE_TITLE = R.string.description_c_zuo_chuang_share;
    public static final int CUSTOMER_TYPE_TITLE = R.string.title_zdy;
    public static final int VIDEO_TYPE_TITLE = R.string.title_s_pin;
    /**
     * Holds the raw message from init, before it is put into any template, and is passed as the
     * title to the class, public and friend share targets below.
     */
    public String mLessonTitle;


    /**
     * Built at the end of init from mContentId and mContentType, then reused by every getShareUrl
     * call, which only swaps the platform.
     */
    private ShareUrlArgu mShareUrlArgu;
    /**
     * Stored as the caller's list reference, not a copy. It is null for the id-based constructors
     * until addshareMaterialToSchool or addshareCourseToSchool creates a one-item list.
     */
    private List<ShareParamter> mShareParamters;

    /**
     * Set from the only item when the list has exactly one entry, or directly by the id-based
     * constructors. Otherwise this class does not set it.
     */
    public String mContentId;
    public eAgcType mAgcType;

    /**
     * 多selectorItem分享
     * @param agcType {@link eAgcType} 作业类型
     */
    public ShareStory(eContentType contentType, List<ShareParamter> shareParamters, eAgcType agcType) {
        // A single item is unpacked into mContentId and mContentType so that init and the
        // single-item share targets can use it like an id-based share.
        mShareParamters = shareParamters;
        if (mShareParamters != null && mShareParamters.size() == 1) {
            ShareParamter paramter = mShareParamters.get(0);
            mContentId = paramter.mContentId;
            mContentType = paramter.mContentType;
        }
        // Must be assigned before init, because init reads mAgcType to choose the type name for
        // the title.
        mAgcType = agcType;

        init("", "", "", contentType, "", false, "");
    }

    @Override
    public void getShareUrl(Activity activity, String platformName, iGetShareUrl iGetShareUrl) {
        // A share of several items needs no per-item URL, so the callback gets success straight
        // away and the shared URL argument is left alone.
        if (mShareParamters != null && mShareParamters.size() > 1) {
            iGetShareUrl.onFinish(true);
            return;
        }

        // The same ShareUrlArgu instance is reused, so only the platform changes between calls.
        // The base-class overload then fetches the URL, and its result is passed back unchanged.
        mShareUrlArgu.resetPlatform(platformName);
        initCustomShare(activity, mShareUrlArgu, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean succeeded) {
                iGetShareUrl.onFinish(succeeded);
            }
        });
    }

    @Override
    public void initCustomShare() {
        // The copy-link target is added when the list is null, as with the id-based constructors,
        // or when it holds one item whose type is not a folder or courseware group. A list of two
        // or more items never gets it.
        if (mShareParamters != null && (mShareParamters.size() > 1 || mShareParamters.get(0).mContentType.isFolerOrCoursewareGroup())) {
            return;
        }

        addCustomShare(new CopyLinkToClipBoard());
    }

    /**
     *
     * @param message      说什么话
     * @param imagePath    封面
     * @param userName     用户名 介绍者
     * @param contentType  资源类型
     * @param typeName     资源类型 说什么 作品、录音
     * @param isCourseware 是否是课件
     * @param countKey     更新多少数量的key
     */
    public ShareStory(List<ShareParamter> paramters, String message, String imagePath, String userName, eContentType contentType, String typeName, boolean isCourseware, String countKey) {
        // Unlike the first constructor, this one leaves mAgcType unset, so init never swaps
        // typeName for the music or course string here.
        mShareParamters = paramters;
        if (mShareParamters != null && mShareParamters.size() == 1) {
            ShareParamter paramter = mShareParamters.get(0);
            mContentId = paramter.mContentId;
            mContentType = paramter.mContentType;
        }
        init(message, imagePath, userName, contentType, typeName, isCourseware, countKey);
    }

    public ShareStory(String contentId, String message, String imagePath, String userName, eContentType contentType, String typeName, String countKey) {
        // Delegates with isCourseware false, which selects the non-courseware templates in init.
        this(contentId, message, imagePath, userName, contentType, typeName, false, countKey);
    }

    /**
     * @param contentId    资源id
     * @param message      说什么话
     * @param imagePath    封面
     * @param userName     用户名 介绍者
     * @param contentType  资源类型
     * @param typeName     资源类型 说什么 作品、录音
     * @param isCourseware 是否是课件
     * @param countKey     更新多少数量的key
     */
    public ShareStory(String contentId, String message, String imagePath, String userName, eContentType contentType, String typeName, boolean isCourseware, String countKey) {
        // The type and id must be set before init, because init builds the ShareUrlArgu and
        // UpdateShareCount from these fields.
        mContentType = contentType;
        mContentId = contentId;
        init(message, imagePath, userName, contentType, typeName, isCourseware, countKey);
    }

    /**
     * 课件
     *
     * @param agcType {@link eAgcType}
     */
    public ShareStory(String contentId, String message, String imagePath, String userName, eContentType contentType, String typeName, boolean isCourseware, String countKey, eAgcType agcType) {
        mContentType = contentType;
        mContentId = contentId;
        // Setting mAgcType before init lets a music_score or tutorial type replace typeName in the
        // title and body.
        mAgcType = agcType;
        init(message, imagePath, userName, contentType, typeName, isCourseware, countKey);
    }

    private String initCustomShare(String message, eContentType contentType) {
        // The message must be a format pattern that takes four values in this order: institution
        // code, mContentId, the content type's string form, and the current user id.
        return String.format(message, Global.common.config.institutionCode, mContentId, contentType.toString(), Global.user.profile.userId);
    }

    /**
     * @param message      说什么话
     * @param imagePath    封面
     * @param userName     用户名 介绍者
     * @param contentType  资源类型
     * @param typeName     资源类型 说什么 作品、录音
     * @param isCourseware 是否是课件
     * @param countKey     更新多少数量的key
     */
    private void init(String message, String imagePath, String userName, eContentType contentType, String typeName, boolean isCourseware, String countKey) {
        mMessage = message;
        mImageUrl = imagePath;
        // Keeps the unformatted message, while mMessage is overwritten below with the formatted
        // body.
        mLessonTitle = message;

        MyProfile profile = Global.user.profile;
        String asrName = "";
        // Only a null userName falls back to the profile: the nickname first, then the username.
        if (userName == null) {
            if (profile.nickname != null)
                asrName = profile.nickname;
            else
                asrName = profile.username;
        } else {
            asrName = userName;
        }
        String adName = null;
        if (Global.user.adInst != null) {
            adName = Global.user.adInst.title;
        }

        eContentType educontentType = contentType;
        // Explanation types use the courseshow templates, which ignore isCourseware and mAgcType.
        // All other types use the product templates below.
        if (educontentType == eContentType.EduShow || educontentType == eContentType.AgcShow) {
            if (adName != null && !adName.isEmpty()) {
                mTitle = String.format(SkinResourcesUtils.getString(R.string.description_share_courseshow_enq_3s), adName, asrName, message);
            } else {
                mTitle = String.format(SkinResourcesUtils.getString(R.string.description_share_courseshow_enq_2s), asrName, message);
            }
            mMessage = String.format(SkinResourcesUtils.getString(R.string.message_share_explain), asrName, message, typeName);
        } else {
            if (adName != null && !adName.isEmpty()) {
                // The typeName override applies only when an institution title exists, and it also
                // reaches mMessage at the end of this branch. For example, with adName "X" and
                // mAgcType music_score, typeName becomes the description_music string and the 4s
                // template receives X, asrName, that string and message.
                if (mAgcType == eAgcType.music_score) {
                    typeName = SkinResourcesUtils.getString(R.string.description_music);
                } else if (mAgcType == eAgcType.tutorial) {
                    typeName = SkinResourcesUtils.getString(R.string.description_course);
                }
                mTitle = String.format(SkinResourcesUtils.getString(isCourseware ? R.string.description_share_product_enq_4s_tea : R.string.description_share_product_enq_4s), adName, asrName, typeName, message);
            } else {
                mTitle = String.format(SkinResourcesUtils.getString(isCourseware ? R.string.description_share_product_enq_2s_tea : R.string.description_share_product_enq_2s), asrName, message);
            }
            mMessage = String.format(SkinResourcesUtils.getString(isCourseware ? R.string.message_share_courseware : R.string.message_share_production), asrName, message, typeName);
        }

        // mImageUrl always keeps the given path, but the logo is used as the local image only when
        // no path was passed.
        if (TextUtils.isEmpty(imagePath))
            mImagePath = Global.var.logoPath;

        // The count updater uses the contentType argument, while the URL argument uses the
        // mContentType field. The two can differ when a constructor sets the field from a single
        // list item.
        mUpdateShareCount = new UpdateShareCount(contentType, mContentId, countKey);
        mShareUrlArgu = new ShareUrlArgu(mContentId, mContentType, eShareUrlType.content_share);
    }

    /**
     * 私有化的 去共享到学校
     */
    public void toSchoolStore() {
        // Adds a target only when the subject config enables school courseware; otherwise the call
        // does nothing.
        if (Global.subjectConfig.hasSchoolCourseWare) {
            addCustomShare(new ShareContentToSchoolStore(mContentId, mContentType, true));
        }
    }

    /**
     * 课件多选 共享
     */
    public void multiToSchoolStore() {
        if (Global.subjectConfig.hasSchoolCourseWare) {
            addCustomShare(new ShareContentToSchoolStore(mShareParamters, true));
        }
    }

    private boolean isShareToClass() {
        // Sharing to a class is offered unless the subject config is in attainment style, and
        // every class-share method below checks this first.
        boolean shareToClass = !Global.subjectConfig.isAttainmentStyle();
        return shareToClass;
    }

    /**
     * 共享到班级
     */
    public void addShareToGroup() {
        // The list-based class share works only when an item list exists. It passes mAgcType along
        // with all items.
        if (mShareParamters != null) {
            if (isShareToClass())
                addCustomShare(new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), null, null, mShareParamters, mAgcType));
        }
    }

    /**
     * 共享讲解到班级
     */
    public void addShareShowToGroup() {
        if (!isShareToClass())
            return;
        addCustomShare(new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), eContentType.EduShow, mContentId, mLessonTitle));
    }

    /**
     * 共享作业到班级
     */
    public void addShareAgcToGroup() {
        if (!isShareToClass())
            return;
        addCustomShare(new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), eContentType.Agc, mContentId, mLessonTitle, mAgcType));
    }

    /**
     * 共享配音到班级
     */
    public void addShareDubbingToGroup() {
        if (!isShareToClass())
            return;
        addCustomShare(new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), eContentType.Dubbing, mContentId, mLessonTitle));
    }

    /**
     * 讲解 的sync
     */
    public void addShareRecordShowToLesson(String activityId, eContentType activityType) {
        // Nothing is added unless both the lesson activity id and its type are given.
        if (activityId != null && activityType != null) {
            addCustomShare(new ShareContentToPublic(SkinResourcesUtils.getString(R.string.description_tbdyw), activityId, activityType, mLessonTitle, eContentType.EduShow, mContentId, null));
        }
    }

    /**
     * 共享作业讲解到班级
     */
    public void addShareAgcShowToGroup() {
        if (!isShareToClass())
            return;
        addCustomShare(new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), eContentType.AgcShow, mContentId, mLessonTitle));
    }

    /**
     * 作业讲解 的sync
     */
    public void addShareAgcShowToLesson(String activityId, eContentType activityType, String agcShowId) {
        if (activityId != null && activityType != null) {
            // Here agcShowId is the shared content, and mContentId is passed after it.
            addCustomShare(new ShareContentToPublic(SkinResourcesUtils.getString(R.string.description_tbdyw), activityId, activityType, mLessonTitle, eContentType.AgcShow, agcShowId, mContentId));
        }
    }

    /**
     * 作业 的sync
     */
    public void syncshow2Lesson(String activityId, eContentType activityType, String agcShowId) {
        // Unlike the other sync methods, this one does not check activityId or activityType for
        // null before adding the target.
        addCustomShare(new ShareContentToPublic(SkinResourcesUtils.getString(R.string.description_tbdyw), activityId, activityType, mLessonTitle, eContentType.Agc, agcShowId));
    }

    /**
     * 共享到班级
     *
     * @param contentType 资源类型
     */
    public void addShareToGroup(eContentType contentType) {
        if (!isShareToClass())
            return;
        addCustomShare(new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), contentType, mContentId, mLessonTitle, mAgcType));
    }

    /**
     * 共享到班级
     *
     * @param contentType 资源类型
     */
    public void addShareToGroup(eContentType contentType, eShareGroupType groupType) {
        if (!isShareToClass())
            return;
        addCustomShare(new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), contentType, mContentId, mLessonTitle, mAgcType, groupType));
    }

    /**
     * 共享细品到资源平台
     */
    public void addShareCreationToBookArea() {
        // Wraps only the single id and title, so a multi-item list is not used here.
        addCustomShare(new ShareBookToArea(new ShareParamter(mContentId, mLessonTitle, mContentType)));
    }

    public void addShareAgcToUser() {
        ShareParamter shareParamter = new ShareParamter(mContentId, mLessonTitle, mContentType);
        addCustomShare(new ShareContentToFriend(SkinResourcesUtils.getString(R.string.description_hyls), shareParamter, true, true, true));
    }

    /**
     * 共享到学校资源
     */
    public void addshareMaterialToSchool() {
        // With no list, a one-item list is built from the single id and kept in mContentId's place
        // as mShareParamters. Later calls such as addShareToUser or setmShareParamsCategoryType
        // then see and reuse that list. With neither a list nor an id, nothing is added.
        if (mShareParamters == null) {
            if (mContentId == null)
                return;
            ShareParamter shareParamter = new ShareParamter(mContentId, mLessonTitle, mContentType, mAgcType);
            mShareParamters = new ArrayList<>();
            mShareParamters.add(shareParamter);
        }
        addCustomShare(new ShareMyMaterialToSchool(mShareParamters));
    }

    /**
     * 共享到学校资源
     */
    public void addshareCourseToSchool() {
        // Uses the same lazy one-item list as addshareMaterialToSchool, so whichever method runs
        // first creates the list that the other one reuses.
        if (mShareParamters == null) {
            if (mContentId == null)
                return;
            ShareParamter shareParamter = new ShareParamter(mContentId, mLessonTitle, mContentType, mAgcType);
            mShareParamters = new ArrayList<>();
            mShareParamters.add(shareParamter);
        }
        addCustomShare(new ShareMyCourseToSchool(mShareParamters));
    }

    /**
     * 分享到我的老师或同学
     */
    public void addShareToUser(boolean showTeacher, boolean showStudent) {
        if (mShareParamters == null)
            return;

        // The title depends on the flags. Teacher only gives description_h_you, student only or
        // neither gives description_l_shi, and both give description_hyls.
        String title = showTeacher ? SkinResourcesUtils.getString(R.string.description_h_you) : SkinResourcesUtils.getString(R.string.description_l_shi);
        title = showTeacher && showStudent ? SkinResourcesUtils.getString(R.string.description_hyls) : title;
        addCustomShare(new ShareContentToFriend(title, null, mShareParamters, showTeacher, showStudent, true));
    }

    /**
     * 分享到资源平台
     */
    public void addShareToBookArea() {
        // The resource-platform share for a list needs an item list and adds nothing without one.
        if (mShareParamters == null)
            return;
        addCustomShare(new ShareBookToArea(mShareParamters));
    }

    /**
     * 设置shareparamts的参数 但不限于视频与课件
     * @param categoryType {@link eCategoryType}
     */
    public void setmShareParamsCategoryType(eCategoryType categoryType) {
        // Changes the items in place, so the caller's ShareParamter objects in the list passed to
        // a constructor are updated as well.
        if (mShareParamters != null) {
            for (ShareParamter paramter: mShareParamters) {
                paramter.categoryType = categoryType;
            }
        }
    }

    public void addShareToRecordShow() {

    }
}
