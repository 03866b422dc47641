/*
 * Builds the outcome of a page-level study-progress picker and publishes it through DataHolder
 * under STUDY_PROGRESS_OF_CHECKED_PAGES. creator() returns a Parameter that carries the selection
 * state and optional default lesson and page. Parameter.create() wraps the hosting activity and
 * that same Parameter in a listener, so all listeners it creates share one state object. A lesson
 * tap updates the selected map, the paper list and the cached progress, then answers the callback
 * depending on the lesson's media flags. setCheckedPages adds page indexes and saves. The getters
 * hand the selected lessons and the preset pages to the page-selection screen.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import android.content.Intent;
import android.text.TextUtils;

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

public class SelectContentForStudyProgress implements iSelectContentListener , iSelectMediaListener, iSelectLessonListener {
    /**
     * Key used by both setCheckedPages and resultToIntent when they store mParameter in
     * DataHolder.
     */
    public static final String STUDY_PROGRESS_OF_CHECKED_PAGES = "studyProgressOfCheckedPages";

    private BaseActivity mActivity;
    private Parameter mParameter;


    /**
     * Private, so instances come only from Parameter.create, which passes itself; mParameter is
     * therefore never null.
     */
    private SelectContentForStudyProgress(BaseActivity activity, Parameter parameter) {
        this.mParameter = parameter;
        this.mActivity = activity;
    }


    @Override
    public eShowSelectType showSelectType() {
        return null;
    }

    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType selectType, int showMode, int selectedItemsSize, iAsyncCallListener callBack) {

        // pageAssign defaults to true here, so by default every tap updates mSelectedMap. In
        // multi-select a repeat tap on a lessonId removes it; otherwise the map holds just this
        // lesson.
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

        // With mCanMultiSelect false (the default), papers is cleared first and always ends up
        // holding exactly the last tapped lesson's paper.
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
        // Progress always follows the last tapped lesson, even when a multi-select tap removed
        // that lesson from papers.
        mParameter.studyProgress.bookTitle = lesson.bookName;
        mParameter.studyProgress.chapterTitle = lesson.categoryTitle;
        mParameter.studyProgress.lessonId = lesson.lessonId;
        mParameter.studyProgress.lessonTitle = lesson.title;
        mParameter.studyProgress.snapshotUrl = lesson.snapshotUrl;

        // Page fields fall back to null and 0 until setCheckedPages supplies the chosen page.
        mParameter.studyProgress.pageSnapshotUrl = null;
        mParameter.studyProgress.pageIndex = 0;

        // The callback gets true when the lesson has a link, or has video or audio but no photo.
        // For example, hasPhoto and hasVideo both true with hasLink false gives false. A null
        // callBack skips the answer, but the state changes above still apply.
        if ((!lesson.hasPhoto && (lesson.hasVideo || lesson.hasAudio)) || lesson.hasLink) {
            if (callBack != null) {
                callBack.onFinish(true);
            }
        } else {
            if (callBack != null) {
                callBack.onFinish(false);
            }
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
        for (Paper paper : mParameter.papers) {
            List<LessonAssets> pageLessonAssetsList = lessonAssetsList.get(paper.lessonId);
            // Pages are matched to papers by lessonId. Unparseable indexes are logged and dropped,
            // so "1", "?", "4" gives [1, 4]. Papers without pages keep their earlier
            // contentIndexs.
            if (null != pageLessonAssetsList && pageLessonAssetsList.size() > 0) {
                List<Integer> indexList = new ArrayList<>();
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
            // Only the first page of each list sets pageIndex and pageSnapshotUrl. The loop covers
            // every paper, so the last paper with pages wins. A first entry that does not parse
            // leaves the previous values in place.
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

        // Saved even if nothing matched, so the stored Parameter then holds only the tap-time
        // progress.
        DataHolder.getInstance().saveData(STUDY_PROGRESS_OF_CHECKED_PAGES, mParameter);
    }

    @Override
    public void resultFromIntent(Intent data) {

    }

    @Override
    public void resultToIntent(Intent data) {
        // The result goes to DataHolder under the shared key, not into data.
        DataHolder.getInstance().saveData(STUDY_PROGRESS_OF_CHECKED_PAGES, mParameter);
    }

    /**
     * defaultPageIndex must be numeric whenever defaultLessonId is also non-empty. Otherwise the
     * Parameter constructor throws NumberFormatException, because nothing catches it there.
     */
    public static iActivityListenerCreator creator(ServiceParam serviceParam, String bookId, String defaultChapterId, String defaultLessonId, String defaultPageIndex) {
        return new SelectContentForStudyProgress.Parameter(serviceParam, bookId, defaultChapterId, defaultLessonId, defaultPageIndex);
    }

    public static class Parameter implements iActivityListenerCreator {
        public final LinkedHashMap<String, SSimpleLesson> mSelectedMap = new LinkedHashMap<>();
        /**
         * Written only by the constructor and handed out by
         * getSelectedPagesMapForSelectPageActivity.
         */
        private final LinkedHashMap<String, Integer[]> selectLessonPageMap = new LinkedHashMap<>();
        public final List<Paper> papers = new ArrayList<>();

        public LSStudyProgress studyProgress;

        public boolean mCanMultiSelect = false;  //当pageAssign = true，    mCanMultiSelect = true 时在多选的时候勾选的单元才能多选，单元就限制每次进入只能分配一个。
        public ServiceParam serviceParam;

        /**
         * Unlike the series-course variant, page assignment is on by default, so mSelectedMap
         * tracks taps unless a caller turns it off.
         */
        public boolean pageAssign = true;
        public eVoiceAssessType voiceAssessType;

        public String defaultChapterId;
        public String defaultLessonId;
        public String defaultPageIndex;

        /**
         * serviceParam is dereferenced immediately, so it must not be null.
         */
        public Parameter(ServiceParam serviceParam, String bookId, String defaultChapterId, String defaultLessonId, String defaultPageIndex) {
            this.studyProgress = new LSStudyProgress();
            this.studyProgress.domain = serviceParam.domain;
            this.studyProgress.serverId = serviceParam.serverId;
            this.studyProgress.bookId = bookId;

            this.serviceParam = serviceParam;
            this.defaultChapterId = defaultChapterId;
            this.defaultLessonId = defaultLessonId;
            this.defaultPageIndex = defaultPageIndex;

            // Preselects one page only when both defaults are present. For example, lesson "L1"
            // with page "4" gives {"L1": [4]}. If either default is empty, the map stays empty.
            if (!TextUtils.isEmpty(defaultLessonId) && !TextUtils.isEmpty(defaultPageIndex)) {
                selectLessonPageMap.put(defaultLessonId, new Integer[]{Integer.parseInt(defaultPageIndex)});
            }
        }

        @Override
        public iSelectContentListener create(ActivityForResult activityForResult) {
            // The cast fails with ClassCastException if the hosting activity is not a
            // BaseActivity.
            return new SelectContentForStudyProgress((BaseActivity) activityForResult.getActivity(), this);
        }
    }


    /**
     * Returns the live map that onSelectLesson updates, so changes made by the page screen land in
     * the same Parameter.
     */
    @Override
    public LinkedHashMap<String, SSimpleLesson> getLessonMapForSelectPageActivity() {
        return mParameter.mSelectedMap;
    }

    /**
     * Returns the field itself, so a caller that edits it changes the Parameter's preset pages.
     */
    @Override
    public LinkedHashMap<String, Integer[]> getSelectedPagesMapForSelectPageActivity() {
        return mParameter.selectLessonPageMap;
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
    public void resetSelect() {

    }

    @Override
    public boolean batchSubmit() {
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
    public boolean selectAll() {
        return false;
    }

    @Override
    public boolean canSelectType() {
        return false;
    }
}
