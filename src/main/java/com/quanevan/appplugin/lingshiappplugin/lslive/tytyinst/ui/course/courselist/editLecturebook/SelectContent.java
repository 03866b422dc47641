/*
 * Gathers picked content (opus records, media, shares and lessons) into Paper entries and hands
 * them back to the calling screen as an activity result. All picks live in one shared Parameter: a
 * map keyed "id_type" used for lookup and toggling, plus a list of the same Paper objects in pick
 * order. The Parameter travels between screens through intents, and the one a child lesson screen
 * returns replaces the current one. Media and share picks all go through onSelectBook, which
 * either looks up a single lesson from the service, selects the share directly, or opens
 * SelectLessonsActivity. In single-select mode an opus pick ends the activity at once; otherwise
 * each pick toggles in or out.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonAssets;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.LessonResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SMedia;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SShare;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eBookType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.CourseBookListResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SOpus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.select.iSelectAction;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.course.courselist.editLecturebook.select.iSelectView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.SelectLessonsActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectBookParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.SelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.eShowSelectType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectContentListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectLessonListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.iListener.iSelectMediaListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media.subview.MyRecentUseRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance serves every selection callback these screens call. Its state is only the hosting
 * activity and the current Parameter, and getAllSelectedMap is the only method that checks
 * mParameter for null.
 */
public class SelectContent implements iSelectContentListener, iSelectMediaListener, iSelectLessonListener, iSelectAction {

    /**
     * Used to show and hide the loading view and to launch the lesson screen; it is set once in
     * the constructor.
     */
    private BaseActivity mActivity;
    /**
     * Replaced wholesale by resultFromIntent and by the lesson-screen result, so never hold on to
     * an old reference to it.
     */
    private Parameter mParameter;

    /**
     * True unless the Parameter was built for single selection; onSelectOpus uses it to decide
     * between finishing at once and toggling.
     */
    @Override
    public boolean canSelectMutiable() {
        return !mParameter.mSingleSelect;
    }

    @Override
    public void onClickFinish(BaseActivity activity) {
        // The current Parameter is written into the result before setResult and finish, because a
        // result set after finish would not reach the caller.
        Intent intent = new Intent();
        resultToIntent(intent);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public String getKey(String mediaId, eContentType contentType) {
        // Same key form as the stored map entries, for example id "7" with type Agc gives "7_Agc".
        return getSelectKey(mediaId, contentType);
    }

    @Override
    public Set<String> onSelectRecord(BaseActivity activity, iSelectView selectView, SOpus opus) {
        return onSelectOpus(activity, selectView, opus);
    }

    @Override
    public Set<String> onSelectAgc(BaseActivity activity, iSelectView selectView, SOpus opus) {
        return onSelectOpus(activity, selectView, opus);
    }

    /**
     * Shared by record and Agc opus picks, so both kinds go into the same map under the same key
     * form.
     */
    private Set<String> onSelectOpus(BaseActivity activity, iSelectView selectView, SOpus opus) {
        if (!canSelectMutiable()) {
            Paper paper = opusToPaper(opus);
            // Single mode stores without a toggle check, returns the result and closes the screen,
            // so this path returns null instead of a key set.
            mParameter.mPapers.put(getKey(opus.id, opus.contentType), paper);
            mParameter.mPaperlist.add(paper);
            Intent intent = new Intent();
            resultToIntent(intent);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // Multi mode toggles: picking an opus already in the map removes it, and picking it
            // again adds it back.
            select1(opus, getSelectKey(opus.id, opus.contentType));
            selectView.onReload();
            // This is the map's live key view, and it iterates in pick order because the map is a
            // LinkedHashMap.
            return mParameter.mPapers.keySet();
        }
        return null;
    }

    public SelectContent(BaseActivity activity, Parameter parameter) {
        mActivity = activity;
        mParameter = parameter;
    }

    public HashMap<String, Paper> getAllSelectedMap() {
        if (mParameter == null) return null;
        return mParameter.getAllSelectedMap();
    }

    /**
     * Returns true only when the pick was completed synchronously; false means the outcome arrives
     * later through finishListener.
     */
    @Override
    public boolean onSelectBook(SelectBookParameter selectBookParameter, iAsyncCallListener finishListener) {

        // A non-book media with a single lesson is selected directly, without opening the lesson list
        if (selectBookParameter.lessonCount == 1 && eBookType.book != selectBookParameter.bookType) {
            mActivity.showLoadingView();
            // Asks for the first page (offset 0, up to 20) of lessons; the pick is made only when
            // exactly one lesson comes back.
            DCPService.lessonService.lessonsOfMedia(selectBookParameter.serviceParam, 0, 20, selectBookParameter.mediaId, null, new onServiceListener<LessonResponse>() {
                @Override
                public void onFinish(LessonResponse result, Exception e) {
                    mActivity.dismissLoadingView();
                    if (result != null && result.lessons != null && result.lessons.size() == 1) {
                        mParameter.preMediaId = selectBookParameter.mediaId;
                        Paper paper = lessonToPaper(result.lessons.get(0));
                        // The book type from the pick parameter overrides the one copied from the
                        // lesson.
                        paper.bookType = selectBookParameter.bookType;
                        mParameter.mPapers.put(getSelectKey(paper.contentId, paper.contentType), paper);
                        mParameter.mPaperlist.add(paper);
                        MyRecentUseRequester.recordRecent(MyRecentUseRequester.createRecentArgu(paper.contentId, paper.contentType, eUseType.course));
                        finishListener.onFinish(true);
                    }
                }
            });

            return false;
        } else if (selectBookParameter.contentType == eContentType.Agc || selectBookParameter.contentType == eContentType.EduShow || selectBookParameter.contentType == eContentType.AgcShow || selectBookParameter.contentType == eContentType.EduLesson) {
            // Cleared because this pick did not come from a media's lesson list.
            mParameter.preMediaId = null;
            SShare sShare = selectBookParameter.toSShare();
            Paper paper = shareToPaper(sShare);
            mParameter.mPapers.put(getSelectKey(paper.contentId, paper.contentType), paper);
            mParameter.mPaperlist.add(paper);
            MyRecentUseRequester.recordRecent(MyRecentUseRequester.createRecentArgu(paper.contentId, paper.contentType, eUseType.course));
            finishListener.onFinish(true);
            return true;
        } else {
            // Every other media opens the lesson list screen, which does its own selecting.
            Intent intent = new Intent(mActivity, SelectLessonsActivity.class);
            intent.putExtra("mediaId", selectBookParameter.mediaId);
            if (selectBookParameter.bookType != null) {
                intent.putExtra("bookType", selectBookParameter.bookType.toString());
            }
            if (selectBookParameter.voiceAssessType != null) {
                intent.putExtra("kVoiceAssessType", selectBookParameter.voiceAssessType.toString());
            }

            // 带数据过去

            intent.putExtra("kActivityLisstenerCreator", mParameter);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            mActivity.startActivityForResult(intent, new ActivityForResult.ResultListener() {
                @Override
                public void onActivityForResult(int resultCode, Intent intent) {
                    // The returned Parameter replaces this one, so picks made on the lesson screen
                    // become the current selection; without one in the intent the old selection
                    // stays.
                    Parameter parameter = KidsUtils.resultFromIntent(intent, Parameter.class);
                    if (parameter != null) {
                        mParameter = parameter;

                        mParameter.preMediaId = selectBookParameter.mediaId;
                        MyRecentUseRequester.recordRecent(MyRecentUseRequester.createRecentArgu(selectBookParameter.mediaId, selectBookParameter.contentType, eUseType.course));
                    }
                    // Success depends only on the result code, even when no Parameter came back.
                    finishListener.onFinish(resultCode == Activity.RESULT_OK);
                }
            });
            return false;
        }

    }

    @Override
    public void selectLesson(SSimpleLesson lesson, int index) {
        // Toggles the lesson under its lessonId key; the index is ignored.
        select(lesson, getKey(lesson.lessonId, lesson.getContentType()));
    }

    /**
     * Opus papers carry no lessonId, bookType or voiceAssess.
     */
    private Paper opusToPaper(SOpus opus) {
        Paper p = new Paper();

        p.contentId = opus.id;
        p.contentType = opus.contentType;
        p.title = opus.title;
        p.snapshotUrl = opus.snapshotUrl;
        p.hasVideo = opus.hasVideo;

        return p;
    }

    private Paper lessonToPaper(SSimpleLesson lesson) {
        Paper p = new Paper();

        // For these types the paper's contentId is the media id, while selection keys still use
        // lessonId, so a lesson with lessonId "L1" and mediaId "M1" is stored under "L1_Agc" with
        // contentId "M1".
        if (lesson.getContentType() == eContentType.Agc || lesson.getContentType() == eContentType.AgcShow || lesson.getContentType() == eContentType.EduShow || lesson.getContentType() == eContentType.Folder || lesson.getContentType() == eContentType.CoursewareGroup) {
            p.contentId = lesson.mediaId;
        } else {
            p.contentId = lesson.lessonId;
        }
        p.lessonId = lesson.lessonId;
        p.contentType = lesson.getContentType();
        p.title = lesson.title;
        p.snapshotUrl = lesson.snapshotUrl;
        p.hasVideo = lesson.hasVideo;
        p.bookType = lesson.bookType;
        p.voiceAssess = lesson.voiceAssess;

        return p;
    }

    private Paper shareToPaper(SShare share) {
        Paper p = new Paper();

        // EduLesson shares are identified by their lesson id, all other types by the media id.
        p.contentId = share.contentType == eContentType.EduLesson ? share.lessonId : share.mediaId;
        p.contentType = share.contentType;
        p.title = share.title;
        p.snapshotUrl = share.snapshotUrl;
        p.hasVideo = share.hasVideo;
        p.bookType = share.bookType;

        return p;
    }

    private String getSelectKey(String id, eContentType type) {
        // String.valueOf makes a null type form the key "id_null" rather than throwing.
        return getSelectKey(id, String.valueOf(type));
    }

    private String getSelectKey(String id, String type) {
        // Joins id and type with an underscore, for example "7" and "Agc" give "7_Agc".
        return String.format("%s_%s", id, type);
    }

    private void selectLesson(SSimpleLesson lesson) {
        // Every lesson, Agc included, is keyed in the "id_type" form by lessonId, as getKey and the
        // public selectLesson use. A toggle only matches an entry stored under the same key form.
        select(lesson, getSelectKey(lesson.lessonId, lesson.getContentType()));
    }

    private void select(SSimpleLesson lesson, String key) {
        // Toggle rule shared with select1: removing from the list finds the Paper object that the
        // map holds, so map and list must keep the same instances.
        if (mParameter.mPapers.containsKey(key)) {
            mParameter.mPaperlist.remove(mParameter.mPapers.get(key));
            mParameter.mPapers.remove(key);
        } else {
            Paper paper = lessonToPaper(lesson);
            mParameter.mPapers.put(key, paper);
            mParameter.mPaperlist.add(paper);
        }
    }

    private void select1(SOpus opus, String key) {
        // Same toggle as select, but builds the paper from an opus.
        if (mParameter.mPapers.containsKey(key)) {
            mParameter.mPaperlist.remove(mParameter.mPapers.get(key));
            mParameter.mPapers.remove(key);
        } else {
            Paper paper = opusToPaper(opus);
            mParameter.mPapers.put(key, paper);
            mParameter.mPaperlist.add(paper);
        }
    }

    @Override
    public void selectLessons(SSimpleLesson lesson, int index) {
        // The index is ignored; the lesson is toggled like any single pick.
        selectLesson(lesson);
    }

    @Override
    public void onSelectLesson(SSimpleLesson lesson, SelectType type, int index, int count, iAsyncCallListener finishCallback) {
        // Type, index and count are ignored, and success is always reported after the toggle.
        selectLesson(lesson);
        finishCallback.onFinish(true);
    }


    @Override
    public void onSelectLessons(List<SSimpleLesson> lessons, int index, iAsyncCallListener finishCallback) {
        // Each lesson is toggled on its own, so with A already picked, passing [A, B] removes A
        // and adds B.
        for (SSimpleLesson son : lessons) {
            // The public selectLesson uses the "id_type" key for every content type, Agc included,
            // so the key form matches selectLessons and onSelectLesson.
            selectLesson(son, 0);
        }
        finishCallback.onFinish(true);
    }

    @Override
    public void canSelectLesson(SSimpleLesson lesson, int selectedCount, iAsyncCallListener finishCallback) {
        // Imposes no limit on how many lessons are selected; it always allows the pick.
        finishCallback.onFinish(true);
    }

    @Override
    public boolean batchSubmit() {
        // Tied to the same flag as canSelectMutiable, so batch submit is on exactly when
        // multi-select is.
        return !mParameter.mSingleSelect;
    }

    /*** 页面跳转返回用到的接口*/
    @Override
    public void resultFromIntent(Intent intent) {
        // Replaces the whole selection state with the Parameter carried in the intent.
        mParameter = KidsUtils.resultFromIntent(intent, Parameter.class);
    }

    @Override
    public void resultToIntent(Intent intent) {
        KidsUtils.resultToIntent(intent, mParameter);
    }

    @Override
    public boolean onSelectMedia(SMedia media, iAsyncCallListener finishListener) {
        // Media, share and share-book picks all convert to a SelectBookParameter and take the same
        // path.
        return onSelectBook(SelectBookParameter.createParameter(media), finishListener);
    }

    @Override
    public boolean onSelectShare(SShare share, iAsyncCallListener finishListener) {
        return onSelectBook(SelectBookParameter.createParameter(share), finishListener);
    }

    @Override
    public boolean onSelectShareBook(SShare share, iAsyncCallListener finishListener) {
        return onSelectBook(SelectBookParameter.createParameter(share), finishListener);
    }

    @Override
    public boolean canMultiSelect() {
        // Fixed at false, independent of mSingleSelect, which only canSelectMutiable and
        // batchSubmit read.
        return false;
    }

    @Override
    public boolean isAfterSelectedFinish() {
        return false;
    }

    @Override
    public void resetSelect() {

    }

    @Override
    public void setCheckedPages(Map<String, List<LessonAssets>> mapChecked) {

    }

    @Override
    public void setPageable(boolean pageable) {

    }

    @Override
    public boolean canSelectType() {
        return false;
    }

    @Override
    public eShowSelectType showSelectType() {
        return null;
    }

    @Override
    public boolean selectAll() {
        return false;
    }

    /**
     * Carries the selection state across screens and, as a listener creator, rebuilds a
     * SelectContent over itself on whichever activity receives it.
     */
    public static final class Parameter implements iActivityListenerCreator {
        /**
         * Set to the picked media id by the single-lesson and lesson-list paths, and cleared by
         * the direct share path.
         */
        String preMediaId = null;
        /**
         * Declared as HashMap but built as LinkedHashMap, so keys and values iterate in the order
         * they were picked.
         */
        public HashMap<String, Paper> mPapers = new LinkedHashMap<>();
        /**
         * Holds the same Paper objects as the map values, in pick order.
         */
        public List<Paper> mPaperlist = new ArrayList<>();
        /**
         * Fixed at construction; nothing in this class changes it later.
         */
        boolean mSingleSelect;
        public CourseBookListResponse.Units.CourseLesson courseLesson;

        @Override
        public iSelectContentListener create(ActivityForResult activityForResult) {
            // Binds the new SelectContent to the activity behind the given ActivityForResult,
            // sharing this Parameter.
            return new SelectContent((BaseActivity) activityForResult.getActivity(), this);
        }

        public Parameter(boolean single) {
            mSingleSelect = single;
        }

        public HashMap<String, Paper> getAllSelectedMap() {
            // Returns the live map itself, so changes made by the caller alter the selection.
            return mPapers;
        }
    }


}
