/*
 * Builds the share content for a lesson: a title naming the sharing user and, when set, the
 * institution brand; the lesson title as message; a cover image URL; a share-count updater; and
 * optionally extra custom share targets. Each constructor derives the same fields, either from a
 * Lesson object or from loose ids and names. The third constructor takes the custom share entries
 * from the caller instead of the fixed share-to-class one. getShareUrl reuses the single
 * ShareUrlArgu built in the constructor, setting its platform on each call before passing it to
 * the inherited initCustomShare.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.share;

import android.app.Activity;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ShareUrlArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eShareUrlType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.BASE64;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.UpdateShareCount;

import java.net.URLEncoder;
import java.util.List;

public class ShareLesson extends ShareBase{

    /**
     * des is a format string with three slots, filled in order with the institution code from
     * config, param and the current user id.
     */
    public String formShareUrl(String des, String param){
        return String.format(des, Global.common.config.institutionCode, param, Global.user.profile.userId);
    }

    /**
     * Built once per instance from the lesson id, content type and the lesson share URL type; only
     * its platform changes between getShareUrl calls.
     */
    private final ShareUrlArgu mShareUrlArgu;
    @Override
    public void getShareUrl(Activity context, String platform, final iGetShareUrl iGetShareUrl) {
        // The platform is reset on the shared argument object before each request, so the URL is
        // built for the platform of this call.
        mShareUrlArgu.resetPlatform(platform);
        initCustomShare(context, mShareUrlArgu, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                // Only the success flag is passed on to the caller.
                iGetShareUrl.onFinish(success);
            }
        });
    }

    @Override
    public void initCustomShare() {

    }

    public ShareLesson(Lesson lesson, boolean shareToClass) {

        // The content type comes from the lesson here, while the other two constructors fix it as
        // EduLesson.
        mShareUrlArgu = new ShareUrlArgu(lesson.getLessonId(), lesson.getContentType(), eShareUrlType.lesson_share);

        String text = String.format("%s,%s", Global.user.profile.userId, lesson.getLessonId());
        String encodeString = BASE64.encode(text);
        String code = String.format("L%sS", URLEncoder.encode(encodeString));

        // The brand is the title of the user's institution when one is set. The nickname falls
        // back to the username only when the nickname is null, not when it is empty.
        String brand = (Global.user.adInst != null) ? Global.user.adInst.title : null;
        String nickname = (Global.user.profile.nickname != null) ? Global.user.profile.nickname : Global.user.profile.username;
        String title = (lesson != null) ? lesson.getTitle() : null;
        // With no brand, or an empty one, the two-slot format gets nickname and title. With a
        // non-empty brand, the three-slot format gets brand, nickname and title.
        if (brand == null || brand.isEmpty())
            mTitle = String.format(SkinResourcesUtils.getString(R.string.description_share_lesson_enq_2s), nickname, title);
        else
            mTitle = String.format(SkinResourcesUtils.getString(R.string.description_share_lesson_enq_3s), brand, nickname, title);

        mMessage = lesson.getTitle();

        mImagePath = null;

        mImageUrl = lesson.getCoverUrl();

        // When shareToClass is set, a share-to-class entry for this lesson, typed EduLesson, is
        // added to the custom share targets.
        if (shareToClass){
            iCustomShare shareLesson = new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), eContentType.EduLesson, lesson.getLessonId(), lesson.getTitle());
            addCustomShare(shareLesson);
        }


        // Creates the share-count updater from the lesson's media id and lesson id.
        mUpdateShareCount = new UpdateShareCount(lesson.getMediaId(), lesson.getLessonId());
    }

    public ShareLesson(String mediaId, String lessonId, String name, String imageUrl, boolean shareToClass) {

        mShareUrlArgu = new ShareUrlArgu(lessonId, eContentType.EduLesson, eShareUrlType.lesson_share);
        String text = String.format("%s,%s", Global.user.profile.userId, lessonId);
        String encodeString = BASE64.encode(text);
        String code = String.format("L%sS", URLEncoder.encode(encodeString));

        String brand = (Global.user.adInst != null) ? Global.user.adInst.title : null;
        String nickname = (Global.user.profile.nickname != null) ? Global.user.profile.nickname : Global.user.profile.username;
        // name serves both as the title slot in mTitle and as the message.
        String title = name;
        if (brand == null || brand.isEmpty())
            mTitle = String.format(SkinResourcesUtils.getString(R.string.description_share_lesson_enq_2s), nickname, title);
        else
            mTitle = String.format(SkinResourcesUtils.getString(R.string.description_share_lesson_enq_3s), brand, nickname, title);

        mMessage = name;

        mImagePath = null;

        mImageUrl = imageUrl;

        if (shareToClass){
            iCustomShare shareLesson = new ShareContentToClass(SkinResourcesUtils.getString(R.string.description_b_ji_ban), eContentType.EduLesson, lessonId, name);
            addCustomShare(shareLesson);
        }


        mUpdateShareCount = new UpdateShareCount(mediaId, lessonId);
    }

    /**
     * Sets the same fields as the previous constructor, but takes the custom share targets from
     * customShareList in its order; a null list adds none.
     */
    public ShareLesson(String mediaId, String lessonId, String name, String imageUrl, List<iCustomShare> customShareList) {

        mShareUrlArgu = new ShareUrlArgu(lessonId, eContentType.EduLesson, eShareUrlType.lesson_share);
        String text = String.format("%s,%s", Global.user.profile.userId, lessonId);
        String encodeString = BASE64.encode(text);
        String code = String.format("L%sS", URLEncoder.encode(encodeString));

        String brand = (Global.user.adInst != null) ? Global.user.adInst.title : null;
        String nickname = (Global.user.profile.nickname != null) ? Global.user.profile.nickname : Global.user.profile.username;
        String title = name;
        if (brand == null || brand.isEmpty())
            mTitle = String.format(SkinResourcesUtils.getString(R.string.description_share_lesson_enq_2s), nickname, title);
        else
            mTitle = String.format(SkinResourcesUtils.getString(R.string.description_share_lesson_enq_3s), brand, nickname, title);

        mMessage = name;

        mImagePath = null;

        mImageUrl = imageUrl;

        if (customShareList != null){
            for (iCustomShare customShare : customShareList){
                addCustomShare(customShare);
            }
        }

        mUpdateShareCount = new UpdateShareCount(mediaId, lessonId);
    }
}
