/*
 * Turns a tap on a book, share or lesson into a single chosen item, kept in a Parameter object
 * that can be carried through intents. Parameter is both the saved state and the factory:
 * creator() makes one, the caller passes it on, and create() wraps it with an ActivityForResult,
 * so the new listener and the factory share one state object. onSelectBook opens
 * SelectLessonsActivity and hands it that same Parameter. When that screen returns, the cached
 * result listener either reloads mParameter from the result intent or clears the course record,
 * then reports to the latest callback. The select methods write the chosen share or lesson into
 * mParameter, and resultToIntent and resultFromIntent copy it between activities through
 * KidsUtils.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SCourseBookRecord;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.BookUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectSharesListener;

import java.util.List;
import java.util.Map;

/**
 * Single-select listener for picking content for an online live session. canMultiSelect,
 * canSelectType and selectAll return false, and the batch hooks only log or do nothing.
 */
public class SelectBookToOnlineLive implements iSelectContentListener, iSelectMediaListener, iSelectLessonListener, iSelectSharesListener {

    /**
     * Not final because a successful result replaces this object with the Parameter read back from
     * the returned intent. The object passed to create() is only the starting state.
     */
    private Parameter mParameter;
    private final BaseActivity mActivity;
    private final ActivityForResult mActivityForResult;
    /**
     * Built once, on the first call to resultListener, and reused after that.
     */
    private ActivityForResult.ResultListener mResultListener;
    /**
     * Overwritten on each resultListener call. The cached lambda reads this field when the result
     * arrives, so only the callback from the latest call is notified.
     */
    private iAsyncCallListener mAsyncCallListener;

    /**
     * The returned Parameter goes to the hosting screen as a creator. That screen calls create()
     * to get a listener bound to this same Parameter.
     */
    public static iActivityListenerCreator<iSelectLessonListener> creator(boolean batchSubmit) {
        return new Parameter(batchSubmit);
    }

    private SelectBookToOnlineLive(ActivityForResult activityForResult, Parameter param) {
        mParameter = param;
        mActivityForResult = activityForResult;
        // The hosting activity must be a BaseActivity, otherwise the cast throws
        // ClassCastException.
        mActivity = (BaseActivity) activityForResult.getActivity();
    }

    @Override
    public void setSCourseBookRecord(SCourseBookRecord courseBookRecord) {
        // Stored for later use: onSelectBook uses it to preselect a chapter and lesson, and
        // onSelectLesson uses it to carry the page index forward.
        mParameter.mCourseBookRecord = courseBookRecord;
    }

    @Override
    public void resetSelect() {  }

    @Override
    public boolean canMultiSelect() {
        return false;
    }

    /**
     * Opens the lesson list as a dialog-style activity and always returns false. The real outcome
     * reaches iAsyncCallListener later, through the result listener, when that activity finishes.
     */
    @Override
    public boolean onSelectBook(SelectBookParameter parameter, iAsyncCallListener iAsyncCallListener) {
        Intent intent = new Intent(mActivity,SelectLessonsActivity.class);
        intent.putExtra("isDialogStyle", true);
        String fromLiveMode = mActivity.getIntent().getStringExtra("from_live_type");
        // The listener is also placed in SelectBookActivity_H's static map, keyed by this
        // activity's class name, only when this activity was started with a non-empty
        // from_live_type. The name is passed in the extras so the lesson screen can find the
        // listener.
        if (!TextUtils.isEmpty(fromLiveMode)) {
            SelectBookActivity_H.mResultListenerHashMap.put(mActivity.getClass().getName(), resultListener(iAsyncCallListener));
            intent.putExtra("from_activity_name", mActivity.getClass().getName());
        }
        // Forwarded even when it is null or empty, so the extra is always present on the new
        // intent.
        intent.putExtra("from_live_type", fromLiveMode);
        intent.putExtra("mediaId", parameter.mediaId);
        // The lesson screen preselects a position only if a non-empty record exists and the
        // learning tag is shown. Otherwise empty strings are sent, so both keys are still set.
        if (mParameter.mCourseBookRecord != null && !SCourseBookRecord.isEmptyRecord(mParameter.mCourseBookRecord) && mParameter.isShowLearningTag) {
            intent.putExtra("chapterId", mParameter.mCourseBookRecord.chapterId);
            intent.putExtra("lessonId", mParameter.mCourseBookRecord.lessonId);
        } else {
            intent.putExtra("chapterId", "");
            intent.putExtra("lessonId", "");
        }
        if (parameter.voiceAssessType != null) {
            intent.putExtra("kVoiceAssessType", String.valueOf(parameter.voiceAssessType));
        }
        // Passes mParameter itself as the creator, so the lesson screen builds its own instance of
        // this class on the same state.
        intent.putExtra("kActivityLisstenerCreator", mParameter);
        intent.putExtra("kServiceParam", parameter.serviceParam);
        //讲解和试题
        if (parameter.teachingMaterialInfoList != null && parameter.teachingMaterialInfoList.size() > 0) {
            intent.putExtra("kPageDataRequesterCreator", SelectLessonPageDataRequesterForExam.creator(parameter.mediaId, parameter.teachingMaterialInfoList, parameter.alias));
        }
        // Both branches can run. This one is written second and replaces the exam-material
        // requester. For example, with a non-empty material list and a non-empty categoryId, the
        // category-based requester is the one used.
        if (!TextUtils.isEmpty(parameter.categoryId)) {
            intent.putExtra("kPageDataRequesterCreator", SelectLessonPageDataRequesterForExam.creator(parameter.categoryId, parameter.seriesId, parameter.moduleType));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Calling resultListener again returns the same cached instance, so the map entry and this
        // call share one listener.
        mActivity.startActivityForResult(intent, this.resultListener(iAsyncCallListener));
        return false;
    }

    /**
     * The listener is built once and cached. The iAsyncCallListener from the latest call is
     * notified, and the static map and startActivityForResult both hold this same instance.
     */
    private ActivityForResult.ResultListener resultListener(iAsyncCallListener listener){
        mAsyncCallListener = listener;
        if (mResultListener != null) {
            return mResultListener;
        }
       // On RESULT_OK, the whole selection is replaced by the Parameter in the returned intent. On
       // any other code, the current selection is kept but the course record is dropped, so a
       // later onSelectBook will not preselect a lesson. The callback receives true only for
       // RESULT_OK.
       return mResultListener = (resultCode, data) -> {
            LSLogUtils.e("SelectBookToOnlineLive resultListener");
            LSLogUtils.e("resultCode ： " + resultCode);

            if (resultCode == Activity.RESULT_OK) {
                mParameter = KidsUtils.resultFromIntent(data, Parameter.class);
            } else {
                mParameter.mCourseBookRecord = null;
            }
            mAsyncCallListener.onFinish(resultCode == Activity.RESULT_OK);
        };
    }

    @Override
    public void resultFromIntent(Intent data) {
        // resultToIntent and resultFromIntent are used on either side of an activity hop: one
        // writes the current mParameter into the intent, the other reads it back.
        mParameter = KidsUtils.resultFromIntent(data, Parameter.class);
    }

    @Override
    public void resultToIntent(Intent data) {
        KidsUtils.resultToIntent(data, mParameter);
    }

    @Override
    public boolean onSelectMedia(SMedia media, iAsyncCallListener iAsyncCallListener) {
        // The media is converted into a SelectBookParameter and goes through the same launch path.
        // This method returns false whatever onSelectBook decides.
        this.onSelectBook(SelectBookParameter.createParameter(media),iAsyncCallListener);
        return false;
    }

    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener iAsyncCallListener) {
        // If the share is allowed, it replaces any previously chosen lesson, so the share alone is
        // the selection. The callback receives canSelect in both cases, including after the
        // rejection toast.
        boolean canSelect = canSelectShare(share);
        if(canSelect){
            mParameter.lesson = null;
            mParameter.share = share;
            mParameter.isShowLearningTag = share.isShowLearningTag;
        }
        iAsyncCallListener.onFinish(canSelect);
        return false;
    }

    /**
     * A null share counts as selectable. AgcShow content or any share with dubbing shows the toast
     * and returns false.
     */
    private boolean canSelectShare(SShare share) {
        if (share != null) {
            if (share.contentType == eContentType.AgcShow || share.hasDubbing ) {
                ToastUtils.toastLong(mActivityForResult.getActivity(), R.string.message_tst_not_support_this_type);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onSelectShareBook(SShare share, iAsyncCallListener iAsyncCallListener) {
        // Agc shares are turned into a simple lesson and selected directly, without opening the
        // lesson list. EduShow, AgcShow, EduStory and Dubbing shares are rejected with a toast. In
        // the rejected cases and the blocked Agc case the callback is never called.
        if (share.contentType == eContentType.Agc) {
            if(canSelectShare(share)) {
                mParameter.share = share;
                // The selectType, page and batch count passed here are not used by onSelectLesson.
                this.onSelectLesson(share.toAgcSimpleLesson(), SelectType.Def, 0, 1, iAsyncCallListener);
                return false;
            }
            return false;
        } else if (share.contentType == eContentType.EduShow
                || share.contentType == eContentType.AgcShow || share.contentType == eContentType.EduStory) {
            ToastUtils.toastLong(mActivityForResult.getActivity(), R.string.message_tst_not_support_this_type);
            return false;
        } else if (share.contentType==eContentType.Dubbing){
            ToastUtils.toastLong(mActivityForResult.getActivity(), R.string.message_tst_not_support_this_type);
            return false;
        }
        // Any other content type is remembered together with its learning-tag flag, and the lesson
        // list is then opened for the share.
        mParameter.share = share;
        mParameter.isShowLearningTag = share.isShowLearningTag;
        return this.onSelectBook(SelectBookParameter.createParameter(share), iAsyncCallListener);
    }

    /**
     * Fetches up to 100 chapters of the share's media, takes the first chapter, then fetches up to
     * 100 lessons in it and selects the first one. The callback fires only on that success path.
     * An empty chapter list, an empty lesson list or a failed call leaves it unfired.
     */
    private void onSelectSingleBook(SShare share, iAsyncCallListener iAsyncCallListener) {
        ServiceParam param = BookUtils.getSafeServiceParam(share.domain, share.serverId);
        DCPService.lessonService.getChapters(param, share.mediaId, 0, 100, (response, error) -> {
            if (ServiceUtils.checkServiceResponse(mActivity, response, error, SkinResourcesUtils.getString(R.string.message_tst_hqnrzjlb)) && response.chapters != null) {
                if (response.chapters.size() == 0) {
                    return;
                }

                String chapterId = response.chapters.get(0).chapterId;
                DCPService.lessonService.getSimpleLessonsInCapter(chapterId, null, 0, 100, (lessonResponse, lessonError) -> {
                    if (ServiceUtils.checkServiceResponse(mActivity, lessonResponse, lessonError, SkinResourcesUtils.getString(R.string.message_tst_get_content))) {
                        if (lessonResponse.simpleLessons.size() > 0) {
                            SSimpleLesson lesson = lessonResponse.simpleLessons.get(0);
                            mParameter.lesson = lesson;
                            mParameter.share = share;
                            if (mParameter.mCourseBookRecord != null) {
                                // The saved page index is kept only when the same lesson is
                                // selected again. For example, a record with lessonId L1 and page
                                // 5 stays on page 5 if L1 is selected, but resets to "0" if L2 is
                                // selected.
                                String pageIndex = mParameter.mCourseBookRecord.lessonId.equals(mParameter.lesson.lessonId) ? mParameter.mCourseBookRecord.pageIndex : "0";
                                SCourseBookRecord courseBookRecord = new SCourseBookRecord(mParameter.lesson.mediaId, mParameter.lesson.chapterId, mParameter.lesson.lessonId, pageIndex);
                                mParameter.mCourseBookRecord = courseBookRecord;
                            }
                            iAsyncCallListener.onFinish(true);
                        }
                    } else {
                        // Only a failure of the lesson request is logged here. A failure of the
                        // chapter request just skips the whole body.
                        LSLogUtils.dLiveTag("LS_API_ERROR", "服务器异常");
                    }
                });
            }
        });
    }

    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType selectType, int page, int batchSelectCount, iAsyncCallListener iAsyncCallListener) {
        Log.i(this.getClass().getName(), "onSelectLesson");
        if (lesson != null) {
            // An EduLesson with none of the ten content flags set is rejected with a toast, and
            // the method returns without calling the callback. Other content types skip this
            // check.
            if (lesson.contentType == eContentType.EduLesson) {
                if (!lesson.hasAudio && !lesson.hasPhoto && !lesson.hasVideo && !lesson.hasExam && !lesson.hasGate
                        && !lesson.hasOffice && !lesson.hasLecture && !lesson.hasLessonDetails && !lesson.hasGuideReading
                        && !lesson.hasRelated) {
                    ToastUtils.toastLong(mActivityForResult.getActivity(), R.string.n2_selected_content_is_not_supported_1);
                    return;
                }
            }
        }
        mParameter.lesson = lesson;
        // Unlike onSelectSingleBook, the record is rebuilt here only when the learning tag is
        // shown. The page index follows the same rule: it is kept for the same lesson and reset to
        // "0" for a different one.
        if (mParameter.mCourseBookRecord != null && mParameter.isShowLearningTag) {
            String pageIndex = mParameter.mCourseBookRecord.lessonId.equals(lesson.lessonId) ? mParameter.mCourseBookRecord.pageIndex : "0";
            SCourseBookRecord courseBookRecord = new SCourseBookRecord(lesson.mediaId, lesson.chapterId, lesson.lessonId, pageIndex);
            mParameter.mCourseBookRecord = courseBookRecord;
        }
        // Every lesson that passes the check is reported as a successful selection.
        iAsyncCallListener.onFinish(true);
    }


    @Override
    public boolean selectAll() {
        return false;
    }

    @Override
    public eShowSelectType showSelectType() {
        return null;
    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> map) {
    }

    @Override
    public void setPageable(boolean pageable) {
    }

    @Override
    public boolean canSelectType() {
        return false;
    }

    @Override
    public boolean batchSubmit() {
        // Comes from the flag passed to creator().
        return mParameter.batchSubmit;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    @Override
    public void onSelectLessons(List<SSimpleLesson> list, int page, iAsyncCallListener iAsyncCallListener) {
        // Batch selection only logs here. It stores nothing and never calls the callback.
        Log.i(this.getClass().getName(), "onSelectLessons");
    }

    @Override
    public void onSelectShares(List<SShare> list, iAsyncCallListener iAsyncCallListener) {
        Log.i(this.getClass().getName(), "onSelectShares");
    }

    @Override
    public void canSelectLesson(SSimpleLesson lesson, int pageIndex, iAsyncCallListener iAsyncCallListener) {
        // Because the private check below always returns true, the callback always receives true.
        iAsyncCallListener.onFinish(canSelectLesson(lesson));
    }

    @Override
    public void selectLesson(SSimpleLesson lesson, int pageIndex) {
        Log.i(this.getClass().getName(), "selectLesson");
    }

    @Override
    public void selectLessons(SSimpleLesson lesson, int pageIndex) {
        Log.i(this.getClass().getName(), "selectLessons");
    }

    private boolean canSelectLesson(SSimpleLesson lesson) {
        return true;
    }

    /**
     * Holds the current selection and also acts as the factory passed through intents. The
     * listener reads and writes these fields directly.
     */
    public static class Parameter implements iActivityListenerCreator<iSelectLessonListener> {
        boolean batchSubmit;
        public SCourseBookRecord mCourseBookRecord;
        public SShare share;
        public CourseBookListResponse.Units.CourseLesson courseLesson;
        public SSimpleLesson lesson;
        /**
         * Starts as false and is set only from a share, in onSelectShare or in the non-Agc path of
         * onSelectShareBook.
         */
        public boolean isShowLearningTag = false;

        public Parameter(boolean batchSubmit) {
            this.batchSubmit = batchSubmit;
        }

        @Override
        public iSelectLessonListener create(ActivityForResult activityForResult) {
            // Each call creates a new listener bound to this same object, so its changes show up
            // here until a result replaces the listener's reference.
            return new SelectBookToOnlineLive(activityForResult, this);
        }
    }

}
