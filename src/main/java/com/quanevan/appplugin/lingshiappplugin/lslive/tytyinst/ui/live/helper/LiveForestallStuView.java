/*
 * Shows the student's buzz-in popup as a PopupWindow anchored to the live main container, so it
 * can be placed anywhere over it. The popup holds four containers, and each state makes one of
 * them visible: the countdown, the answer button, the waiting or no-one message, or the winner.
 * show(true) resets to the countdown state and hands control to the listener, which places the
 * popup through popupWindowShow. getShowViewSize gives the manager the area to place it in, and
 * methods called from the manager's timer threads post their work to the UI thread.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

import java.util.HashMap;
import java.util.Map;

/**
 * 抢答-学生端View
 * 需要出现在界面的随机位置，所以使用PopupWindow
 */

public class LiveForestallStuView extends LiveToolViewBase {

    /**
     * 父View的宽度
     */
    public static final String PARENT_VIEW_WIDTH = "parentViewWidth";
    /**
     * 父View的高度
     */
    public static final String PARENT_VIEW_HEIGHT = "parentViewHeight";
    /**
     * Called by show(true) to start the random placement; with a null listener, show(true) does
     * nothing.
     */
    private final IStuViewListener mListener;
    /**
     * Anchor passed to showAtLocation and the area measured by getShowViewSize.
     */
    private View mMainContainer;
    private PopupWindow mPopupWindow;
    private RelativeLayout rlCountdownTimeContainer;
    private RelativeLayout rlQuickBtnContainer;
    private RelativeLayout rlResultContainer;
    private RelativeLayout rlAnsweredContainer;
    private TextView tvCountdownTime;
    private Button btnQuickAnswer;

    private ImageView ivHeadIcon;
    private TextView tvUsernameText;
    private TextView tvResultStatus;

    private TextView tvAnsweredMessage;
    /**
     * Last state set; written on the UI thread by setViewState and directly by show(true).
     */
    private EViewState mCurViewState;

    public LiveForestallStuView(BaseActivity activity, IStuViewListener listener) {
        super(activity);
        mListener = listener;
    }

    @Override
    protected void init() {
        // The popup is built before its children are looked up, because they live in the popup's
        // inflated content view and not in the activity layout.
        mMainContainer = findView(R.id.live_main_contain);
        //初始化PopupWindow
        initPopupWindow();
        View contentView = mPopupWindow.getContentView();
        rlCountdownTimeContainer = contentView.findViewById(R.id.rl_countdown_time_container);
        rlQuickBtnContainer = contentView.findViewById(R.id.rl_quick_btn_container);
        rlResultContainer = contentView.findViewById(R.id.rl_result_container);
        rlAnsweredContainer = contentView.findViewById(R.id.rl_answered_container);

        tvCountdownTime = contentView.findViewById(R.id.tv_countdown_time);
        btnQuickAnswer = contentView.findViewById(R.id.btn_quick_answer);
        ivHeadIcon = contentView.findViewById(R.id.iv_target_user_icon);
        tvUsernameText = contentView.findViewById(R.id.tv_username_text);
        tvResultStatus = contentView.findViewById(R.id.tv_result_status);

        tvAnsweredMessage = contentView.findViewById(R.id.tv_answered_message);
    }

    public void setQuickBtnClickListener(View.OnClickListener listener) {
        // The button and its container take the same listener, so a tap anywhere in the container
        // counts as an answer.
        btnQuickAnswer.setOnClickListener(listener);
        rlQuickBtnContainer.setOnClickListener(listener);
    }

    private void updateViewByState(EViewState state) {
        // Each state makes exactly one of the four containers visible and hides the other three.
        switch (state) {
            case START:
                rlCountdownTimeContainer.setVisibility(View.VISIBLE);
                rlQuickBtnContainer.setVisibility(View.GONE);
                rlResultContainer.setVisibility(View.GONE);
                rlAnsweredContainer.setVisibility(View.GONE);
                break;
            case ANSWERING:
                rlCountdownTimeContainer.setVisibility(View.GONE);
                rlQuickBtnContainer.setVisibility(View.VISIBLE);
                rlResultContainer.setVisibility(View.GONE);
                rlAnsweredContainer.setVisibility(View.GONE);
                break;
            case ANSWERED:
                rlCountdownTimeContainer.setVisibility(View.GONE);
                rlQuickBtnContainer.setVisibility(View.GONE);
                rlResultContainer.setVisibility(View.GONE);
                rlAnsweredContainer.setVisibility(View.VISIBLE);
                break;
            case ENDING:
                rlCountdownTimeContainer.setVisibility(View.GONE);
                rlQuickBtnContainer.setVisibility(View.GONE);
                rlResultContainer.setVisibility(View.VISIBLE);
                rlAnsweredContainer.setVisibility(View.GONE);
                break;
        }
    }

    public void setViewState(EViewState state) {
        // Posted to the UI thread because the manager calls this from its scheduled pool.
        mActivity.runOnUiThread(() -> {
            mCurViewState = state;
            updateViewByState(state);
        });
    }

    /**
     * 设置答题结果
     */
    public void setEndResult(String username, String imagUrl) {
        mActivity.runOnUiThread(() -> {
            tvUsernameText.setText(username);
            Global.imageLoader.displayImage(imagUrl, ivHeadIcon, R.drawable.user_head);
            LiveSkinResourceUtils.setText(tvResultStatus, R.string.message_answered_successfully);
        });

    }

    /**
     * 设置无人应答
     */
    public void setAnswerNoOneMessage() {
        mActivity.runOnUiThread(() -> LiveSkinResourceUtils.setText(tvAnsweredMessage, R.string.message_no_one_answer));

    }

    /**
     * 设置已作答、等待结果的展示信息
     */
    public void setAnsweredMessage() {
        mActivity.runOnUiThread(() -> {
            // Joins the answered text and the waiting-for-results text on two lines.
            String message = String.format("%s\n%s", LiveSkinResourceUtils.getString(R.string.message_answered),
                    LiveSkinResourceUtils.getString(R.string.message_waiting_for_results));
            tvAnsweredMessage.setText(message);
        });

    }


    @Override
    public void show(boolean isShow) {
        if (isShow) {
            // Showing again while already visible does nothing, so a running countdown is not
            // restarted.
            if (!isShowing()) {
                if (mListener != null) {
                    updateViewByState(mCurViewState = EViewState.START);
                    mListener.randomShow();
                }
            }
        } else {
            // Dismissal is posted to the UI thread because the 3-second and 15-second close timers
            // call this from the pool.
            mActivity.runOnUiThread(() -> mPopupWindow.dismiss());
        }

    }

    @Override
    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    private void initPopupWindow() {
        // Uses the same 220 value that the manager uses as its edge margin, so the margin matches
        // the popup's width.
        int width = AutoUtils.getSizePercentWidthPx(220);
        int height = AutoUtils.getSizePercentHeightPx(220);

        @SuppressLint("InflateParams") View view = LayoutInflater.from(mActivity).inflate(R.layout.live_tool_forestall_answer_stu, null);
        mPopupWindow = new PopupWindow(mActivity);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(android.R.color.transparent));
        // Not focusable, so the activity underneath keeps focus and input while the popup floats
        // over it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
    }

    public void popupWindowShow(int type, int randomX, int randomY, String text) {
        mActivity.runOnUiThread(() -> {
            // Dismissing and then showing again is how the popup moves: each call re-anchors it at
            // the given gravity and offset.
            mPopupWindow.dismiss();
            mPopupWindow.showAtLocation(mMainContainer, type, randomX, randomY);
            // A null or empty text keeps the current countdown digit, so the last countdown step
            // and the result and answer calls leave it unchanged.
            if (!TextUtils.isEmpty(text)) {
                tvCountdownTime.setText(text);
            }
        });


    }

    /**
     * 获取父View的宽高
     */
    public Map<String, String> getShowViewSize() {
        // Sizes are returned as strings under the two keys above, and the manager parses them back
        // to ints.
        Map<String, String> map = new HashMap<>();
        int parentViewWidth;
        int parentViewHeight;
        // Measured sizes are zero until layout has run; the 1080 by 720 fallback applies only when
        // the container is null.
        if (mMainContainer != null) {
            parentViewWidth = mMainContainer.getMeasuredWidth();
            parentViewHeight = mMainContainer.getMeasuredHeight();
        } else {
            parentViewWidth = 1080;
            parentViewHeight = 720;
        }
        map.put(PARENT_VIEW_WIDTH, String.valueOf(parentViewWidth));
        map.put(PARENT_VIEW_HEIGHT, String.valueOf(parentViewHeight));
        return map;
    }

    /**
     * Implemented by the manager's randomStuViewShow.
     */
    public interface IStuViewListener {
        void randomShow();
    }


    /**
     * START shows the countdown, ANSWERING the quick answer button, ANSWERED the waiting or no-one
     * message, and ENDING the winner's name and picture.
     */
    public enum EViewState {
        START,
        ANSWERING,
        ANSWERED,
        ENDING
    }
}
