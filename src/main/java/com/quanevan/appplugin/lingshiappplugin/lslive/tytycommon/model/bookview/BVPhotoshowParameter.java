/*
 * Holds the serializable settings needed to open a book photo show and builds the show from them.
 * The constructor fixes the view type to book and stores the lesson cover, story id, content type
 * and load type. Open mode, score display, recording, content indexes and source content type are
 * set afterwards through setters. createPhotoshow copies everything into a new BVStoryBook, so
 * setters must run before it to take effect. initLesson separately asks the global lesson manager
 * to prepare a lesson and relays the result.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.ServiceParam;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenMode;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.BVStoryBook;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.LessonCover;

import java.io.Serializable;

public class BVPhotoshowParameter implements Serializable {
    private eBookViewType mType;
    private LessonCover mLessonCover;
    private String mStoryId;
    public eContentType sourceContentType;
    private boolean mShowRecordInPhotoshow;

    private eContentType mContentType;
    private eLoadStoryType mLoadStoryType;
    private eOpenMode mOpenMode;
    /**
     * Score display and recording default to on until the setters turn them off.
     */
    public boolean isShowScore = true;
    public boolean isCanRecord = true;
    public ServiceParam serviceParam;
    private String mLessonStoryUpdateTime;
    private int[] mContentIndexes;

    public BVPhotoshowParameter(ServiceParam serviceParam, LessonCover lessonCover,
                                eContentType contentType,String storyId,
                                eLoadStoryType loadStoryType,String lessonStoryUpdateTime , boolean ShowRecordInPhotoshow){
        this.serviceParam = serviceParam;
        this.mType = eBookViewType.book;
        this.mLessonCover = lessonCover;
        this.mContentType = contentType;
        this.mStoryId = storyId;
        this.mLoadStoryType = loadStoryType;
        this.mLessonStoryUpdateTime = lessonStoryUpdateTime;
        this.mShowRecordInPhotoshow = ShowRecordInPhotoshow;
    }

    public void setCanRecord(boolean canRecord) {
        isCanRecord = canRecord;
    }

    public eOpenMode getOpenMode() {
        return mOpenMode;
    }

    public void setOpenMode(eOpenMode openMode) {
        mOpenMode = openMode;
    }

    public void setShowScore(boolean showScore) {
        isShowScore = showScore;
    }

    public void setContentIndexes(int[] mContentIndexes) {
        // The array is stored by reference and handed to the book unchanged, so changes the caller
        // makes to it before createPhotoshow are carried into the book.
        this.mContentIndexes = mContentIndexes;
    }

    public void setContentType(eContentType mContentType) {
        this.mContentType = mContentType;
    }

    public void setSourceContentType(eContentType sourceContentType) {
        this.sourceContentType = sourceContentType;
    }

    public iBVPhotoShow createPhotoshow() {
        iBVPhotoShow photoShow = null;
        // mType is set only by the constructor, always to book, so this branch is the one taken.
        // Any other type would return null.
        if (mType == eBookViewType.book) {
            BVStoryBook book = new BVStoryBook(serviceParam, mLessonCover,mContentType,mStoryId,mLoadStoryType,mLessonStoryUpdateTime,mShowRecordInPhotoshow);
            book.setOpenMode(mOpenMode);
            book.setmIsShowScore(isShowScore);
            book.setCanRecord(isCanRecord);
            book.setContentIndexes(mContentIndexes);
            book.setSourceContentType(sourceContentType);
            photoShow = book;
        }
        return photoShow;
    }


    /**
     * Returns the story id given to the constructor.
     */
    public String getContentId(){
        return mStoryId;
    }

    public LessonCover getLessonCover(){
        return mLessonCover;
    }

    public eContentType getmContentType(){
        return mContentType;
    }

    public void initLesson(String lessonId, int version, final iLoadingFinishListener<Lesson> listener) {
        // Only the service parameters, lesson id and version are supplied, with null for the other
        // two arguments. A null listener lets the preparation run with its result dropped.
        Global.lessonManager.prepareOpenLesson(serviceParam, lessonId, version, null, null, (success, lesson) -> {
            if (listener != null) {
                listener.onFinish(success, lesson);
            }
        });
    }
}
