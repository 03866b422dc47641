package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import java.util.List;

/**
 * The teacher's answer card: question, submissions and results.
 */
public interface iAnswerCardTeacherView {
    void checkHasQuestion(iAsyncCallListener listener);
    void hideFloatBtn();
    void hideResultDetail();
    void onFullScreenVideo(boolean isFullScreen);
    void receiveStuSubmit();
    void setDelegate(AnswerCardTeacher delegate);
    void showFloatBtn();
    void showResultDetail(List<SLiveOnlineUser> liveOnlineUsers);
}
