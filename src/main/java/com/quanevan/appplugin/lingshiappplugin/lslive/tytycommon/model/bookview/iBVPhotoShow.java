package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.downloader.iLoadingFinishListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.progress.iGroupProgressListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SUgcTimeline;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.eVoiceAssessType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;

import java.util.ArrayList;
import java.util.List;

/**
 * A story as the photoshow (picture book player) plays it: pages, point reads, texts, the user's
 * recording and the way it was opened.
 */
public interface iBVPhotoShow extends iBVStory {

    BVPhotoshowParameter asParameter();

    String getPaidBookType();

    String getTaskId();

    boolean isDone();

    int getCycle();

    boolean canUserRecord();

    boolean isPendingUploadRecord();

    String getRecord();

    eBVShowType defaultShowType();

    eOpenType getOpenType();

    eVoiceAssessType getVoiceAssess();

    boolean suportEvaluate();

    void downloadStroy(boolean isNeedOtherRecord, eLoadStoryType loadType, iGroupProgressListener progressListener, iLoadingFinishListener<iBVStory> loadFinishListener);

    void playVideo(BaseActivity parentActivity, iAsyncCallListener finishListener);

    void setLessonId(String lessonId);

    void updateLesson(Lesson newLesson);

    List<String> getTexts();

    List<String> getValidTexts();

    List<String> getTransTexts();

    List<String> getValidTransTexts();

    boolean hasPointReadsThisPage(int pageSeq);

    ArrayList<SPagePointRead> getPagePointReads();

    ArrayList<SPagePointRead> getValidPagePointReads();

    SUgcTimeline getUgcTimeline();
}
