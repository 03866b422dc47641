/*
 * Builds the outcome of a lesson-picking screen for a series course and publishes it through
 * DataHolder under SERIES_COURSE_OF_CHECKED_CONTENT. creator() returns a Parameter that holds all
 * selection state, and Parameter.create() wraps the hosting activity and that same Parameter in a
 * listener. So every listener it creates shares one state object. A lesson tap updates the
 * selected map, the paper list and the cached study progress. setCheckedPages then adds page
 * indexes and saves. onSelectCourseLesson records a course-book lesson instead. resultToIntent
 * saves the Parameter again under the same key rather than writing into the intent.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.LSStudyProgress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.LSCollectionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.Utils.DataHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectContentForSeriesCourse implements iSelectContentListener, iSelectMediaListener, iSelectLessonListener {
    /**
     * Key used by setCheckedPages, resultToIntent and onSelectCourseLesson when they store
     * mParameter in DataHolder.
     */
    public static final String SERIES_COURSE_OF_CHECKED_CONTENT = "seriesCourseOfCheckedContent";

    private BaseActivity mActivity;
    private Parameter mParameter;


    /**
     * Private, so instances come only from Parameter.create, which passes itself; mParameter is
     * therefore never null.
     */
    private SelectContentForSeriesCourse(BaseActivity activity, Parameter parameter) {
        this.mParameter = parameter;
        this.mActivity = activity;
    }

    @Override
    public eShowSelectType showSelectType() {
        return null;
    }

    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType selectType, int showMode, int selectedItemsSize, iAsyncCallListener callBack) {

        // pageAssign defaults to false in this Parameter, so mSelectedMap is filled only if a
        // caller sets it to true. In multi-select, tapping the same lessonId a second time removes
        // it. In single-select, the map is replaced by the one lesson.
        if (mParameter.pageAssign) {
            if (mParameter.mCanMultiSelect) {
                if (mParameter.mSelectedMap.containsKey(lesson.lessonId)) {
                    mParameter.mSelectedMap.remove(lesson.lessonId);
                } else {
                    mParameter.mSelectedMap.put(lesson.lessonId, lesson);
                }
            } else {
                mParameter.mSelectedMap.clear();
                mParameter.mSelectedMap.put(lesson.lessonId, lesson);
            }
        }

        // Papers are tracked whatever pageAssign is. With mCanMultiSelect false (the default), the
        // list is cleared first, so it always holds exactly the last tapped lesson's paper.
        Paper paper = lesson.toPaper();
        if (mParameter.mCanMultiSelect) {
            if (LSCollectionUtils.contains(mParameter.papers, paper)) {
                LSCollectionUtils.delObject(mParameter.papers, paper);
            } else {
                mParameter.papers.add(paper);
            }
        } else {
            mParameter.papers.clear();
            mParameter.papers.add(paper);
        }

        /**
         * 这里缓存学习进度
         */
        mParameter.studyProgress.bookId = lesson.mediaId;
        // Progress always follows the last tapped lesson, even when a multi-select tap just
        // removed that lesson from papers. chapterId is not touched here, so it keeps any value
        // set by onSelectCourseLesson.
        mParameter.studyProgress.bookTitle = lesson.bookName;
        mParameter.studyProgress.chapterTitle = lesson.categoryTitle;
        mParameter.studyProgress.lessonId = lesson.lessonId;
        mParameter.studyProgress.lessonTitle = lesson.title;
        mParameter.studyProgress.snapshotUrl = lesson.snapshotUrl;

        // A newly tapped lesson has no chosen page yet, so the page fields fall back to null and 0
        // until setCheckedPages fills them.
        mParameter.studyProgress.pageSnapshotUrl = null;
        mParameter.studyProgress.pageIndex = 0;

        // Every tap is reported as successful.
        if (callBack != null) {
            callBack.onFinish(true);
        }
    }

    @Override
    public void canSelectLesson(SSimpleLesson lesson, int showMode, iAsyncCallListener callBack) {
        // No lesson is refused.
        if (callBack != null) {
            callBack.onFinish(true);
        }
    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> lessonAssetsList /*所有选中的页面*/) {
        // Pages are matched to papers by lessonId. Papers with no entry, or an empty list, keep
        // their earlier contentIndexs.
        for (Paper paper : mParameter.papers) {
            List<LessonAssets> pageLessonAssetsList = lessonAssetsList.get(paper.lessonId);
            if (null != pageLessonAssetsList && pageLessonAssetsList.size() > 0) {
                List<Integer> indexList = new ArrayList<>();
                // Entries whose index fails to parse are logged and dropped. For example, indexes
                // "3", "x", "5" give contentIndexs [3, 5].
                for (int i = 0; i < pageLessonAssetsList.size(); i++) {
                    LessonAssets lessonAssets = pageLessonAssetsList.get(i);
                    try {
                        indexList.add(Integer.parseInt(lessonAssets.getContentIndex()));
                    } catch (NumberFormatException e) {
                        LSLogUtils.d("页面的index有误 == lessonAssets.getContentIndex()");
                    }
                }
                paper.contentIndexs = indexList.toArray(new Integer[indexList.size()]);
            }
            // Only the first page of each list feeds the progress. Because the loop runs over
            // every paper, the last paper with pages wins. For example, papers A with ["2"] and B
            // with ["7"] leave pageIndex 7. If that first entry does not parse, the progress keeps
            // its previous page values.
            if (null != pageLessonAssetsList && pageLessonAssetsList.size() > 0) {
                LessonAssets lessonAssets = pageLessonAssetsList.get(0);
                try {
                    int contentIndex = Integer.parseInt(lessonAssets.getContentIndex());
                    mParameter.studyProgress.pageIndex = contentIndex;
                    mParameter.studyProgress.pageSnapshotUrl = lessonAssets.getContentUtil().getPhotoUrl();
                } catch (NumberFormatException e) {
                    LSLogUtils.d("页面的index有误 == lessonAssets.getContentIndex()");
                }
            }
        }

        // Saved even when no paper matched, so the stored Parameter then carries only the progress
        // set at the last tap.
        DataHolder.getInstance().saveData(SERIES_COURSE_OF_CHECKED_CONTENT, mParameter);
    }

    @Override
    public void resultFromIntent(Intent data) {

    }

    @Override
    public void resultToIntent(Intent data) {
        // The result goes to DataHolder under the shared key, not into data.
        DataHolder.getInstance().saveData(SERIES_COURSE_OF_CHECKED_CONTENT, mParameter);

    }

    /**
     * bookId seeds studyProgress.bookId only until the first onSelectLesson, which overwrites it
     * with lesson.mediaId.
     */
    public static iActivityListenerCreator creator(ServiceParam serviceParam, String bookId) {
        return new Parameter(serviceParam, bookId);
    }

    /**
     * Acts as both the listener factory and the state holder. Its public fields are read after the
     * screen closes through the DataHolder entry.
     */
    public static class Parameter implements iActivityListenerCreator {
        public final LinkedHashMap<String, SSimpleLesson> mSelectedMap = new LinkedHashMap<>();

        public final List<Paper> papers = new ArrayList<>();

        public LSStudyProgress studyProgress;

        public boolean mCanMultiSelect = false;  //当pageAssign = true，    mCanMultiSelect = true 时在多选的时候勾选的单元才能多选，单元就限制每次进入只能分配一个。
        public ServiceParam serviceParam;

        public boolean pageAssign = false;
        public eVoiceAssessType voiceAssessType;

        /**
         * serviceParam is dereferenced immediately, so it must not be null.
         */
        public Parameter(ServiceParam serviceParam, String bookId) {
            this.studyProgress = new LSStudyProgress();
            studyProgress.domain = serviceParam.domain;
            studyProgress.serverId = serviceParam.serverId;
            studyProgress.bookId = bookId;
            this.serviceParam = serviceParam;
        }

        @Override
        public iSelectContentListener create(ActivityForResult activityForResult) {
            // The cast fails with ClassCastException if the hosting activity is not a
            // BaseActivity.
            return new SelectContentForSeriesCourse((BaseActivity) activityForResult.getActivity(), this);
        }
    }

    /**
     * Entry point for course-book lessons, outside the listener interfaces. It sets the chapter id
     * as well as the titles. It leaves papers, mSelectedMap and pageSnapshotUrl unchanged, and
     * saves straight away.
     */
    public void onSelectCourseLesson(String bookId, String bookTitle, CourseBookListResponse.Units units, CourseBookListResponse.Units.CourseLesson lesson) {
        mParameter.studyProgress.bookId = bookId;
        mParameter.studyProgress.bookTitle = bookTitle;
        mParameter.studyProgress.chapterId = units.getId();
        mParameter.studyProgress.chapterTitle = units.getTitle();
        mParameter.studyProgress.lessonId = lesson.getId();
        mParameter.studyProgress.lessonTitle = lesson.getTitle();
        mParameter.studyProgress.snapshotUrl = lesson.getSnapshotUrl();

        // Uses -1 here, unlike the 0 that onSelectLesson sets.
        mParameter.studyProgress.pageIndex = -1;
        DataHolder.getInstance().saveData(SERIES_COURSE_OF_CHECKED_CONTENT, mParameter);
    }

    @Override
    public void resetSelect() {

    }

    /**
     * Media, share and book picks are not handled by this listener; each returns false without
     * calling callBack.
     */
    @Override
    public boolean onSelectMedia(SMedia media, iAsyncCallListener callBack) {
        return false;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener callBack) {
        return false;
    }

    @Override
    public boolean onSelectShareBook(SShare share, iAsyncCallListener callBack) {
        return false;
    }

    @Override
    public boolean onSelectBook(SelectBookParameter selectBookParameter, iAsyncCallListener callBack) {
        return false;
    }

    @Override
    public void selectLesson(SSimpleLesson lesson, int showMode) {

    }

    @Override
    public void selectLessons(SSimpleLesson lessons, int mode) {

    }

    @Override
    public void onSelectLessons(List<SSimpleLesson> lessons, int mode, iAsyncCallListener callBack) {

    }

    @Override
    public boolean canSelectType() {
        return false;
    }

    @Override
    public boolean selectAll() {
        return false;
    }

    @Override
    public boolean canMultiSelect() {
        return false;
    }

    @Override
    public void setPageable(boolean pageable) {

    }

    @Override
    public boolean batchSubmit() {
        return false;
    }
}
