package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson.OpenSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLecture;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SV2Room;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;

/**
 * The live room's shared state (room, lecture, roles, whiteboard and page), kept by LiveRTCActivity.
 */
public interface ShareData {
    SLiveOnlineUser getAssistant();
    String getChapterId();
    int getCloudRoomId();
    String getImAccessKey();
    SLecture getLecture();
    String getLectureId();
    eClassLayoutType getO2MLayoutType();
    OpenSource getOpenSource();
    int getPageIndex();
    SV2Room getRoomInfo();
    SLiveOnlineUser getTeacher();
    String getTeacherId();
    long getWhiteBoardId();
    boolean isAssTeacher();
    boolean isAssTeacher(String imUserId);
    boolean isHostTeacher();
    boolean isHostTeacher(String imUserId);
    boolean isLiving();
    boolean isO2More();
    boolean isO2O();
    boolean isPatrolTeacher();
    boolean isPublic();
    boolean isStudent();
    boolean isSubStreamOpen();
    boolean isVodPlayerPlaying();
    boolean isWhiteBoardOpen();
    boolean isWhiteboardShow();
    void resetLecture(SLecture mLecture);
    void resetRoomInfo(SV2Room mRoomInfo);
    void setChapterId(String mChapterId);
    void setOpenSource(OpenSource openSource);
    void setPageIndex(int pageIndex);
    void setVodPlayerPlaying(boolean vodPlayerPlaying);
    void setWhiteboardShow(boolean whiteboardShow);
}
