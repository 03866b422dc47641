/*
 * Draws the teacher's answer-card UI: a floating round button, created lazily over the
 * bottom-right of attachView, that opens an AnswerDetailsDialog with the results, plus a
 * confirmation before a new card replaces an active one. AnswerCardTeacher calls showFloatBtn,
 * showResultDetail and hideResultDetail as commands arrive. The button and the dialog's finish,
 * exit and once-more actions call back through mCardTeacher, so setDelegate must run before any of
 * them fire. mCreateQuestion marks an active question, and mDetailsDialog is dropped on each new
 * question so the next showResultDetail builds a fresh one.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.answercard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassColorType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;

import java.util.List;

/**
 * 产生答题卡等UI
 */

public class AnswerCardTeacherView implements iAnswerCardTeacherView {
    private final BaseActivity mActivity;
    private final String mRoomId;
    private final boolean isTeacher;
    private final View mAttachView;
    private final eClassColorType colorType;
    private AnswerCardTeacher mCardTeacher;
    ColorFiltImageView mQuesFolderBtn;
    /**
     * True between showFloatBtn and hideFloatBtn; onFullScreenVideo checks it so leaving full
     * screen does not bring back the button of a question already closed.
     */
    private boolean mCreateQuestion;

    /**
     * Reused by showResultDetail while non-null; showFloatBtn discards it so each new question
     * gets its own dialog.
     */
    private AnswerDetailsDialog mDetailsDialog;


    public AnswerCardTeacherView(BaseActivity activity,
                                 String roomId,
                                 View attachView,
                                 boolean isTeacher, eClassColorType colorType) {
        this.mActivity = activity;
        this.mRoomId = roomId;
        this.mAttachView = attachView;
        this.isTeacher = isTeacher;
        this.colorType = colorType;
    }

    /**
     * Adopts a button made by the caller; once it is set, showFloatBtn no longer creates one and
     * only toggles its visibility.
     */
    public void setQuesFolderBtn(ColorFiltImageView quesFolderBtn) {
        this.mQuesFolderBtn = quesFolderBtn;
        mQuesFolderBtn.setOnClickListener(v -> showResultDetail(mCardTeacher.liveOnlineUsers));
    }


    @Override
    public void receiveStuSubmit() {

    }

    /**
     * 创建悬浮窗体
     */
    @SuppressWarnings("SuspiciousNameCombination")
    void createFloatView() {
        mQuesFolderBtn = new ColorFiltImageView(mActivity);
        SkinResourcesUtils.setBackgroundResource(mQuesFolderBtn, R.drawable.bg_circle_gray);
        SkinResourcesUtils.setImageResource(mQuesFolderBtn, R.drawable.icon_answer_card_collapse);


        // Both sides use scaleX so the button stays square, while the margins scale vertically.
        int size = Global.var.scale.size().scaleX(70);
        int floatMargin = Global.var.scale.margin().scaleY(15);
        int floatMarginButtom = Global.var.scale.margin().scaleY(200);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        mQuesFolderBtn.setLayoutParams(lp);

        ViewGroup container = (ViewGroup) mActivity.findViewById(android.R.id.content);
        // Added to the activity's content root rather than beside attachView, and placed with setX
        // and setY below.
        container.addView(mQuesFolderBtn);

        // 摆放此窗体的位置
        int[] xyOfView = new int[2];
        mAttachView.getLocationInWindow(xyOfView);
        // Worked example: if the scaled values come out as 70, 15 and 200 and attachView sits at
        // (0, 100) with size 1080 by 1920, posX = 0 + 1080 - 70 - 15 = 995 and posY = 100 + 1920 -
        // 70 - 200 = 1750.
        int posX = xyOfView[0] + mAttachView.getWidth() - size - floatMargin;
        int posY = xyOfView[1] + mAttachView.getHeight() - size - floatMarginButtom;

        mQuesFolderBtn.setX(posX);
        mQuesFolderBtn.setY(posY);


        mQuesFolderBtn.setOnClickListener(v -> {
            showResultDetail(mCardTeacher.liveOnlineUsers);
        });

    }


    /**
     * 是否需要创建新问题
     */
    @Override
    public void checkHasQuestion(iAsyncCallListener listener) {

        // A visible button means a question is running, so the user is asked before it is
        // replaced; one alert choice reports false and the other true. With no button, or a hidden
        // one, creation is allowed at once.
        if (mQuesFolderBtn != null && mQuesFolderBtn.getVisibility() == View.VISIBLE) {
            // 询问
            MDialog.showLiveAlert(mActivity,
                    colorType,
                    SkinResourcesUtils.getString(R.string.message_answer_card_recover_sure),
                    (v) -> {
                        listener.onFinish(false);
                    },
                    (v) -> {
                        listener.onFinish(true);
                    }
            );

        } else {
            listener.onFinish(true);
        }

    }


    @Override
    public void setDelegate(AnswerCardTeacher delegate) {
        this.mCardTeacher = delegate;
    }

    /**
     * 显示浮动按钮
     */
    @Override
    public void showFloatBtn() {
        // Set before the null check, so full-screen handling treats the question as active even on
        // the first call.
        mCreateQuestion = true;
        if (mQuesFolderBtn == null) {// 创建浮动按钮
            createFloatView();
        }

        // Closes and forgets the previous question's dialog so its results and finish state are
        // not reused.
        if (mDetailsDialog != null && mDetailsDialog.isShowing()) {
            mDetailsDialog.dismiss();
        }
        mDetailsDialog = null;

        mQuesFolderBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFloatBtn() {
        mCreateQuestion = false;
        if (mQuesFolderBtn != null) {
            mQuesFolderBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏切换时候的接口
     *
     * @param isFullScreen
     */
    @Override
    public void onFullScreenVideo(boolean isFullScreen) {
        // Nothing changes while no question is active or before a button exists; otherwise the
        // button hides in full screen and shows again outside it.
        if (mQuesFolderBtn != null && mCreateQuestion) {
            if (isFullScreen) {
                mQuesFolderBtn.setVisibility(View.GONE);
            } else {
                mQuesFolderBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showResultDetail(List<SLiveOnlineUser> liveOnlineUsers) {
        // The user list is bound only when the dialog is built; later calls with another list
        // reopen the same dialog until showFloatBtn resets it.
        if (mDetailsDialog == null) {
            mDetailsDialog = new AnswerDetailsDialog(mActivity, mRoomId, colorType, liveOnlineUsers);
            mDetailsDialog.setFinishQAListener(new AnswerDetailsDialog.iFinishQAListener() {
                @Override
                public void onFinish() {
                    mActivity.showLoadingView();
                    mCardTeacher.finishQA((success) -> {
                        mActivity.dismissLoadingView();
                        if (success) {
                            // On success the dialog is only marked invalid and stays open; on
                            // failure it is left as it was.
                            mDetailsDialog.beInvalid();
                        }
                    });
                }

                @Override
                public void exit() {
                    exitCurQues();
                }

                @Override
                public void onceMore() {
                    // Closes the current question locally, then starts a new creation with the
                    // list captured when this dialog was built; the empty callback ignores the
                    // result.
                    exitCurQues();

                    mCardTeacher.createCard(mActivity, liveOnlineUsers, success -> {

                    });
                }
            });
        }

        mDetailsDialog.showCenter();
    }

    @Override
    public void hideResultDetail() {
        // AnswerCardTeacher calls this for an end command from another user, so the toast names
        // the other role: a teacher is told the assistant ended it, anyone else that the teacher
        // did.
        if (isTeacher) {
            ToastUtils.makeText(mActivity,
                    SkinResourcesUtils.getString(R.string.message_assistant_end_answer),
                    Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.makeText(mActivity,
                    SkinResourcesUtils.getString(R.string.message_teacher_end_answer),
                    Toast.LENGTH_SHORT).show();
        }

        if (mDetailsDialog != null) {
            // The dialog is marked invalid but not dismissed, and the float button stays visible.
            mDetailsDialog.beInvalid();
        }
    }


    /**
     * 退出当前答题
     */
    private void exitCurQues() {
        // Clears mCreateQuestion through hideFloatBtn, so later full-screen changes will not show
        // the button again.
        hideFloatBtn();
        mDetailsDialog.dismiss();
    }

}
