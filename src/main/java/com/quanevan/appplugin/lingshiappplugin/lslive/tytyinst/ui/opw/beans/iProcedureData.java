package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

import android.graphics.Bitmap;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MusicScoreInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview.book.Lesson;
import com.tencent.teduboard.TEduBoardController;
import java.util.List;

/**
 * One procedure (step) of a courseware lesson and its pages.
 */
public interface iProcedureData {
    iProcedureData clone();
    eContentType getContentType();
    eCourseOpenType getCourseOpenType();
    String getCoverUrl();
    String getID();
    int getIndexInTotal();
    Lesson getLesson();
    MusicScoreInfo getMusicScoreInfo();
    AudioInfo getPageAudioInfo();
    Bitmap getPageBitmap(int index);
    int getPageCount();
    String getPageExamUrl();
    List<String> getPagePictusUrl();
    List<String> getPageVideoUrl();
    List<String> getPageWordGameUrl();
    List<String> getPageWordPassUrl();
    TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult();
    List<iPageData> getmPageDatas();
    boolean hasAudio();
    boolean isSameDocument(String courseId, eContentType contentType);
    void setAudioInfo(AudioInfo audioInfo);
    void setID(String id);
    void setIndexInTotal(int index);
}
