/*
 * Runs the teacher side of a quick-answer round in a live class. Starting a round collects the
 * eligible online students, tells all clients to begin, and runs a countdown on a single-thread
 * scheduler while `updateForestallView` queues incoming responders. When the countdown ends, the
 * first responder becomes the winner, the result is broadcast, and the big button then moves that
 * student on or off the platform through whichever controller type is present. `showView` must run
 * before a round starts, because it creates the scheduler; `hideView` shuts it down.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.IO2MTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture.IPublicTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LiveForestallTeaManager extends LiveToolManagerBase {
  private LiveForestallTeaView mView;
  /**
   * Responders in arrival order, each id at most once; the head of the queue is the winner.
   */
  private final LinkedBlockingQueue<String> mReceiverCallQueue = new LinkedBlockingQueue<>();
  /**
   * Eligible students keyed by txImUserId, rebuilt at every start; a later entry with the same id
   * replaces an earlier one.
   */
  private final Map<String, SLiveOnlineUser> mCandidateMap = new HashMap<>();
  /**
   * Set only when a round ends with a responder, read by the platform buttons, cleared at the next
   * start.
   */
  private SLiveOnlineUser mOnlineWinner;

  /**
   * Created in showView and shut down and nulled in release, so startCountdown needs the panel to
   * be shown.
   */
  private ScheduledExecutorService mPool;
  private ScheduledFuture<?> mFuture;

  /**
   * Written on the scheduler thread and read by whichever thread delivers responses; it stays true
   * from the end of one round until the next countdown begins, so late responses are dropped.
   */
  private volatile boolean isTimeout = false;

  private static final int TOTAL_TIME_MS = 10_000;

  private static final int STEP_TIMES = 500;


  public LiveForestallTeaManager(BaseActivity activity, LiveSuperController<ILiveSuperView, IOnlineManager> controller) {
    super(activity, controller);
  }

  @Override
  protected void initView(BaseActivity activity) {
    mView = new LiveForestallTeaView(activity);
    initViewListener();
  }

  @Override
  protected void initViewListener() {
    // Hiding also stops the countdown pool, then every client is told the responder closed.
    mView.setClosePanelClickListener(v -> {
      hideView();
      sendMsgToAll(eCmdType.LIVE_RESPONDER_CLOSE, null);
    });
    mView.setStartBigBtnClickListener(v -> {
      if (Global.mSoundpoolUtil != null) {
        Global.mSoundpoolUtil.play();
      }

      // The view keeps the button state in a tag, and a missing tag reads as the start state.
      int btnTag = mView.getBtnTag();
      switch (btnTag) {
        // 开始按钮
        case LiveForestallTeaView.STATUS_START_GAME: {
          start();
        }
        break;

        // 上台按钮
        case LiveForestallTeaView.STATUS_UP_PLATFORM: {
          platformUp(mOnlineWinner);
        }
        break;

        // 下台按钮
        case LiveForestallTeaView.STATUS_DOWN_PLATFORM: {
          platformDown(mOnlineWinner);
        }
        break;
      }
    });
    // The small button runs a new round with a fresh candidate list.
    mView.setStartSmallBtnClickListener(v -> {
      start();
    });
  }

  private void platformUp(SLiveOnlineUser onlineWinner) {
    if (onlineWinner == null) {
      return;
    }
    // The winner may have left between the end of the round and this click.
    if (mController.isUserLeave(onlineWinner.txImUserId)) {
      mView.showShortToast(R.string.message_the_user_has_left_live_room);
      return;
    }
    // 一对多上台
    if (mController instanceof IO2MTeaController) {
      IO2MTeaController controller = (IO2MTeaController) mController;

      // A student already in the platform list goes up directly; otherwise the student's video is
      // brought into the room first, and platform-up runs in the enter-room callback, which is
      // also registered with the controller.
      if (mController.isInPlatforms(onlineWinner.txImUserId)) {
        doPlatformUp(controller, onlineWinner);
      } else {
        // 加入房间
        LiveCallback.RemoteEnterRoomCallback callback = result -> {
          LSLogUtils.dLive("抢答器 上轮播台完成");
          doPlatformUp(controller, onlineWinner);
        };
        mController.setRemoteEnterRoomCallback(callback);
        controller.makeStuShowVideo(
          true, onlineWinner,
          callback);

      }

    } else if (mController instanceof IPublicTeaController) {
      ((IPublicTeaController) mController).askForStu(onlineWinner, success -> {
        LSLogUtils.dLive("抢答器 上讲台Success：%s, target: %s", success, onlineWinner.txImUserId);
        // The button switches to step-down whatever the success value is.
        mView.changeBtnStatus(LiveForestallTeaView.STATUS_DOWN_PLATFORM);
      });
    }
  }

  private void platformDown(SLiveOnlineUser currentOnlineId) {
    if (currentOnlineId == null) {
      return;
    }
    // 一对多下台
    if (mController instanceof IO2MTeaController) {
      IO2MTeaController controller = (IO2MTeaController) mController;

      doPlatformDown(controller, currentOnlineId);
    } else if (mController instanceof IPublicTeaController) {
      // 取消视频
      ((IPublicTeaController) mController).finishLinkMic(currentOnlineId, success -> {
          LSLogUtils.dLive("抢答器 下讲台Success：%s, target: %s", success, currentOnlineId.txImUserId);
          // After stepping down, the button offers step-up again while a winner is remembered.
          int status = mOnlineWinner != null ? LiveForestallTeaView.STATUS_UP_PLATFORM : LiveForestallTeaView.STATUS_DOWN_PLATFORM;
          mView.changeBtnStatus(status);
      });
    }
  }


  private void doPlatformUp(IO2MTeaController controller, SLiveOnlineUser onlineUserId) {
    controller.platformUp(onlineUserId, success -> {
      LSLogUtils.dLive("抢答器 上讲台Success：%s, target: %s", success, onlineUserId.txImUserId);
      mView.changeBtnStatus(LiveForestallTeaView.STATUS_DOWN_PLATFORM);
    });


  }

  private void doPlatformDown(IO2MTeaController controller, SLiveOnlineUser currentOnlineId) {
    controller.platformDown(currentOnlineId, true, success -> {
      LSLogUtils.dLive("抢答器 下讲台Success：%s, target: %s", success, currentOnlineId.txImUserId);
      int status = mOnlineWinner != null ? LiveForestallTeaView.STATUS_UP_PLATFORM : LiveForestallTeaView.STATUS_DOWN_PLATFORM;
      mView.changeBtnStatus(status);
    });
  }

  @Override
  public void showView() {
    if (mView != null) {
      mView.show(true);

      // Creating the pool only when it is null lets repeated showView calls reuse it.
      if (mPool == null) {
        mPool = Executors.newSingleThreadScheduledExecutor();
      }
    }
  }

  @Override
  public void hideView() {
    if (mView != null) {
      mView.show(false);
      release();
    }
  }

  private void release() {
    if (mPool != null) {
      // shutdownNow stops further countdown ticks, so a round closed mid-countdown stops counting.
      mPool.shutdownNow();
      mPool = null;
    }
  }

  private void getOnlineStudents() {
    // Clears the previous round's winner, responders and candidates before collecting new ones.
    mOnlineWinner = null;
    mReceiverCallQueue.clear();
    mCandidateMap.clear();

    // 排除自己和老师,助教
    for (SLiveOnlineUser user : mController.getOnlineManager().getOnlineUsers()) {
      // Hosts and assistants are skipped, and offline users are never added.
      if (mController.amIHoster(user.txImUserId) ||
        mController.amIAssistant(user.txImUserId)) {
        continue;
      }
      if (user.online) {
        mCandidateMap.put(user.txImUserId, user);
      }
    }
  }

  /**
   * Records a student's response. Empty ids, responses after timeout, non-candidates and repeats
   * are ignored. For example, the third distinct responder out of 12 candidates updates the
   * counter to 3/12.
   */
  public void updateForestallView(String receiverId) {
    if (TextUtils.isEmpty(receiverId)) {
      return;
    }
    // 抢答结束
    if (isTimeout) {
      return;
    }

    if (mCandidateMap.containsKey(receiverId) && !mReceiverCallQueue.contains(receiverId)
      && mReceiverCallQueue.offer(receiverId)) {
      mView.updateCallNum(mReceiverCallQueue.size(), mCandidateMap.size());
    }
  }

  private void start() {
    // Candidates are collected before the counter and the start command, so the total shown is the
    // new one.
    getOnlineStudents();
    mView.updateAtWorkingSelection();
    int size = mCandidateMap.size();
    mView.updateCallNum(0, size);
    sendMsgToAll(eCmdType.LIVE_RESPONDER_START, null);
    // Called on the scheduler thread once progress reaches zero; the view methods it uses post
    // their work to the UI thread.
    startCountdown(isTimeout -> {
      String currentOnlineId = null;
      SLiveOnlineUser onlineWinner = null;
      if (mReceiverCallQueue.isEmpty()) {
        // 没人抢答
        mView.updateEndWorkSelection(false, null, null, null);
      } else {
        // peek leaves the winner in the queue.
        currentOnlineId = mReceiverCallQueue.peek();
        if (null != currentOnlineId) {
          SLiveOnlineUser user = mCandidateMap.get(currentOnlineId);
          // If the head id has no candidate entry, the callback returns without broadcasting the
          // end message.
          if (null == user) {
            return;
          }
          mView.updateEndWorkSelection(true, ShowUtils.getShowName(user), null, user.photourl);
          SUser user1 = null;
          if (mController instanceof IO2MTeaController) {
            user1 = ((IO2MTeaController) mController).getPlatformStu();
          } else if (mController instanceof IPublicTeaController) {
            user1 = ((IPublicTeaController) mController).getPlatformStu();
          }
          int status;
          // If the winner is already the student on the platform, the button offers step-down
          // instead of step-up.
          if (null != user1 && TextUtils.equals(user1.txImUserId, user.txImUserId)) {
            status = LiveForestallTeaView.STATUS_DOWN_PLATFORM;
          } else {
            status = LiveForestallTeaView.STATUS_UP_PLATFORM;
          }
          mView.changeBtnStatus(status);
          onlineWinner = user;
        }

      }
      if (null != onlineWinner) {
        currentOnlineId = onlineWinner.txImUserId;
        mOnlineWinner = onlineWinner;
      }
      // The end message carries the winner's id, or null when nobody responded.
      sendMsgToAll(eCmdType.LIVE_RESPONDER_END, currentOnlineId);
    });
  }

  private void startCountdown(iAsyncCallListener listener) {
    int progressMax = mView.getProgressMax();
    AtomicInteger progress = new AtomicInteger(progressMax);
    mView.setProgress(progress.get());
    // With a progress max of 1000, the step is 2, so 500 ticks of 20 ms take about 10 seconds.
    int stepCount = progressMax / STEP_TIMES;

    isTimeout = false;
    mFuture = mPool.scheduleAtFixedRate(() -> {
      // Each tick lowers the progress by one step and redraws it.
      progress.set(progress.get() - stepCount);
      mView.setProgress(progress.get());
      if (progress.get() <= 0) {
        // The task cancels its own future to stop further ticks, and sets isTimeout before the
        // listener so responses arriving during end handling are dropped.
        mFuture.cancel(true);
        isTimeout = true;

        listener.onFinish(true);
      }
    }, 20, 20, TimeUnit.MILLISECONDS);
  }

  private void sendMsgToAll(eCmdType cmd, String userId) {
    mController.sendCmdMsgToAll(cmd, userId, null);
  }

}
