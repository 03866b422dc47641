/*
 * Drives the teacher side of an answer card: it listens for start, submit and end commands on the
 * live chat, asks the service whether the room already has a question, and creates or finishes
 * questions. Creating runs from the view's confirmation to the settings popup, then the service's
 * createQuestion, then a broadcast of ANSWER_CARD_START, and then the view shows the float button
 * and results. Finishing runs from the service's finishQuestion to a broadcast of ANSWER_CARD_END.
 * All display work goes through iAnswerCardTeacherView, which also reads the shared
 * liveOnlineUsers list.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat.LiveChatManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;

import java.util.List;

/**
 * 老师产生答题卡的逻辑
 *
 */

public class AnswerCardTeacher implements Runnable {
    private final String mRoomId;
    private final LiveChatManager mLiveChatManager;
    private final eClassColorType colorType;
    private final iAnswerCardTeacherView mCardTeacherView;
    /**
     * Settings popup of the card being created; kept so a second createCard call is ignored while
     * it is showing, and dismissed once the start broadcast completes.
     */
    private AnswerCardPW mCardDialog;
    /**
     * Online users handed to the results view; it is public because the view reads it on
     * float-button clicks, and each public createCard call replaces it.
     */
    public List<SLiveOnlineUser> liveOnlineUsers;


    public AnswerCardTeacher(eClassColorType colorType,
                             String roomId,
                             LiveChatManager liveChatManager,
                             iAnswerCardTeacherView cardTeacherView,
                             List<SLiveOnlineUser> liveOnlineUsers) {
        this.mRoomId = roomId;
        this.mLiveChatManager = liveChatManager;
        this.mCardTeacherView = cardTeacherView;
        this.colorType = colorType;
        this.liveOnlineUsers = liveOnlineUsers;

        // 学生答卷
        liveChatManager.regReceiveMsgWithHold(eCmdType.ANSWER_CARD_SUBMIT, (data) ->
                mCardTeacherView.receiveStuSubmit());

        // 开始答题
        liveChatManager.regReceiveMsgWithHold(eCmdType.ANSWER_CARD_START, (data) -> {
            // Commands sent by this user are skipped because the sender already showed the float
            // button and results in createCard; a start from anyone else brings up the same UI
            // here.
            if (!data.senderId.equals(Global.user.profile.txImUserId)) {
                mCardTeacherView.showFloatBtn();
                mCardTeacherView.showResultDetail(this.liveOnlineUsers);
            }
        });
        // 结束答题
        liveChatManager.regReceiveMsgWithHold(eCmdType.ANSWER_CARD_END, (data) -> {
            // Only an end sent by someone else is shown here; the one who finished hears of it
            // through the finishQA listener.
            if (!data.senderId.equals(Global.user.profile.txImUserId)) {
                mCardTeacherView.hideResultDetail();
            }
        });


        // Runs right after the handlers are registered, so a question already open in the room is
        // shown as soon as this object is built.
        checkHasNewQuestion();
    }

    /**
     * 检测是否有新问题
     */
    private void checkHasNewQuestion() {
        DCPService.answerCardService.checkHasQuestion(mRoomId, (response1, ex1) -> {
            // A null response, a failed call or hasQuestion false leaves the UI as it is; ex1 is
            // not inspected.
            if (response1 != null && response1.hasQuestion) {
                mCardTeacherView.showFloatBtn();
                mCardTeacherView.showResultDetail(liveOnlineUsers);
            }
        });
    }

    /**
     * 创建答题卡
     *
     * @param activity
     */
    public void createCard(BaseActivity activity,
                           List<SLiveOnlineUser> liveOnlineUsers,
                           iAsyncCallListener listener) {

        if(mCardDialog!=null && mCardDialog.isShowing()){
            return;
        }

        this.liveOnlineUsers = liveOnlineUsers;

        // The view decides whether a new card may replace the current one; when it reports false
        // nothing happens and listener is never called.
        mCardTeacherView.checkHasQuestion(canCreate -> {
            if (canCreate) {
                // A fresh popup is built each time; confirming its settings hands them to the
                // overload that submits them and reports to listener.
                mCardDialog = new AnswerCardPW(activity, mRoomId, colorType);

                // 答题卡设置完确定的时候的回调
                mCardDialog.setOnClickOkListener(cardArgus -> {
                    // 创建答题卡
                    createCard(activity, cardArgus, listener);
                });

                mCardDialog.showCenter();
            }
        });

    }

    /**
     * 创建答题卡
     *
     * @param activity
     * @param cardArgus
     */
    private void createCard(BaseActivity activity, SQuestionArgu cardArgus, iAsyncCallListener listener) {
        // The loading view is cleared on both paths: in onOver after the broadcast, or in the else
        // branch when the service call fails.
        activity.showLoadingView();
        DCPService.answerCardService.createQuestion(cardArgus, (response, ex) -> {
            if (ServiceUtils.checkServiceResponse(activity, response,
                    ex, SkinResourcesUtils.getString(R.string.button_c_jian))) {
                // Students learn of the new question only through this broadcast, so the card UI
                // is shown after the send completes rather than right after the server call.
                mLiveChatManager.sendCmdMsgToAll(eCmdType.ANSWER_CARD_START,  new LSTIMCallback() {
                    @Override
                    public void onOver(boolean success) {
                        // listener gets the broadcast's result, while the popup is dismissed and
                        // results shown whatever that result is.
                        listener.onFinish(success);

                        mCardDialog.dismiss();

                        mCardTeacherView.showFloatBtn();
                        mCardTeacherView.showResultDetail(liveOnlineUsers);

                        activity.dismissLoadingView();
                    }
                });

            } else {
                activity.dismissLoadingView();

                listener.onFinish(false);
            }
        });
    }

    /**
     * 结束答题卡
     *
     * @param listener
     */
    public void finishQA(iAsyncCallListener listener) {
        DCPService.answerCardService.finishQuestion(mRoomId, (response, ex) -> {
            // Both a null exception and a successful response are required; otherwise the listener
            // gets false and no end command is sent.
            if (ex == null && response.isSucess()) {
                mLiveChatManager.sendCmdMsgToAll(eCmdType.ANSWER_CARD_END,  new LSTIMCallback() {
                    @Override
                    public void onOver(boolean success) {
                        // Reports true once the end command's send completes, whatever its success
                        // flag, because the question is already closed on the server by then.
                        listener.onFinish(true);
                    }
                });

            } else {
                listener.onFinish(false);
            }
        });
    }

    @Override
    public void run() {

    }

}
