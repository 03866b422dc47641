/*
 * Runs a random roll call among online students. On the host, the start button picks a student,
 * broadcasts LIVE_ROLLCALL_START with that id and plays a few seconds of cycling names before
 * settling on the pick. Other clients receive the picked id through showRandomQuestionView and
 * play the same animation ending on it. The animation runs on a single-thread scheduled executor
 * that is created lazily and shut down when the panel closes. mPickOutIds and mLastUser carry over
 * between rounds so the host avoids repeat picks, and after a pick the host can move the student
 * onto or off the platform.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.FileUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 随机提问
 */

public class LiveRandomManager {

    private static final String TAG = "LiveRandomManager";

    /**
     * Period of one name-cycling frame. With the 3000 ms stop, frames run at 0, 375, ..., 2625 ms,
     * about eight in all, before the stop task cancels the loop.
     */
    private final static long SWITCH_FREQUENCY_MS = 375;
    private static final long TIME_STOP_RANDOM_MS = 3000;
    private static final int TIME_INIT_DELAY_MS = 0;

    /**
     * Candidates for the current round, rebuilt by getOnlineStudents. mCandidateMap is keyed by IM
     * user id and is only added to, never cleared, so it also finds students seen in earlier
     * refreshes.
     */
    private List<SLiveOnlineUser> mCandidate;
    /**
     * IM ids the host has already picked in earlier rounds; getRandomUser uses them to avoid
     * repeats.
     */
    private List<String> mPickOutIds;
    private Map<String, SLiveOnlineUser> mCandidateMap;

    /**
     * The host's latest pick. The platform up and down buttons act on this student, and
     * getRandomUser avoids picking the same one twice in a row.
     */
    private SLiveOnlineUser mLastUser;
    private ScheduledExecutorService mPool;
    private LiveRandomView mRandomView;
    private Random mRandom;
    /**
     * Downloaded avatars keyed by IM user id. The map is concurrent because image loader callbacks
     * write to it while the switch thread reads it.
     */
    private Map<String, Bitmap> mBitmapUrlMap;
    private final LiveSuperController<ILiveSuperView, IOnlineManager> mController;
    private boolean mIsHoster;

    public LiveRandomManager(BaseActivity activity, LiveSuperController<ILiveSuperView, IOnlineManager> controller) {
        mController = controller;

        // initData must run first, because initView and setListener depend on mIsHoster.
        initData();
        initView(activity);
    }

    private void initData() {
        mRandom = new Random();
        mCandidate = new ArrayList<>();
        mPickOutIds = new ArrayList<>();
        mBitmapUrlMap = new ConcurrentHashMap<>();
        mCandidateMap = new HashMap<>();

        String hostTxId = Global.user.profile.txImUserId;
        // Host status is computed once from the signed-in user's IM id and does not change
        // afterwards.
        mIsHoster = mController.amIHoster(hostTxId);
    }

    private void initView(BaseActivity activity) {
        mRandomView = new LiveRandomView(activity, mIsHoster);
        setListener();
    }

    /**
     * 获取在线学生
     */
    private void getOnlineStudents() {
        // Only mCandidate is reset. Hosts, assistants and students flagged as offline are skipped.
        mCandidate.clear();
        List<SLiveOnlineUser> onlineList = mController.getOnlineManager().getOnlineUsers();
        for (SLiveOnlineUser student : onlineList) {
            if (mController.amIHoster(student.txImUserId) || mController.amIAssistant(student.txImUserId))
                continue;
            if (!student.online) {
                continue;
            }
            mCandidate.add(student);
            mCandidateMap.put(student.txImUserId, student);
        }
    }


    public void showRandomQuestionView(String pickedUserId) {
        // The pool is null on the first show and after release(), so each opened panel gets a new
        // executor.
        if (mPool == null) {
            mPool = Executors.newSingleThreadScheduledExecutor();
        }

        getOnlineStudents();
        // 随机提问名单准备好后，预下载名单中的图片
        if (mCandidate.size() > 0) {
            downloadImages(mCandidate, null);
        }
        // If the panel is already visible, the show call and the no-student tip are skipped;
        // candidates and avatars are still refreshed.
        if (!mRandomView.isShowing()) {
            mRandomView.show(true);
            mRandomView.showNoOnlineStuTip(mCandidate.isEmpty());
        }

        // The host waits for a start-button click instead, while non-hosts animate straight away
        // toward pickedUserId.
        if (mIsHoster) return;
        startRandomGame(pickedUserId);
    }

    public void hideRandomQuestionView() {
        mRandomView.show(false);
        release();
    }

    private void release() {
        if (mPool != null) {
            // shutdownNow interrupts a running frame or stop task and drops pending ones, which
            // ends any animation in progress.
            mPool.shutdownNow();
            mPool = null;
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        if (mIsHoster) {
            mRandomView.setRandomStartBtnClickListener(view ->{
                if (Global.mSoundpoolUtil!=null){
                    Global.mSoundpoolUtil.play();
                }

                // The button's tag selects the action: no tag or 0 starts a round, 1 puts
                // mLastUser on the platform and 2 takes them down.
                Object tag = view.getTag();
                if (tag == null) {
                    startRandomGame(null);
                } else {
                    int val = (int) tag;
                    switch (val) {
                        case 1:  // 上台
                            platformUp(mLastUser);
                            break;
                        case 2:  // 下台
                            platformDown(mLastUser);
                            break;
                        case 0:
                            startRandomGame(null);
                            break;
                        default:
                            break;
                    }
                }
            });
            mRandomView.setIvStartRandomBtnClickListener(view -> startRandomGame(null));
        }
        mRandomView.setCloseRandomPanelClickListener(view -> {
            if (mIsHoster) {
                // Only the host broadcasts LIVE_ROLLCALL_END before closing its own panel.
                sendMsgToAll(eCmdType.LIVE_ROLLCALL_END, null);
            }
            hideRandomQuestionView();
        });
    }

    private void platformUp(SLiveOnlineUser lastUser) {
        if (lastUser != null) {
            // A student who has left the room is rejected with a toast instead of being called up.
            if (mController.isUserLeave(lastUser.txImUserId)) {
                mRandomView.showShortToast(R.string.message_the_user_has_left_live_room);
                return;
            }
            if (mController instanceof IO2MTeaController) {
                IO2MTeaController teaController = (IO2MTeaController) mController;
                // In one-to-many classes, a student who is not yet on the video platform is first
                // asked to show video. The actual platform-up runs from the callback once their
                // remote stream enters the room, and that callback is also registered with the
                // controller.
                if (!mController.isInPlatforms(lastUser.txImUserId)) {

                    LiveCallback.RemoteEnterRoomCallback callback = tyLiveItem -> {
                        LSLogUtils.dLive("随机提问 上轮播台完成");
                        doPlatformUp(teaController, lastUser);
                    };
                    mController.setRemoteEnterRoomCallback(callback);
                    teaController.makeStuShowVideo(true, lastUser, callback);
                } else {
                    doPlatformUp(teaController, lastUser);
                }
            } else if (mController instanceof IPublicTeaController) {
                IPublicTeaController teaController = (IPublicTeaController) mController;
                teaController.askForStu(lastUser, b -> {
                    LSLogUtils.dLive("随机提问 上讲台Success：%s, target: %s", b, lastUser.txImUserId);
                    // Status 2 switches the button to its take-down action.
                    mRandomView.changeBtnStatus(2);
                });
            }
        }
    }

    private void platformDown(SLiveOnlineUser lastUser) {
        if (lastUser != null) {
            if (mController instanceof IO2MTeaController) {
                doPlatformDown((IO2MTeaController) mController, lastUser);
            } else if (mController instanceof IPublicTeaController) {
                IPublicTeaController teaController = (IPublicTeaController) mController;

                teaController.finishLinkMic(lastUser, b -> {
                    LSLogUtils.dLive("随机提问 下讲台Success：%s, target: %s", b, lastUser.txImUserId);
                    // Returns the button to 1 (bring up again) while a pick exists, otherwise sets
                    // it to 2.
                    final int status = mLastUser != null ? 1 : 2;
                    mRandomView.changeBtnStatus(status);
                });
            }
        }
    }

    private void doPlatformUp(IO2MTeaController teaController, final SLiveOnlineUser lastUser) {
        teaController.platformUp(lastUser, b -> {
            LSLogUtils.dLive("随机提问 上讲台Success：%s, target: %s", b, lastUser.txImUserId);
            mRandomView.changeBtnStatus(2);
        });
    }

    private void doPlatformDown(IO2MTeaController teaController, final SLiveOnlineUser lastUser) {
        teaController.platformDown(lastUser, true, b -> {
            LSLogUtils.dLive("随机提问 下讲台Success：%s, target: %s", b, lastUser.txImUserId);
            final int status = mLastUser != null ? 1 : 2;
            mRandomView.changeBtnStatus(status);
        });
    }

    private void sendMsgToAll(eCmdType type, String txId) {
        mController.sendCmdMsgToAll(type, txId, null);
    }

    /**
     * 开始随机切换，scheduledExecutorService方式
     */
    private void startRandomGame(String pickedUserId) {
        getOnlineStudents();
        if (mIsHoster) {
            // 开始随机提问游戏时，首先判断是否有候选学生
            if (mCandidate.size() == 0) {
                mRandomView.reset();
                mRandomView.showNoOnlineStuTip(true);
                return;
            }
            // The true flag applies the no-repeat rules. The pick is stored before the broadcast
            // so that later button actions target it.
            SLiveOnlineUser randomUser = getRandomUser(mCandidate, true);
            mLastUser = randomUser;
            sendMsgToAll(eCmdType.LIVE_ROLLCALL_START, randomUser.txImUserId);
            startSwitchLoop(randomUser, mCandidate);
            mRandomView.updateInRandomSelection();
        } else {
            // A non-host with no id does nothing. An id missing from mCandidateMap gives a null
            // target, and the stop task then skips showing a final result.
            if (!TextUtils.isEmpty(pickedUserId)) {
                LSLogUtils.dLive("随机提问 结果: %s", pickedUserId);
                mRandomView.showCloseIcon(false);
                startSwitchLoop(mCandidateMap.get(pickedUserId), mCandidate);
            }
        }
    }

    private void startSwitchLoop(final SLiveOnlineUser randomUser, List<SLiveOnlineUser> candidate) {
        // The copy gives the frame task a fixed list, so later getOnlineStudents calls and the
        // in-place reordering of mCandidate by toUniquely cannot change it mid-loop.
        final List<SLiveOnlineUser> snapshot = new ArrayList<>(candidate);
        final ScheduledFuture<?> switchFuture = mPool.scheduleAtFixedRate(() -> {
            // Frames use a plain random pick that leaves mPickOutIds alone; the names shown here
            // are only animation.
            SLiveOnlineUser user = getRandomUser(snapshot, false);
            mRandomView.updateUserInfo(ShowUtils.getShowName(user), mBitmapUrlMap.get(user.txImUserId), user.photourl);
        }, TIME_INIT_DELAY_MS, SWITCH_FREQUENCY_MS, TimeUnit.MILLISECONDS);

        // Both tasks share the single pool thread, so the stop task never runs in the middle of a
        // frame.
        mPool.schedule(() -> {
            switchFuture.cancel(true);
            if (randomUser != null) {
                mRandomView.updateAfterRandomSelection(ShowUtils.getShowName(randomUser), mBitmapUrlMap.get(randomUser.txImUserId), randomUser.photourl);

                SUser onlinePlatStu = null;
                if (mController instanceof IO2MTeaController) {
                    IO2MTeaController teaController = (IO2MTeaController) mController;
                    onlinePlatStu = teaController.getPlatformStu();
                } else if (mController instanceof IPublicTeaController) {
                    IPublicTeaController teaController = (IPublicTeaController) mController;
                    onlinePlatStu = teaController.getPlatformStu();
                }

                int status;
                // Example: if the controller reports the picked student as already being the
                // platform student, status 2 offers taking them down; otherwise status 1 offers
                // bringing them up.
                if (onlinePlatStu != null && TextUtils.equals(onlinePlatStu.txImUserId, randomUser.txImUserId)) {
                    status = 2;
                } else {
                    status = 1;
                }
                mRandomView.changeBtnStatus(status);
            }
        }, TIME_STOP_RANDOM_MS, TimeUnit.MILLISECONDS);
    }

    private SLiveOnlineUser getRandomUser(List<SLiveOnlineUser> list, boolean isRandom) {
        if (list == null || list.size() == 0) {
            return null;
        }
        // Duplicates, as judged by the element's equals and hashCode, are removed in place, which
        // also reorders the caller's list.
        list = toUniquely(list);
        if (list.size() == 1) {
            return list.get(0);
        } else {
            SLiveOnlineUser randomUser;
            do {
                randomUser = list.get(mRandom.nextInt(list.size()));
                if (!isRandom) {
                    break;
                }
                // With isRandom, the loop ends only on a student who is not in mPickOutIds and who
                // differs from mLastUser. Example with A and B, both already picked and mLastUser
                // B: drawing A finds the set full (2 >= 2) and clears it; drawing B adds B but
                // repeats mLastUser, so it loops; drawing A adds A and returns it.
                if (mPickOutIds.contains(randomUser.txImUserId)) {
                    // 已抽取的学生可能已离开，所以用 >= 判断是否需要重置
                    if (mPickOutIds.size() >= list.size()) {
                        mPickOutIds.clear();
                    }
                } else {
                    mPickOutIds.add(randomUser.txImUserId);
                    if (mLastUser == null || !TextUtils.equals(randomUser.txImUserId, mLastUser.txImUserId)) {
                        break;
                    }
                }
            } while (true);

            return randomUser;
        }
    }

    private List<SLiveOnlineUser> toUniquely(List<SLiveOnlineUser> list) {
        HashSet<SLiveOnlineUser> set = new HashSet<>(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * 下载在线学生头像，在点击随机按钮开始游戏之前预先下载
     */
    private void downloadImages(List<SLiveOnlineUser> candidate, final iAsyncCallListener callback) {
        // Copied into a thread-safe list before handing off to the shared pool, so later changes
        // to mCandidate do not affect the loop.
        final CopyOnWriteArrayList<SLiveOnlineUser> temp = new CopyOnWriteArrayList<>(candidate);
        Global.var.threadPool.execute(() -> {
            // One count per candidate. It is counted down at once for an empty photo URL,
            // otherwise when the loader reports either a bitmap or a failure.
            final CountDownLatch latch = new CountDownLatch(temp.size());

            for (SLiveOnlineUser user : temp) {
                if (TextUtils.isEmpty(user.photourl)) {
                    latch.countDown();
                    continue;
                }
                Global.imageLoader.loadImage(user.photourl, bitmap -> {
                    latch.countDown();
                    if (bitmap == null) {
                        // A failure is only logged. That student then has no cached bitmap, and
                        // the view receives null along with the photo URL.
                        LSLogUtils.d("%s:随机提问下载失败, url: %s", TAG, user.photourl);
                    } else {
                        Bitmap compressed = FileUtils.compressBitmap(bitmap, 50);
                        mBitmapUrlMap.put(user.txImUserId, compressed);
                    }
                });
            }

            try {
                // Waits at most three seconds. The boolean result is ignored, so a timeout still
                // reports onFinish(true), and images that arrive late still go into the map.
                latch.await(3, TimeUnit.SECONDS);
                if (callback != null) {
                    callback.onFinish(true);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                LSLogUtils.d("%s:随机提问下载异常, 异常信息:%s", TAG, e.getMessage());
                // Only an interrupt reports false.
                if (callback != null) {
                    callback.onFinish(false);
                }
            }
        });
    }
}
