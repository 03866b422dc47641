/*
 * Supplies exam papers to the lesson picker from one of two server lists, chosen by whether a book
 * id was given. The static creator overloads fill a Parameter, which is itself the
 * iActivityListenerCreator; its create builds the requester once the activity is known.
 * onRequesterData sends a request built from the parameter and from the picker's category and
 * search key, converts each returned item to SSimpleLesson and hands the list to the receiver, or
 * an LSError when nothing usable came back. The chapter getters expose the stored
 * teaching-material chapter list to the picker.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.media;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.ActivityForResult;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SSimpleLesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ExerciseInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.TeachingMaterialInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.iActivityListenerCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择试卷
 */
public class SelectLessonPageDataRequesterForExam<E> implements SelectLessonPageDataRequester {
    /**
     * Used as the context for checkServiceResponse when a reply comes back.
     */
    private BaseActivity mActivity;
    private Parameter mParameter;

    /**
     * Reached only through Parameter.create, so every instance shares the Parameter that built it.
     */
    private SelectLessonPageDataRequesterForExam(BaseActivity baseActivity, Parameter parameter) {
        mActivity = baseActivity;
        mParameter = parameter;
    }


    /**
     * Sets chapters, media id and alias but no bookId, so requests from this creator take the
     * teaching-material path.
     */
    public static iActivityListenerCreator<SelectLessonPageDataRequesterForExam<SSimpleLesson>> creator(String mediaId, List<TeachingMaterialInfo> chapterList, String alias) {
        Parameter parameter = new Parameter();
        parameter.mTeachingMaterialChapterList = chapterList;
        parameter.mMediaId = mediaId;
        parameter.mAlias = alias;
        return parameter;
    }

    /**
     * Sets the book context; a null or empty bookId still falls back to the teaching-material
     * path.
     */
    public static iActivityListenerCreator<SelectLessonPageDataRequesterForExam<SSimpleLesson>> creator(String bookId, String seriesId, String moduleType) {
        Parameter parameter = new Parameter();
        parameter.bookId = bookId;
        parameter.seriesId = seriesId;
        parameter.moduleType = moduleType;
        return parameter;
    }

    @Override
    public void onRequesterData(int nextStart, int pageSize, SelectLessonParam mInitParam, iArrayDataReceiver callBack) {
        // A non-empty bookId selects the exercise-paper list; anything else uses the
        // teaching-material list.
        if (mParameter.bookId != null && !mParameter.bookId.isEmpty()) {
            getExerciseStructPaperList(nextStart, pageSize, mInitParam, callBack);
        } else {
            getTeachingMaterialInfoList(nextStart, pageSize, mInitParam, callBack);
        }
    }

    private void getTeachingMaterialInfoList(int offset, int pageSize, SelectLessonParam mInitParam, iArrayDataReceiver callBack) {
        // The server wants a 1-based page number, so the offset is divided by defaultPageSize:
        // offset 40 with defaultPageSize 20 gives page 3, and offset 0 gives page 1.
        // defaultPageSize is used for both page number and page size, so it must not be zero, and
        // the pageSize argument is not used.
        int pageIndex = (offset / mInitParam.defaultPageSize) + 1;
        DCPService.shareService.getTeachingMaterialInfoList(pageIndex, mInitParam.defaultPageSize,
                mParameter.mAlias, mParameter.mMediaId, mInitParam.mCategoryId,
                mInitParam.mSearchKey, (resp, ex) -> {
                    List<SSimpleLesson> datas = new ArrayList<>();
                    // The list is read only when checkServiceResponse accepts the reply.
                    if (ServiceUtils.checkServiceResponse(mActivity, resp, ex, SkinResourcesUtils.getString(R.string.message_tst_get_examparper_list))) {

                        if (null != resp.data && null != resp.data.list && resp.data.list.size() > 0) {
                            for (ExerciseInfo info : resp.data.list) {
                                datas.add(info.toSimpleLesson());
                            }
                            callBack.receiveArray(datas, null);
                            return;
                        }
                    }
                    // A rejected reply and an empty list both end here: the error is built from
                    // resp when present, otherwise from ex.
                    if (null != resp) {
                        callBack.receiveArray(null, new LSError(resp));
                        return;
                    }
                    callBack.receiveArray(null, new LSError(ex));
                });
    }

    private void getExerciseStructPaperList(int offset, int pageSize, SelectLessonParam mInitParam, iArrayDataReceiver callBack) {
        // Unlike the teaching-material path, the offset and page size are passed through
        // unchanged.
        DCPService.shareService.getExerciseStructPaperList(mInitParam.mCategoryId, offset, pageSize, mInitParam.mSearchKey, (resp, ex) -> {
            List<SSimpleLesson> datas = new ArrayList<>();
            if (ServiceUtils.checkServiceResponse(mActivity, resp, ex, SkinResourcesUtils.getString(R.string.message_tst_get_examparper_list))) {
                if (null != resp.papers && !resp.papers.isEmpty()) {
                    for (Paper paper : resp.papers) {
                        // Each paper is stamped with the book id, series id and module type before
                        // conversion, so the resulting lesson carries that context.
                        paper.bookId = mParameter.bookId;
                        paper.seriesId = mParameter.seriesId;
                        paper.moduleType = mParameter.moduleType;
                        datas.add(paper.toSimpleLesson());
                    }
                    callBack.receiveArray(datas, null);
                    return;
                }
            }
            // Same fallthrough as above: an empty paper list is also reported as an error.
            if (null != resp) {
                callBack.receiveArray(null, new LSError(resp));
                return;
            }
            callBack.receiveArray(null, new LSError(ex));
        });
    }

    @Override
    public String getBookId() {
        return mParameter.bookId;
    }

    @Override
    public String getModuleType() {
        return mParameter.moduleType;
    }

    @Override
    public int getChapterSize() {
        // A null chapter list counts as zero chapters.
        if (mParameter.mTeachingMaterialChapterList == null) {
            return 0;
        }
        return mParameter.mTeachingMaterialChapterList.size();
    }

    @Override
    public boolean isLocalChapter() {
        // True only when at least one chapter was handed to the creator.
        return mParameter.mTeachingMaterialChapterList != null && mParameter.mTeachingMaterialChapterList.size() > 0;
    }

    @Override
    public String getChapterId(int index) {
        // An index at or past the list size, or a missing list, gives an empty string.
        if (null != mParameter.mTeachingMaterialChapterList && mParameter.mTeachingMaterialChapterList.size() > index) {
            TeachingMaterialInfo teachingMaterialInfo = mParameter.mTeachingMaterialChapterList.get(index);
            return String.valueOf(teachingMaterialInfo.id);
        }
        return "";
    }

    @Override
    public String getChapterName(int index) {
        if (null != mParameter.mTeachingMaterialChapterList && mParameter.mTeachingMaterialChapterList.size() > index) {
            TeachingMaterialInfo teachingMaterialInfo = mParameter.mTeachingMaterialChapterList.get(index);
            return String.valueOf(teachingMaterialInfo.name);
        }
        return "";
    }

    @Override
    public String getSearchTip() {
        return SkinResourcesUtils.getString(R.string.description_pls_input_exampaper_name);
    }

    @Override
    public String getTitle() {
        return SkinResourcesUtils.getString(R.string.title_select_exampaper);
    }

    @Override
    public int getDefaultImageId() {
        return R.drawable.button_live_open_final_exercises_placeholder;
    }

    /**
     * Holds whatever one creator overload set; the fields it did not set stay null.
     */
    private static class Parameter implements iActivityListenerCreator<SelectLessonPageDataRequesterForExam<SSimpleLesson>> {

        public String bookId;//课本id
        public String moduleType;//模块

        @Override
        public SelectLessonPageDataRequesterForExam<SSimpleLesson> create(ActivityForResult baseActivity) {
            return new SelectLessonPageDataRequesterForExam<SSimpleLesson>((BaseActivity) baseActivity.getActivity(), this);
        }

        public String seriesId;
        public String mAlias;// 课本分类别名
        public String mMediaId;//课本id
        /**
         * Private, yet the outer class reads it directly because it is a nested class.
         */
        private List<TeachingMaterialInfo> mTeachingMaterialChapterList; //课本 章节列表信数据(保存下来)
    }
}
