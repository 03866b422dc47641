package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;
import java.util.List;

/**
 * What a live controller asks of the room's screen, for every room type and role.
 */
public interface ILiveSuperView {
    void addFirstWhiteBoard();
    void classBegin(TrtcHelper trtcHelper, SUser user, String wbSn);
    void closeWhiteBoard();
    void finishCourse(eLectureStatus type, int code);
    LiveViewHelper getLiveViewHelper();
    void hideForestallAnswer();
    void hideH5LiveDice();
    void hideH5LiveTimer();
    void hideRandomQuestion();
    boolean isWbPreView();
    boolean isWhiteBoardShow();
    void kickedOut(int waterMarkType);
    void onClickBackKey();
    void onDestroy();
    void onPreDestory();
    void onResume();
    void onStop();
    void openWhiteBoard(iAsyncCallListener asyncCallListener);
    void prepareOpenWhiteBoard(TrtcHelper trtcHelper, TEduBoardPresenter boardPresenter);
    void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener listener);
    void resetWhiteboard();
    void showForestallAnswer();
    void showH5LiveDice(DiceArg dice);
    void showH5LiveTimer(TimerArg timer);
    void showNoStartStateView();
    void showRandomQuestion(String randomQuestionNumber);
    void showRetryWhiteboard();
    void showStartStateView(String wbSn);
    void updateFlowerChangeCount(int num, List<SLiveOnlineUser> users);
    void updateForestallView(String status);
    void updateSettingView();
    void userEnterWithCheck(String userId, boolean showAlert);
    void userLeave(String userId);
}
