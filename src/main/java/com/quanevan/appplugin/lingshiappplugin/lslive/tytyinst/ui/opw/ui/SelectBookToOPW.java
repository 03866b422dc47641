/*
 * Holds the content picked through the lesson-selection screens in a Parameter and turns it into
 * Paper objects. A Parameter goes to SelectLessonsActivity in the launch intent as the listener
 * creator, and its create method builds a SelectBookToOPW bound to that Parameter and the current
 * ActivityForResult. The share and lesson callbacks write into that shared Parameter, and each
 * reports through the iAsyncCallListener it receives. When a launched screen returns RESULT_OK, or
 * resultFromIntent runs, the Parameter is replaced by one read from the intent.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.ChaptersResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SimpleLessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectBookActivity_H;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonsActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectSharesListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles both the book/media picking path, which launches another screen, and the direct
 * share/lesson picking path, which only updates mParameter.
 */
public class SelectBookToOPW implements iSelectContentListener, iSelectMediaListener, iSelectLessonListener, iSelectSharesListener {

    /**
     * Cached by resultListener and cleared at the start of each onSelectBook call, so one call's
     * registrations all wrap that call's asyncCallListener.
     */
    private ActivityForResult.ResultListener mResultListener;

    /**
     * Replaced as a whole on RESULT_OK or in resultFromIntent, so code still holding the old
     * object will not see later selections.
     */
    private Parameter mParameter;
    private ActivityForResult mActivityForResult;
    private BaseActivity mActivity;

    /**
     * The returned Parameter starts with no lesson, share or courseLesson set.
     */
    public static iActivityListenerCreator<iSelectLessonListener> creator() {
        return new Parameter();
    }

    /**
     * Only reachable through Parameter.create; the cast requires the hosting activity to be a
     * BaseActivity, or it throws ClassCastException.
     */
    private SelectBookToOPW(ActivityForResult activityForResult, Parameter parameter) {
        mParameter = parameter;
        mActivityForResult = activityForResult;
        mActivity = (BaseActivity)activityForResult.getActivity();
    }


    @Override
    public boolean onSelectBook(SelectBookParameter parameter, iAsyncCallListener asyncCallListener) {

        // Without this reset, the two resultListener calls below could return a listener built for
        // an earlier asyncCallListener.
        mResultListener = null;
        Intent intent = new Intent(mActivity, SelectLessonsActivity.class);
        intent.putExtra("isDialogStyle", parameter.isDialogStyle);
        intent.putExtra("mediaId", parameter.mediaId);
        if (parameter.voiceAssessType != null) {
            intent.putExtra("kVoiceAssessType", String.valueOf(parameter.voiceAssessType));
        }
        // When the hosting screen was opened with a live type, the listener is also stored in the
        // static map under this activity's class name, and that name is sent along. The live type
        // is forwarded even when it is null or empty.
        String liveType = mActivity.getIntent().getStringExtra("from_live_type");
        if (!TextUtils.isEmpty(liveType)) {
            SelectBookActivity_H.mResultListenerHashMap.put(mActivity.getClass().getName(), resultListener(asyncCallListener));
            intent.putExtra("from_activity_name", mActivity.getClass().getName());
        }
        intent.putExtra("from_live_type", liveType);
        if (parameter.bookType != null) {
            intent.putExtra("bookType", String.valueOf(parameter.bookType));
        }
        // The current Parameter, with any earlier selection, travels with the intent as the
        // listener creator.
        intent.putExtra("kActivityLisstenerCreator", mParameter);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Returns false right after launching; the outcome arrives later through the result
        // listener.
        mActivity.startActivityForResult(intent, resultListener(asyncCallListener));
        return false;
    }
    private ActivityForResult.ResultListener resultListener(iAsyncCallListener asyncCallListener) {

        // Within one onSelectBook call the cached listener is reused, so every registration
        // notifies the same asyncCallListener.
        if (mResultListener != null) {
            return mResultListener;
        }
        // On RESULT_OK the selection is taken from the result intent; any other code, for example
        // a cancel, keeps mParameter unchanged and reports false.
        mResultListener = (resultCode, intent) -> {
            if (resultCode == Activity.RESULT_OK) {
                mParameter = KidsUtils.resultFromIntent(intent, Parameter.class);
            }
            asyncCallListener.onFinish(resultCode == Activity.RESULT_OK);
        };
        return mResultListener;
    }

    @Override
    public boolean onSelectMedia(SMedia sMedia, iAsyncCallListener asyncCallListener) {
        // The media is converted into a book parameter and follows the same launch path; its
        // return value is dropped.
        onSelectBook(SelectBookParameter.createParameter(sMedia), asyncCallListener);
        return false;
    }

    @Override
    public boolean onSelectShare(SShare sShare, iAsyncCallListener asyncCallListener) {

        // An accepted share replaces any lesson, so toPapers then yields only the share. A
        // rejected share leaves mParameter untouched and reports false.
        boolean canSelect = canSelectShare(sShare);
        if (canSelect) {
            mParameter.share = sShare;
            if (mParameter.lesson != null) {
                mParameter.lesson = null;
            }
        }
        asyncCallListener.onFinish(canSelect);

        return false;
    }

    private boolean canSelectShare(SShare sShare) {
        // AgcShow is always rejected; Dubbing is rejected only when hasDubbing is set, so a
        // Dubbing share without it passes. A null share passes and can be stored.
        if (sShare != null
                && (sShare.contentType == eContentType.AgcShow
                    || (sShare.hasDubbing && sShare.contentType == eContentType.Dubbing))) {

            ToastUtils.toastLong(mActivityForResult.getActivity(), R.string.message_tst_not_support_this_type);

            return false;
        }
        return true;
    }

    @Override
    public boolean onSelectShareBook(SShare sShare, iAsyncCallListener asyncCallListener) {

        // Agc shares skip the book screen: the share becomes a single lesson, selected as index 0
        // of a total of 1 with SelectType.Def, which clears any stored share.
        if (sShare.contentType == eContentType.Agc) {

            if (canSelectShare(sShare)) {

                onSelectLesson(sShare.toAgcSimpleLesson(), SelectType.Def, 0, 1, asyncCallListener);
            }
            return false;
        }
        // In these rejecting branches only a toast is shown; asyncCallListener is not called.
        if (sShare.contentType == eContentType.EduShow
                || sShare.contentType == eContentType.AgcShow
                || sShare.contentType == eContentType.EduStory) {

            ToastUtils.toastLong(mActivityForResult.getActivity(), R.string.message_tst_not_support_this_type);
            return false;
        }
        if (sShare.contentType == eContentType.Dubbing) {

            ToastUtils.toastLong(mActivityForResult.getActivity(), R.string.message_tst_not_support_this_type);
            return false;
        }

        // Multi-lesson shares, shares with no book type and plain books go to the picker screen.
        // For example, lessonCount 3 goes to the picker, while lessonCount 1 with a non-book type
        // loads its first lesson directly.
        if (sShare.lessonCount > 1 || sShare.bookType == null || sShare.bookType == eBookType.book) {

            return onSelectBook(SelectBookParameter.createParameter(sShare), asyncCallListener);
        }
        onSelectSingleBook(sShare, asyncCallListener);
        return false;
    }

    /**
     * This fetches up to 100 chapters and takes the first, then up to 100 lessons of that chapter
     * and takes the first. If either list is empty, asyncCallListener reports false.
     */
    private void onSelectSingleBook(SShare sShare, iAsyncCallListener asyncCallListener) {
        // The request is addressed using the share's domain and serverId.
        ServiceParam serviceParam = BookUtils.getSafeServiceParam(sShare.domain, sShare.serverId);
        DCPService.lessonService.getChapters(serviceParam, sShare.mediaId, 0, 100, new onServiceListener<ChaptersResponse>() {
            @Override
            public void onFinish(ChaptersResponse response, Exception e) {

                // Processing goes on only when the response check passes; otherwise nothing
                // further happens here.
                if (ServiceUtils.checkServiceResponse(mActivity, response, e, SkinResourcesUtils.getString(R.string.message_tst_hqnrzjlb))) {
                    if (response.chapters == null || response.chapters.size() == 0) {
                        asyncCallListener.onFinish(false);
                        return;
                    }
                    String chapterId = response.chapters.get(0).chapterId;
                    DCPService.lessonService.getSimpleLessonsInCapter(chapterId, null, 0, 100, new onServiceListener<SimpleLessonResponse>() {
                        @Override
                        public void onFinish(SimpleLessonResponse response, Exception e) {

                            if (ServiceUtils.checkServiceResponse(mActivity, response, e, SkinResourcesUtils.getString(R.string.message_tst_get_content))) {

                                // The lesson takes the share's bookType. Unlike onSelectLesson,
                                // this path leaves share and selectType as they were.
                                if (response.simpleLessons.size() > 0) {
                                    SSimpleLesson mediaLesson = response.simpleLessons.get(0);
                                    mParameter.lesson = mediaLesson;
                                    mParameter.lesson.bookType = sShare.bookType;
                                    asyncCallListener.onFinish(true);
                                } else {
                                    asyncCallListener.onFinish(false);
                                }
                            } else {
                                // A failed lesson request is only logged here; asyncCallListener
                                // is not called on this path.
                                LSLogUtils.smartClassroom("选择内容，API返回失败, " + (e != null ? e.getMessage() : ""));
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Empty: list selection of shares is not handled, and the listener is never called.
     */
    @Override
    public void onSelectShares(List<SShare> list, iAsyncCallListener asyncCallListener) {

    }

    /**
     * Empty: multi-lesson selection is not handled, and the listener is never called.
     */
    @Override
    public void onSelectLessons(List<SSimpleLesson> list, int index, iAsyncCallListener asyncCallListener) {

    }

    @Override
    public void onSelectLesson(SSimpleLesson sSimpleLesson, SelectType selectType, int index, int Total, iAsyncCallListener asyncCallListener) {

        // This sets the lesson and clears any share picked earlier, so only the lesson is set.
        mParameter.lesson = sSimpleLesson;
        // The listener is optional here because selectLesson passes null.
        mParameter.share = null;
        mParameter.selectType = selectType;
        if (asyncCallListener != null) {
            asyncCallListener.onFinish(true);
        }
    }

    /**
     * Always true, so canSelectLesson with a listener always reports true.
     */
    private boolean canSelectLesson(SSimpleLesson sSimpleLesson) {
        return true;
    }

    @Override
    public eShowSelectType showSelectType() {
        // Returns null; together with selectAll, batchSubmit and isAfterSelectedFinish returning
        // false, this leaves those choices to the caller.
        return null;
    }

    @Override
    public boolean selectAll() {
        return false;
    }

    @Override
    public void resetSelect() {

    }

    @Override
    public boolean batchSubmit() {
        return false;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    @Override
    public void resultFromIntent(Intent intent) {
        // Restores the selection that resultToIntent wrote, replacing the current Parameter.
        mParameter = KidsUtils.resultFromIntent(intent, Parameter.class);
    }

    @Override
    public void resultToIntent(Intent intent) {
        // Writes the current Parameter into the intent, paired with resultFromIntent.
        KidsUtils.resultToIntent(intent, mParameter);
    }

    @Override
    public void canSelectLesson(SSimpleLesson sSimpleLesson, int index, iAsyncCallListener asyncCallListener) {
        // Reports the result at once through the listener; no request is made.
        asyncCallListener.onFinish(canSelectLesson(sSimpleLesson));
    }

    @Override
    public void selectLesson(SSimpleLesson sSimpleLesson, int index) {

        // Direct selection reuses onSelectLesson with no listener and a total of 1, clearing any
        // stored share.
        onSelectLesson(sSimpleLesson, SelectType.Def, index, 1, null);
    }

    @Override
    public void selectLessons(SSimpleLesson sSimpleLesson, int index) {

    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> map) {

    }

    @Override
    public boolean canMultiSelect() {
        // Only one item is picked at a time, while canSelectType still allows a SelectType to be
        // chosen.
        return false;
    }

    @Override
    public boolean canSelectType() {
        return true;
    }

    @Override
    public void setPageable(boolean pageable) {

    }

    /**
     * Serves both as the stored selection and as the creator that builds the listener bound to it.
     */
    public static class Parameter implements iActivityListenerCreator<iSelectLessonListener> {

        public SSimpleLesson lesson;
        public SelectType selectType;
        public SShare share;
        /**
         * Nothing in this class assigns it; toPapers includes it only when another caller has set
         * it.
         */
        public CourseBookListResponse.Units.CourseLesson courseLesson;

        @Override
        public iSelectLessonListener create(ActivityForResult activityForResult) {
            return new SelectBookToOPW (activityForResult, this);
        }
        /**
         * Adds a paper for each non-null field in the order lesson, share, courseLesson, so the
         * list holds zero to three papers. With nothing selected it is empty; after
         * onSelectLesson, with share cleared, it holds one lesson paper unless courseLesson is
         * set.
         */
        public List<Paper> toPapers() {
            List<Paper> papers = new ArrayList<Paper>();
            if (lesson != null) {
                papers.add(lesson.toPaper());
            }
            if (share != null) {
                papers.add(share.toPaper());
            }
            if (courseLesson != null) {
                papers.add(courseLesson.toPaper());
            }
            return papers;
        }
    }
}
