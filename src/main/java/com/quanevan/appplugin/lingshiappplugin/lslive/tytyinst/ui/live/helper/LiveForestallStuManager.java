/*
 * Runs the student side of a buzz-in quiz. showView opens a popup whose listener starts a 3-2-1
 * countdown that moves the popup to a random spot each second and then turns it into an answer
 * button. Pressing that button notifies the host teacher and shows a waiting message.
 * updateForResult then shows the winner or a no-one message and closes the popup after 3 seconds,
 * while a 15-second timer closes it if no result comes. The timers run on a shared scheduled pool,
 * and hideView cancels both.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.text.TextUtils;
import android.view.Gravity;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thread.LSScheduledPool;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;

import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 抢答_学生端管理类
 */

public class LiveForestallStuManager extends LiveToolManagerBase {

    private final ScheduledExecutorService mPool = LSScheduledPool.getInstance();
    private final Random mRandom = new Random();
    private LiveForestallStuView mView;
    //定时任务
    private ScheduledFuture<?> mFuture;
    /**
     * Holds either the 15-second safety close or the 3-second close after a result, since
     * scheduling one replaces the other.
     */
    private ScheduledFuture<?> mSaveCloseFuture;

    public LiveForestallStuManager(BaseActivity activity,
                                   LiveSuperController<ILiveSuperView, IOnlineManager> controller) {
        super(activity, controller);
    }

    @Override
    protected void initView(BaseActivity activity) {
        // The method reference is what the view calls when shown, so showing the view is what
        // starts the countdown.
        mView = new LiveForestallStuView(activity, this::randomStuViewShow);
        initViewListener();
    }

    @Override
    protected void initViewListener() {
        mView.setQuickBtnClickListener(v -> {
            //快速作答点击事件
            //发送消息到老师端
            sendMsgToTeacher();
            //更新UI
            mView.setViewState(LiveForestallStuView.EViewState.ANSWERED);
            mView.setAnsweredMessage();
            mView.popupWindowShow(Gravity.CENTER, 0, 0, null);
        });
    }

    @Override
    public void showView() {
        // Cancels any running countdown and close timers and dismisses the popup first, so each
        // round starts from a clean state.
        hideView();
        mView.show(true);
        saveCloseOnSchedule();
    }

    @Override
    public void hideView() {
        mView.show(false);
        if (mFuture != null) {
            mFuture.cancel(true);
            mFuture = null;
        }
        if (mSaveCloseFuture != null) {
            mSaveCloseFuture.cancel(true);
            mSaveCloseFuture = null;
        }
    }

    private void startCloseOnSchedule() {
        // This future replaces the safety-close timer, so hideView cancels it.
        if (mSaveCloseFuture != null) {
            mSaveCloseFuture.cancel(true);
        }
        // Gives the student 3 seconds to see the result before the popup is dismissed.
        mSaveCloseFuture = mPool.schedule(() -> mView.show(false), 3, TimeUnit.SECONDS);
    }

    /**
     * 兜底定时关闭，避免异常情况下弹窗不关闭
     */
    private void saveCloseOnSchedule() {
        if (mSaveCloseFuture != null) {
            mSaveCloseFuture.cancel(true);
            mSaveCloseFuture = null;
        }
        mSaveCloseFuture = mPool.schedule(() -> {
            // Closes the popup only if it is still on screen when the 15 seconds pass.
            if (mView.isShowing())
                mView.show(false);
        }, 15, TimeUnit.SECONDS);
    }

    /**
     * 设置答题结果
     */
    public void updateForResult(String txUserId) {
        // An empty user id means nobody answered; a non-empty id that matches no online user
        // leaves the state and contents unchanged, and the popup is still shown and closed.
        if (TextUtils.isEmpty(txUserId)) {
            mView.setAnswerNoOneMessage();
            mView.setViewState(LiveForestallStuView.EViewState.ANSWERED);
        } else {
            SLiveOnlineUser onlineUserByTxUserId = mController.getOnlineUserByTxUserId(txUserId);
            if (onlineUserByTxUserId != null) {
                mView.setEndResult(onlineUserByTxUserId.username, onlineUserByTxUserId.photourl);
                mView.setViewState(LiveForestallStuView.EViewState.ENDING);
            }

        }
        //更新UI
        mView.popupWindowShow(Gravity.CENTER, 0, 0, null);
        startCloseOnSchedule();
    }

    /**
     * 3 2 1 倒计时，每秒随机位置展示
     */
    private void randomStuViewShow() {
        // Patrol and assistant users get no countdown, so for them no popup appears until a result
        // arrives.
        if (mController.amIPatrol()) {
            return;
        }
        if (mController.amIAssistant(Global.user.profile.txImUserId)) {
            return;
        }
        // Trace: the first call shows 3 at once; the task then reads 2 after 1 s, 1 after 2 s and
        // 0 after 3 s, when it moves the popup once more without text, switches to the answer
        // button and cancels itself.
        AtomicInteger integer = new AtomicInteger(3);
        //先马上执行一次
        doRandomPos(String.valueOf(integer.getAndDecrement()));
        //开启定时任务
        mFuture = mPool.scheduleAtFixedRate(() -> {
            int second = integer.getAndDecrement();
            if (second <= 0) {
                doRandomPos(null);
                //将答题按钮显示
                mView.setViewState(LiveForestallStuView.EViewState.ANSWERING);
                //关闭定时任务
                mFuture.cancel(true);
                return;
            }
            doRandomPos(String.valueOf(second));
        }, 1000, 1000, TimeUnit.MILLISECONDS);

    }


    /**
     * 执行随机位置
     *
     * @param text 倒计时文本
     */
    private void doRandomPos(String text) {
        Map<String, String> regionMap = mView.getShowViewSize();
        int parentViewWidth = Integer.parseInt(Objects.requireNonNull(regionMap.get(LiveForestallStuView.PARENT_VIEW_WIDTH)));
        int parentViewHeight = Integer.parseInt(Objects.requireNonNull(regionMap.get(LiveForestallStuView.PARENT_VIEW_HEIGHT)));
        // Random.nextInt needs a positive bound, so the container must have been measured with a
        // non-zero size.
        int randomX = mRandom.nextInt(parentViewWidth);
        int randomY = mRandom.nextInt(parentViewHeight);
        int extra = AutoUtils.getSizePercentWidthPx(220);
        // A point within extra of an edge is pulled inward by extra. For example, with width 1080
        // and extra 220, 100 becomes 320, 950 becomes 730 and 500 stays.
        if (randomX < extra) {
            randomX += extra;
        } else if (randomX > (parentViewWidth - extra)) {
            randomX -= extra;
        }
        if (randomY < extra) {
            randomY += extra;
        } else if (randomY > (parentViewHeight - extra)) {
            randomY -= extra;
        }
        mView.popupWindowShow(Gravity.NO_GRAVITY, randomX, randomY, text);
    }

    /**
     * 发送信息到老师端
     */
    private void sendMsgToTeacher() {
        // Sends the LIVE_RESPONDER_CALL command, with no payload, to the host teacher's IM user
        // id.
        String txImUserId = mController.getHostTeacher().txImUserId;
        mController.sendCmdMsg(txImUserId, eCmdType.LIVE_RESPONDER_CALL, null);
    }
}
