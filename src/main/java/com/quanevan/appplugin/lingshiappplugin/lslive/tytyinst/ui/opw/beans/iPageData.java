package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.beans;

import com.quanevan.appplugin.lingshiappplugin.drawingbord.doodle.DoodleView;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.MusicScoreInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPagePointRead;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse.eCourseOpenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.audio.AudioInfo;
import com.tencent.teduboard.TEduBoardController;
import java.util.List;

/**
 * One page of a courseware procedure: its media, boards and drawings.
 */
public interface iPageData {
    iPageData clone();
    void addBoardView(int procIndex, int pageIndex, DoodleView doodleView);
    String getBoardId();
    List<String> getBoardIdList();
    List<DoodleView> getBoardViewList(int procIndex, int pageIndex);
    String getBookTitle();
    eCourseOpenType getCourseOpenType();
    String getCoverUrl();
    DoodleView getDefaultBoardView(int procIndex, int pageIndex);
    String getFileID();
    TEduBoardController.TEduBoardTranscodeFileResult getFileResult();
    int getFullScreenOrientation();
    String getLessonTitle();
    MusicScoreInfo getMusicScoreInfo();
    String getOfficeUrl();
    AudioInfo getPageAudioInfo();
    String getPageExamUrl();
    String getPagePictuUrl();
    String getPageVideoUrl();
    String getPageWordGameUrl();
    String getPageWordPassUrl();
    SPagePointRead getPointRead();
    ProceduresInfo getProcedureInfo();
    String getShareUserName();
    StepInfo getStepInfo();
    TEduBoardController.TEduBoardTranscodeFileResult getTranscodeFileResult();
    String getVideoLocalPath();
    boolean hasAudio();
    boolean hasPointRead();
    boolean isOpenByBoard();
    void setBoardId(String id);
    void setBoardIdList(List<String> ids);
    void setFileID(String fileID);
    void setStepInfo(StepInfo stepInfo);
    void switchToExam(String examID);
    void switchToVideo(String url);
}
