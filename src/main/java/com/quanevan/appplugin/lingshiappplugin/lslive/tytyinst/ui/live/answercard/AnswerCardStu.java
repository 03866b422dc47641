/*
 * Drives the student side of an answer card over the live chat and the answer-card service. The
 * constructor registers handlers for the start and end commands and then asks the server whether a
 * question is already open, so a student who joins mid-question still receives it. Questions are
 * fetched and answers submitted through DCPService.answerCardService, while all display is passed
 * to the iAnswerCardStuView. After a successful submit it notifies the teacher and, when the
 * answer is correct, the whole room.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.app.Activity;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionValidResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SUserAnswerResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseIMRecData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.LiveChatManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;

import java.util.List;

public class AnswerCardStu {

    private LiveChatManager mLiveChatManager;
    private String mRoomId; //房间ID
    private iAnswerCardStuView mAnswerCardStuView;//接口
    private SUser mTeacher;

    public AnswerCardStu(String roomId, SUser teacher, LiveChatManager liveChatManager,
                  iAnswerCardStuView answerCardStuView) {
        mRoomId = roomId;
        mTeacher = teacher;
        mLiveChatManager = liveChatManager;
        mAnswerCardStuView = answerCardStuView;
        //监听消息
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.ANSWER_CARD_START, new iReceiveCustomMessageListener() {
            @Override
            public void onReceive(CourseIMRecData recData) {
                receiveNewQuestion();//同步 开始答题
            }
        });
        // End messages are forwarded straight to the view.
        mLiveChatManager.regReceiveMsgWithHold(eCmdType.ANSWER_CARD_END, new iReceiveCustomMessageListener() {
            @Override
            public void onReceive(CourseIMRecData recData) {
                mAnswerCardStuView.receiveQuestionFinish();//同步 结束答题
            }
        });
        // This runs after both handlers are registered, so a start message arriving during the
        // check is still handled.
        checkHasNewQuestion();
    }

    private void checkHasNewQuestion() {
        DCPService.answerCardService.checkHasQuestion(mRoomId, new onServiceListener<SQuestionValidResponse>() {
            @Override
            public void onFinish(SQuestionValidResponse response, Exception e) {
                // Errors and null responses are dropped silently; only an explicit hasQuestion
                // triggers a fetch.
                if (response != null && response.hasQuestion) {
                    receiveNewQuestion();//有进入答题的
                }
            }
        });
    }

    public void receiveNewQuestion() {//查询新的题目
        DCPService.answerCardService.getLatestQuestion(mRoomId, new onServiceListener<SQuestionResponse>() {
            @Override
            public void onFinish(SQuestionResponse response, Exception e) {
                // The response and exception are passed through unchecked, and the view validates
                // them.
                mAnswerCardStuView.receiveNewQuestion(response, e);//有新题目/异常
            }
        });
    }

    /**
     * selectedOptions is what the student picked and is what gets sent. answer is used only to
     * display the correct options in the result. listener receives true only after the teacher
     * notification completes.
     */
    public void submitAnswer(Activity activity, String questionId, List<String> selectedOptions, List<String> answer, iAsyncCallListener listener) {

        DCPService.answerCardService.submitAnswer(questionId, selectedOptions, new onServiceListener<SUserAnswerResponse>() {
            @Override
            public void onFinish(SUserAnswerResponse response, Exception e) {

                // If the check fails, the listener gets false and no result is shown.
                if (ServiceUtils.checkServiceResponse(activity, response, e, SkinResourcesUtils.getString(R.string.tst_q_qiu),
                        false, true)) {
                    if (mTeacher != null) {
                        // The teacher is notified by an IM command addressed to their txImUserId.
                        // onFinish(true) follows whether or not that send succeeded.
                        mLiveChatManager.sendCmdMsgToUser(eCmdType.ANSWER_CARD_SUBMIT, mTeacher.txImUserId, new LSTIMCallback() {
                            @Override
                            public void onOver(boolean success) {
                                listener.onFinish(true);
                            }
                        });
                    } else {
                        // With no teacher the listener reports false, yet the result below is
                        // still shown.
                        listener.onFinish(false);
                    }

                    // The result is shown right after the service reply, without waiting for the
                    // teacher notification.
                    mAnswerCardStuView.showAnswerResult(response.userAnswer, answer);
                    if (response.userAnswer.correct) {
                        // A correct answer is broadcast to the whole room. Once the broadcast
                        // finishes, whatever its outcome, a message is posted to the global
                        // handler.
                        mLiveChatManager.sendCmdMsgToAll(eCmdType.ANSWER_CARD_RIGHT, new LSTIMCallback() {
                            @Override
                            public void onOver(boolean success) {
                                Global.var.messageHandler.sendMessageDelay(85, null, 0);
                            }
                        });
                    }
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

}
