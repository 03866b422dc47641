/*
 * Presents the student's answer card: a ready dialog, then the AnswerSheet with its options view
 * and submit button, and afterwards a reward or failure dialog. It implements iAnswerCardStuView,
 * so AnswerCardStu calls receiveNewQuestion, receiveQuestionFinish and showAnswerResult.
 * Submitting goes back through the delegate given to setDelegate, which must be set before the
 * student can submit. The sheet is looked up from the activity when the first question arrives and
 * kept in mAnswerSheet, which the finish, layout and full-screen handlers check for null.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.app.Activity;
import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SQuestionResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.answercard.SUserAnswer;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.NoTitlePointDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.SoundPoolUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog.ShowAwardDialog;

import java.util.List;

public class AnswerCardStuView implements iAnswerCardStuView {

    private BaseActivity mActivity;
    private AnswerCardStu mAnswerCardStu;
    private AnswerSheet mAnswerSheet; //答题卡
    private View mAttacheView;
    private View mOnlineUserView;

    private ShowAwardDialog mShowAwardDialog;//奖励花
    private ShowAwardDialog mShowAnsDialog;
    private eClassColorType colorType;

    @Override
    public void setAttacheView(View v) {
        mAttacheView = v;
    }

    @Override
    public void changeLocation(Activity activity, View view, boolean portrait) {
        // Does nothing before the first question, since the sheet is not looked up until then.
        if (mAnswerSheet != null) {
            mAnswerSheet.changeLocation(activity, view, portrait);
        }
    }

    public AnswerCardStuView(BaseActivity activity, View attacheView, View mOnlineUserView, eClassColorType colorType) {
        mActivity = activity;
        mAttacheView = attacheView;
        this.mOnlineUserView = mOnlineUserView;
        this.colorType = colorType;
    }

    @Override
    public void setDelegate(AnswerCardStu answerCardStu) {
        mAnswerCardStu = answerCardStu;
    }

    @Override
    public void receiveNewQuestion(SQuestionResponse resp, Exception e) {
        // If the check fails, nothing is shown. Otherwise the sheet is set up only after the ready
        // dialog finishes, and the success flag it reports is ignored.
        if (ServiceUtils.checkServiceResponse(mActivity, resp, e, SkinResourcesUtils.getString(R.string.tst_q_qiu))) {
            ReadyAnswerDialog.show(mActivity, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    // A valid response without a question is logged and shows nothing.
                    if (resp.question == null) {
                        LSLogUtils.dAli("获取答题为空");
                        return;
                    }
                    if (mAnswerSheet == null) {
                        mAnswerSheet = (AnswerSheet) mActivity.findView(R.id.live_stu_answer_sheet);
                    }
                    // The online user view is hidden while answering; nothing in this class shows
                    // it again.
                    if (mOnlineUserView != null) {
                        mOnlineUserView.setVisibility(View.GONE);
                    }
                    mAnswerSheet.showBottom(mActivity, mAttacheView);
                    switch (resp.question.questionType) {
                        case singleChoice:
                        case multipleChoice:
                            // Spacing shrinks as options grow, using integer division: 4 options
                            // give 25, 5 give 20 and 3 give 33. Judgement questions get a fixed
                            // 50.
                            mAnswerSheet.mAnswerOptionsView.setItemMargin(100 / resp.question.items.size());
                            break;
                        case judgement:
                            mAnswerSheet.mAnswerOptionsView.setItemMargin(50);
                            break;
                    }
                    mAnswerSheet.mAnswerOptionsView.setQuestionType(resp.question.questionType, resp.question.items.size());
                    // The listener is replaced on every new question, so it submits with the
                    // current question's id and correct answer.
                    mAnswerSheet.mSubmitBtn.setOnClickListener(v -> onClickSubmit(resp.question.questionId, resp.question.answer));
                }
            });

        }
    }

    @Override
    public void showAnswerResult(SUserAnswer userAnswer, List<String> originOpt) {
        if (userAnswer.correct) {//回答正确，才显示授予的花朵
            mShowAwardDialog = new ShowAwardDialog(mActivity);
            mShowAwardDialog.showFlower(userAnswer.flowers);
            SoundPoolUtil.getInstance(mActivity).playLiveFlower();
        } else {
            // A wrong answer shows the correct options, turned into text by
            // AnswerCardUtils.getOptionStr, and plays the fail sound.
            mShowAnsDialog = new ShowAwardDialog(mActivity, true);
            mShowAnsDialog.showFail(AnswerCardUtils.getOptionStr(originOpt));
            SoundPoolUtil.getInstance(mActivity).playLiveAnswerFail();
        }
    }

    private void onClickSubmit(String questionId, List<String> answer) {
        // An empty selection only shows a toast and never reaches the server.
        if (mAnswerSheet.mAnswerOptionsView.getSelectedOptions().size() == 0) {
            ToastUtils.toastShort(mActivity, R.string.message_tst_select_ans);
        } else {
            // The correct answer is converted through AnswerCardUtils.getOptions before being
            // handed on for the result dialog.
            mAnswerCardStu.submitAnswer(mActivity, questionId, mAnswerSheet.mAnswerOptionsView.getSelectedOptions(), AnswerCardUtils.getOptions(answer), new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    // The sheet hides whatever the success flag says, including when the submit
                    // failed or no teacher was set.
                    mAnswerSheet.hide();
                }
            });
        }
    }

    @Override
    public void receiveQuestionFinish() {
        if (mAnswerSheet != null) {
            // The end-of-answering notice appears only if the sheet is still showing; the sheet is
            // hidden either way.
            if (mAnswerSheet.isShowing()) {
                NoTitlePointDialog noTitlePointDialog = new NoTitlePointDialog(mActivity, colorType);
                noTitlePointDialog.setMessage(R.string.message_living_answer_end);
                noTitlePointDialog.setCloseBtnDesc(SkinResourcesUtils.getString(R.string.button_zdl));
                noTitlePointDialog.setLiveStyle();
                noTitlePointDialog.show();
            }
            mAnswerSheet.hide();
        }
    }

    @Override
    public void onFullScreenVideo(boolean fullMode) {
        // Only a sheet reporting isValid is toggled: full screen hides it with GONE, and leaving
        // full screen makes it visible again.
        if (mAnswerSheet != null && mAnswerSheet.isValid()) {
            if (fullMode) {
                mAnswerSheet.setVisibility(View.GONE);
            } else {
                mAnswerSheet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestory() {
        // Both result dialogs are closed and released, and the delegate is dropped last, ending
        // the link back to AnswerCardStu.
        if (mShowAwardDialog != null) {
            mShowAwardDialog.hideDialog();
            mShowAwardDialog = null;
        }
        if(mShowAnsDialog!=null){
            mShowAnsDialog.dismiss();
            mShowAnsDialog = null;
        }
        mAnswerCardStu = null;
    }

}
