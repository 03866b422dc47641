/*
 * Runs the teacher's screen for a one-to-many live class. It builds the O2MView layout, creates a
 * LiveO2MoreTeaController, and connects the online-list helper, the shared LiveViewHelper and the
 * carousel of student tiles to that controller. The controller calls back through the interface
 * methods here to put users on tiles, move a student on or off the platform, and switch the
 * whiteboard and layout modes. startSync is the finish callback of a WaitAllFinishHelper that
 * holds two waiting objects: initShowGroup finishes one and showStartStateView finishes the other.
 * After onDestroy, mLiveViewHelper is null, and the overlay methods near the end check for that.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.WaitAllFinishHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.DiceArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model.TimerArg;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eSilentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.IIMConnectCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.NoTitlePointDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveCarouselHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveSuperController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.LiveO2MoreTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.TrtcHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.ILiveTeaSuperView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.LiveSettingView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.O2MOnlineListHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.AdapterWrappers;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.MicSwitchPopupWindow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.dialog.LiveUserInfoDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardPresenter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.whiteboard.TEduBoardSubview;

import java.util.List;

/**
 * Teacher-side view for a one-to-many class. All per-user UI changes go through
 * mView.carouselHelper, and all server and RTC actions go through mTeaController.
 */
public class TeaO2MView implements ILiveTeaSuperView, ILiveO2MView {

    private final BaseActivity mActivity;
    /**
     * Carousel tile for the host teacher, looked up in initView and reused whenever the teacher
     * enters again.
     */
    private TopViewItem mTeacherWrapper;
    /**
     * Carousel tile for the assistant. It is set only when shareData has an assistant and stays
     * null otherwise, so every use of it must be behind that check.
     */
    private TopViewItem mAssistantWrapper;
    private O2MView mView;
    private LiveO2MoreTeaController mTeaController;
    /**
     * Last play state reported by the whiteboard video listener. showWindow reads it to decide
     * whether turning silence on should mute remote audio right away.
     */
    private boolean mIsPlaying;
    private final O2MOnlineListHelper mOnlineListHelper;
    private LiveUserInfoDialog mLiveUserInfoDialog;
    /**
     * Waiting objects of one WaitAllFinishHelper. initShowGroup finishes the users one,
     * showStartStateView finishes the preview one, and the helper's finish listener calls
     * startSync.
     */
    private final iAsyncCallListener mWaitUpdateUsersFinishListener, mWaitStartPreviewFinishListener;
    /**
     * Set to null in onDestroy. Methods that can run after destroy test it before use.
     */
    private LiveViewHelper<LiveSuperController<ILiveSuperView, IOnlineManager>> mLiveViewHelper;
    /**
     * Bound to the main looper, so heartbeat work posted from the sync callback touches views on
     * the UI thread.
     */
    private final Handler mHandler;
    private final ShareData mShareData;
    /**
     * The most recent runnable posted by the sync heartbeat. It is kept so stopLoop can remove it
     * if it is still pending.
     */
    private Runnable mHandlerRunnable;

    /**
     * The call order matters: the view is built before the controller, because initController uses
     * mView.carouselHelper. The controller exists before listeners are registered, because they
     * read its wrappers, online manager and chat manager.
     */
    public TeaO2MView(BaseActivity activity, ShareData shareData) {
        mActivity = activity;
        mShareData = shareData;
        // The two waiting objects are created before the finish listener is set. startSync
        // therefore runs only through this helper, once both waiting objects have reported.
        WaitAllFinishHelper waitHelper = new WaitAllFinishHelper("waitLiveRoomStateFinish");
        mWaitUpdateUsersFinishListener = waitHelper.newWaitingObj("waitRoomStateFinish");
        mWaitStartPreviewFinishListener = waitHelper.newWaitingObj("waitStartPreview");
        waitHelper.setOnFinishListener(success -> startSync());
        mHandler = new Handler(Looper.getMainLooper());
        mLiveViewHelper = new LiveViewHelper<>(activity, shareData);
        // Online-list visibility changes are forwarded to the view helper through a lambda. That
        // lambda reads the field at call time, so it sees the current mLiveViewHelper.
        mOnlineListHelper = new O2MOnlineListHelper(activity, shareData, visible -> mLiveViewHelper.onlineListVisible(visible));

        // initView attaches the teacher and assistant tiles. initController then hands the
        // carousel the controller's online manager and wrappers, and initRefreshOnlineList hooks
        // refresh events, which needs mTeaController to exist.
        initView();
        initController();
        initRefreshOnlineList();
        // Registers the assistant's video wrapper with the controller only when an assistant
        // exists, because mAssistantWrapper is null otherwise.
        if (shareData.getAssistant() != null) {
            mTeaController.getWrappers().putWrapper(mAssistantWrapper.mItemWrapper);
        }
        mOnlineListHelper.setController(mTeaController);
        // Sync-period changes chosen in the banner settings are passed straight to the controller.
        mOnlineListHelper.setOnBannerSettingListener(syncPeriod -> {
            mTeaController.setSyncPeriod(syncPeriod);
        });

        // Before loop mode is switched, the controller gets the current keys of the carousel's
        // student show group, so it syncs the tiles actually on screen.
        mOnlineListHelper.setOnLoopListener(onLoop -> {
            mTeaController.updateSyncPlatforms(mView.carouselHelper.getStuShowGroup().getKeys());
            mTeaController.setStuLoopEnable(onLoop);
        });

        // Enables the seat banner on the online list.
        mOnlineListHelper.setSeatBanner(true);
        mLiveViewHelper.setOnPlayAudioVideoSettingVisible(View.VISIBLE);
        mLiveViewHelper.registOnlineListListener(mOnlineListHelper);
        // The answer card gets the controller's chat manager and the online manager's current user
        // list.
        mLiveViewHelper.initTeaAnswerCard(mTeaController.getmLiveChatManager(), mTeaController.getOnlineManager().getOnlineUsers());
        mLiveViewHelper.registSettingListener(mTeaController);

        mLiveViewHelper.registSettingMenuListener(mTeaController, mTeacherWrapper.mItemWrapper, mTeacherWrapper.mPlaceWrapper);
        mLiveViewHelper.registerTeaSettingListener(mTeaController);
        mLiveViewHelper.registerWhiteBoardDocListener(mTeaController, this);
        mLiveViewHelper.setVideoListener(this.videoStatusListener());

        //静音按钮设置
        mLiveViewHelper.setOnPlayAudioVideoSettingListener(view -> {
            showWindow(view);


        });
        // The around layout uses its own send button and edit box. Other layouts open a chat
        // window from the chat item instead.
        if (shareData.getO2MLayoutType() == eClassLayoutType.around) {
            mView.mSendView.setOnClickListener(view -> {
                edittextClick();
            });
            // The editor listener returns true for every action, so it consumes them all. Only
            // IME_ACTION_DONE sends the text.
            mView.mEditText.setOnEditorActionListener((view, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edittextClick();
                }
                return true;
            });
        } else {
            mLiveViewHelper.setOnClickChatItemListener(v -> {
                this.mLiveViewHelper.showChatWindow(v, mTeaController.getmLiveChatManager(), mTeaController.getChatAdpater());
            });
        }
        // Single tap on a tile opens the user-info dialog. Double tap toggles full screen for the
        // assistant or the current platform student.
        mView.carouselHelper.setWrapperClickListener(new LiveCarouselHelper.OnClickWrapperListener() {
            @Override
            public void onClickWrapper(TopViewItem wrapper, SLiveOnlineUser userInfo) {
                // No dialog is shown when the class is not live, or when a tile is in full screen.
                // It is also skipped for the host while the whiteboard is hidden, unless the
                // layout is video.
                if (!mTeaController.isLiving() ||
                        (isHost(userInfo) && !isWhiteBoardShow() && shareData.getO2MLayoutType() != eClassLayoutType.video) || mLiveViewHelper.isFullScreenMode(wrapper.mItemWrapper)) {
                    return;
                }
                // The dialog is created on first use and then reused. Its button listener is
                // replaced on each click, so the callbacks always refer to the tile and user just
                // tapped.
                if (mLiveUserInfoDialog == null)
                    mLiveUserInfoDialog = new LiveUserInfoDialog(mActivity,shareData.getLecture().classColorType);
                mLiveUserInfoDialog.setAudioAvailableUsers(mTeaController.getWrappers().getAudioAvailableUsers());
                mLiveUserInfoDialog.show();
                // Marks the dialog as being for staff when the tapped user is either the host
                // teacher or an assistant teacher.
                mLiveUserInfoDialog.isAssTeacher(shareData.isHostTeacher(userInfo.txImUserId) || shareData.isAssTeacher(userInfo.txImUserId));
                mLiveUserInfoDialog.canMakeUserUpPlat(shareData.isHostTeacher());
                // Shows the user's position: with the whiteboard shown, whether they sit in the
                // float place; without it, whether they sit in the big place.
                mLiveUserInfoDialog.showDialog(userInfo, isWhiteBoardShow() ? mView.isWrapperInFloatPlace(userInfo.txImUserId) : mView.isWrapperInBigPlace(userInfo.txImUserId));
                mLiveUserInfoDialog.setDialogBtnClickListener(new LiveUserInfoDialog.iDialogBtnClickListener() {
                    @Override
                    public void onClickGiveFlowerListener() {
                        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click GIVE_FLOWERS in dialog, TeacherImId: %s", TimeUtil.getNowExactTime(), mShareData.getTeacher().txImUserId));
                        // On success the dialog closes. The tile's top flower count is refreshed
                        // only when the tile's place wrapper holds a different user than the one
                        // tapped. Errors from that update are caught and printed.
                        mTeaController.giveFlower(userInfo, 5, success -> {
                            if (success) {
                                mLiveUserInfoDialog.hide();
                                if (!wrapper.mPlaceWrapper.getTxUserId().equals(userInfo.txImUserId)) {
                                    try {
                                        wrapper.setTopFlower(userInfo.lectureFlower);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onClickChangeMicListener() {
                        // The current mic state is read before the call and passed as the mute
                        // flag. A user whose audio is available is muted, and one whose audio is
                        // not is unmuted.
                        boolean isMicOn = mTeaController.getWrappers().isAudioAvaliable(userInfo.txImUserId);
                        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click ChangeMic in dialog, Do: %s, TargetUser: %s, TeacherImId: %s", TimeUtil.getNowExactTime(), isMicOn ? "CLOSE_MIC" : "OPEN_MIC", userInfo.txImUserId, mShareData.getTeacher().txImUserId));

                        // Skips the host, and any user the controller no longer knows as online,
                        // before the loading view appears.
                        if (isHost(userInfo) ||
                                mTeaController.getOnlineUserByTxUserId(userInfo.txImUserId) == null)
                            return;

                        mActivity.showLoadingView();
                        // The loading view is dismissed whatever the result. The dialog closes
                        // only on success, so after a failure it stays open for another try.
                        mTeaController.makeStuMute(userInfo, isMicOn, succ -> {
                            mActivity.dismissLoadingView();
                            if(succ) {
                                mLiveUserInfoDialog.hide();
                            }
                        });

                    }

                    @Override
                    public void onClickChangeUpPlatStateListener() {
                        // Computed here only for the log line. The branch below checks the
                        // platform user again.
                        boolean isUpPlat = TextUtils.equals(userInfo.txImUserId, mView.getPlatformUserImId());
                        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click ChangeUpPlatState in dialog, Do: %s, TargetUser: %s, TeacherImId: %s", TimeUtil.getNowExactTime(), isUpPlat ? "DOWN_PLATFORM" : "UP_PLATFORM", userInfo.txImUserId, mShareData.getTeacher().txImUserId));

                        // Acts only when the user has a top-list item and the tapped tile's place
                        // wrapper belongs to this same user. Otherwise the dialog stays open.
                        if (!mView.hasItemInTopList(userInfo.txImUserId) ||
                                !wrapper.mPlaceWrapper.getTxUserId().equals(userInfo.txImUserId))
                            return;
                        // Toggles the platform state: the current platform user is put down, and
                        // anyone else is brought up.
                        if (userInfo.txImUserId.equals(mView.getPlatformUserImId())) {
                            mTeaController.platformDown(userInfo, true, null);
                        } else {
                            mTeaController.platformUp(userInfo, null);
                            LiveViewWrapper placeHolderWrapper = mView.carouselHelper.getPlaceHolderWrapper(userInfo.txImUserId);
                            if (placeHolderWrapper != null) {
                                // The placeholder tile shows the muted icon when the user's audio
                                // is not available. For example, isAudioAvaliable false gives
                                // setMicStatus(true).
                                placeHolderWrapper.setMicStatus(!mTeaController.getWrappers().isAudioAvaliable(userInfo.txImUserId));
                            }
                        }
                        mLiveUserInfoDialog.hide();
                    }

                    @Override
                    public void onClickSetDrawEnableListener() {
                        // The current drawEnable value only chooses the log label. The controller
                        // receives the whole user and handles the change.
                        boolean isDrawEnable = userInfo.drawEnable;
                        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click SetDrawEnable in dialog, Do: %s, TargetUser: %s, TeacherImId: %s", TimeUtil.getNowExactTime(), !isDrawEnable ? "LIVE_AUTHORIZED_BRUSH" : "LIVE_UNAUTHORIZED_BRUSH", userInfo.txImUserId, mShareData.getTeacher().txImUserId));

                        mTeaController.setDrawEnable(userInfo);
                        mLiveUserInfoDialog.hide();
                    }
                });
            }

            @Override
            public void onDoubleClickWrapper(TopViewItem wrapper, SLiveOnlineUser userInfo) {
                if (userInfo == null || !mTeaController.isLiving()) {
                    return;
                }
                // && binds tighter than ||, so this reads: (an assistant exists and this is the
                // assistant) or (a platform student exists and this is that student).
                if (shareData.getAssistant() != null && userInfo.txImUserId.equals(shareData.getAssistant().txImUserId)
                        || (getPlatformStu() != null && getPlatformStu().txImUserId.equals(userInfo.txImUserId))) {
                    // A second double tap on the same eligible tile leaves full screen.
                    if (mLiveViewHelper.isFullScreenMode()) {
                        mView.exitFullScreen();
                    } else {
                        mView.setFullScreen(wrapper.mItemWrapper);
                    }
                }
            }
        });
        mLiveViewHelper.mCommonView.setSettingListener(new LiveSettingView.iSettingListener() {
            @Override
            public void onChangeMicListener(boolean open) {
                // The local mic state is set through setMicStatus, so the controller and every
                // tile showing the teacher stay in step.
                setMicStatus(open);
            }

            @Override
            public void onChangeVideoListener(boolean open) {
                mTeaController.doSwitchCamera(open);
            }

            @Override
            public void onChangeMirrorListener(boolean open) {
                mTeaController.doMirrorCamera(open);
            }

            @Override
            public void onChangeRefractiveCameraListener(boolean open) {
                mTeaController.doRefractiveCamera(open);
            }

            @Override
            public void onRefreshListener() {
                // A refresh request goes to the controller only when canClick allows it.
                if (mTeaController.canClick())
                    mTeaController.refreshRoom();
            }
        });
        // Registers the online list as an alternative view of the view helper.
        mLiveViewHelper.putAlternativeView(mOnlineListHelper.getLiveOnlineList());
        // The whiteboard IM view may not exist in every layout, so its menu listener is registered
        // only when it is present.
        if (mView.mWhiteboardIm != null) {
            mLiveViewHelper.registWhiteboardMenuListener(mView.mWhiteboardIm);
        }
        registerNewMessageTip();
        // Calls the H5 tool timer update with null.
        mTeaController.updateH5ToolTimer(null);
        // The around layout shows chat inline, so the common chat container is hidden.
        if (mShareData.getLecture().classLayoutType == eClassLayoutType.around) {
            mLiveViewHelper.mCommonView.mChatImContain.setVisibility(View.GONE);
        }
    }

    /**
     * Sends non-empty text through the chat manager. The send callbacks are empty, so a failed
     * send is not reported. The field is cleared and the keyboard hidden at once, without waiting
     * for the result. Empty input only shows a toast.
     */
    private void edittextClick() {
        if (mView.mEditText.getText() != null && mView.mEditText.getText().length() > 0) {
            mTeaController.getmLiveChatManager().sendTextMsg(String.valueOf(mView.mEditText.getText()), new ISendMesageCallback() {
                @Override
                public void onError(int errCode, String errInfo) {

                }

                @Override
                public void onSuccess(IIMMessage message) {

                }
            });
            mView.mEditText.setText("");
            // getSystemService may return null, so the keyboard is hidden only when a manager is
            // available.
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mView.mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            ToastUtils.makeText(mActivity, SkinResourcesUtils.getString(R.string.description_bnwk), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Opens the silence popup for the room. It returns early without share data or a lecture,
     * because the layout type and the room's silentMode come from them.
     */
    private void showWindow(View view) {
        if (mShareData == null || mShareData.getLecture()==null) {
            return;
        }
        eClassLayoutType layoutType = mShareData.getLecture().classLayoutType;

        // The first callback passed to the popup does nothing. The second receives the chosen
        // on/off state.
        MicSwitchPopupWindow.showSwitchPopupWindow(mActivity, mShareData.getRoomInfo().silentMode, view, layoutType,
                () -> {
                },
                open -> {
                    // Nothing below runs unless the server call succeeds. Turning silence on mutes
                    // remote audio only while whiteboard video is playing. Turning it off always
                    // unmutes remote audio. The IM broadcast follows either way.
                    mTeaController.setMuteSwitch(open ? eSilentType.on : eSilentType.off, success -> {
                        if (!success) {
                            return;
                        }
                        if (open) {
                            if (mIsPlaying) {
                                mTeaController.muteAllRemoteAudio(true);
                            }
                        } else {
                            mTeaController.muteAllRemoteAudio(false);
                        }

                        mTeaController.sendImMuteAllAudio(open, sendCallbackSuccess -> {

                        });
                    });
                });


    }

    /**
     * Records each play-state change. With the teacher switch on, remote audio follows playback:
     * it is muted while playing, with a toast when playback starts, and unmuted when playback
     * stops. With the switch off, remote audio is always unmuted.
     */
    private TEduBoardSubview.VideoStatusListener videoStatusListener() {
        return isPlaying -> {
            mIsPlaying = isPlaying;
            if (mTeaController.getTeacherSwitch()) {
                mTeaController.muteAllRemoteAudio(isPlaying);
                if (isPlaying) {
                    ToastUtils.toastShort(mActivity, R.string.message_live_mute_title);
                }
            } else {
                mTeaController.muteAllRemoteAudio(false);
            }
        };
    }

    /**
     * open is inverted twice. The local audio call takes mute = !open, and each tile takes a
     * "muted" flag of !open, so open = true clears the muted icon.
     */
    private void setMicStatus(boolean open) {
        mTeaController.doMuteLocalAudio(!open, "设置中老师自己打开或者关闭麦克风");

        // The teacher may appear in up to three wrappers: the top-list tile, the placeholder tile
        // and the big place. Each is updated only if present.
        LiveViewWrapper topParent = mView.carouselHelper.getWrapperInTopList(Global.user.profile.txImUserId);
        if (topParent != null) {
            topParent.setMicStatus(!open);
        }
        LiveViewWrapper centerParent = mView.carouselHelper.getPlaceHolderWrapper(Global.user.profile.txImUserId);
        if (centerParent != null) {
            centerParent.setMicStatus(!open);
        }
        LiveViewWrapper big = mView.getUserWrapperInBigPlace();
        if (big != null) {
            big.setMicStatus(!open);
        }
    }

    /**
     * When the online list refreshes with no platform user, any platform student still shown is
     * cleared before the carousel redraws with the new platform user and visible users.
     */
    private void initRefreshOnlineList() {
        mTeaController.getOnlineManager().setRefreshListener((platFormUser, curShowUsers) -> {
            if (platFormUser == null) {
                // 列表中已没有上台用户时，清除当前的上台学生
                if (getPlatformStu() != null) {
                    mView.clearPlatfomer(false);
                }
            }

            mView.carouselHelper.refresh(platFormUser, curShowUsers);
        });
        // Each IM reconnect triggers a fresh online-list refresh, so users who entered or left
        // during the outage are picked up. Disconnect and Wi-Fi-auth events are ignored.
        LVIMManager.getInstance().setTIMConnListener(new IIMConnectCallback() {
            @Override
            public void onConnected() {
                mTeaController.getOnlineManager().refresh();
            }

            @Override
            public void onDisconnected(int code, String desc) {

            }

            @Override
            public void onWifiNeedAuth(String name) {

            }
        });
    }

    /**
     * Builds the layout and attaches the teacher tile, plus the assistant tile when an assistant
     * exists. A layout-mode change re-runs the encoder adjustment, because tile sizes change.
     */
    private void initView() {
        mView = new O2MView(mActivity, mShareData, mLiveViewHelper);
        mView.setTopViewListener(new O2MView.iTopViewListener() {

            @Override
            public void layoutModeChange(LiveCarouselHelper.eLayoutMode layoutMode) {
                adjustEncParam();
            }
        });
        // In the around layout the teacher's RTC view lives outside the carousel container.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.around) {
            mView.carouselHelper.setTeacherOutOfContainer(mView.mTeaRtcContainer, mShareData.getTeacher().txImUserId);
        }
        mView.carouselHelper.userAttach(mShareData.getTeacher());
        // The teacher tile is attached from getTeacher but looked up by the lecture's teacher id,
        // so both ids must match for mTeacherWrapper to be non-null.
        mTeacherWrapper = mView.carouselHelper.getItem(mShareData.getLecture().teacher.txImUserId);
        mTeacherWrapper.showO2MTeacherInfo(mShareData.getTeacher());
        if (mShareData.getAssistant() != null) {
            mView.carouselHelper.userAttach(mShareData.getAssistant());
            mAssistantWrapper = mView.carouselHelper.getItem(mShareData.getAssistant().txImUserId);
            mAssistantWrapper.showO2MTeacherInfo(mShareData.getAssistant());

            // The assistant tile starts with setUserLeave(true). userEnterWithCheck later fills it
            // with live data when the assistant enters.
            mAssistantWrapper.setUserLeave(true);
        }

        // Posted to the view's queue, so the prestrain items are added after the current setup
        // pass has returned.
        mView.moreTopView.post(() -> {
            mView.carouselHelper.addPrestrainItem();
        });
        // Every layout except video starts with the teacher in the big place.
        if (mShareData.getO2MLayoutType() != eClassLayoutType.video)
            mView.putUserToBigPlace(true, mShareData.getTeacher());

        mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.INVISIBLE);
    }

    /**
     * The tile takes a "muted" flag, so enable = true clears the icon. Users with no tile are
     * ignored.
     */
    public void updateUserAudioAvailable(String txImUserId, boolean enable) {
        if (mView.carouselHelper.getItem(txImUserId) != null) {
            TopViewItem wrapper = mView.carouselHelper.getItem(txImUserId);
            wrapper.setMicStatus(!enable);
        }
    }

    @Override
    public void registerNewMessageTip() {
        // The around layout has inline chat, so the new-message tip is registered only for the
        // other layouts.
        if (mShareData.getO2MLayoutType() != eClassLayoutType.around) {
            this.mLiveViewHelper.registerNewMessageTip(mTeaController.getmLiveChatManager(), mTeaController.getChatAdpater());
        }
    }

    /**
     * The controller is built first, then its online manager and wrappers are handed to the
     * carousel. getRoomState is called before the adapter and live status are set.
     */
    private void initController() {
        mTeaController = new LiveO2MoreTeaController(mActivity, this, mShareData);
        mView.carouselHelper.setOnlineManager(mTeaController.getOnlineManager());
        mTeaController.getRoomState();
        mView.carouselHelper.setAdapter(mTeaController.getWrappers());
        mView.carouselHelper.setLiveStatus(mTeaController.getWrappers());
    }

    /**
     * Compares the numeric-style userId with the room's teacherId, not the IM id used elsewhere.
     */
    private boolean isHost(SUser user) {
        return user.userId.equals(mShareData.getRoomInfo().teacherId);
    }

    @Override
    public void initPullToRefreshBinder(IOnlineManager onlineManager, AdapterWrappers wrappers, iAsyncCallListener waitAllFinishListener) {
        // The online list gets the audio-available users before its pull-to-refresh binder is set
        // up.
        mOnlineListHelper.setAudioAvailableUsers(wrappers.getAudioAvailableUsers());
        mOnlineListHelper.initPullToRefreshBinder(onlineManager, waitAllFinishListener);
    }

    @Override
    public boolean getDefWhiteBoardOpen() {
        return true;
    }

    @Override
    public boolean isWbPreView() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    @Override
    public void setStuEnableStatus(boolean mute, boolean drawEnabled) {
        // Both arguments are ignored. Only the online list's title status is refreshed.
        mOnlineListHelper.updataTitleStatus();
    }

    @Override
    public void receiveUserHandsUp() {
        // The hand-up dot appears only when the online list is not built or is hidden, because an
        // open list already shows the raised hand.
        if (mOnlineListHelper.getLiveOnlineList() == null || mOnlineListHelper.getLiveOnlineList().getVisibility() == View.GONE) {
            mLiveViewHelper.mCommonView.mHandUpTipPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoStartStateView() {
        mLiveViewHelper.showBeforeLiveStatus(mTeaController);
        // The video layout hides the top carousel until the class starts. showStartStateView shows
        // it again.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.video)
            mView.moreTopView.setVisibility(View.INVISIBLE);
    }


    @Override
    public boolean isWhiteBoardShow() {
        return mLiveViewHelper.isBoardOpenShow();
    }

    @Override
    public void classBegin(TrtcHelper rtcHelper, SUser userData, String role) {

    }

    /**
     * Picks the teacher's tile wrapper, or else whatever is in the big place, then shows the
     * teacher's video there and starts the local preview and the class timer. If neither wrapper
     * exists it returns before finishing the preview wait, so startSync is not triggered from
     * here.
     */
    @Override
    public void showStartStateView(String date) {
        if (mShareData.getO2MLayoutType() == eClassLayoutType.video)
            mView.moreTopView.setVisibility(View.VISIBLE);
        mLiveViewHelper.showLivingStatus();
        LiveViewWrapper wrapper = mView.carouselHelper.getItem(mShareData.getTeacher().txImUserId).mItemWrapper;
        if (wrapper == null)
            wrapper = mView.getUserWrapperInBigPlace();
        if (wrapper == null)
            return;
        // Starts the teacher tile with the mic icon in its open state.
        wrapper.setMicStatus(false);
        wrapper.showVideo();
        // Each tick of the live timer is passed to the carousel's time display.
        mLiveViewHelper.startLivingTime(date, data -> mView.carouselHelper.setTime(data));
        // The local preview is encoded with the down-platform parameter, computed from the current
        // layout.
        mTeaController.startLocalPreview(wrapper.getTxVideoView(), false, 1, getDownPlatformEncParamType(), null);
        mView.carouselHelper.doMatch();
        mWaitStartPreviewFinishListener.onFinish(true);
    }

    /**
     * Installs the carousel's add and remove handlers, sets the initial encoder and sync targets,
     * and starts the heartbeat if it is not already running. The heartbeat never touches views
     * directly; it posts a loop-and-resync step to the main thread each time.
     */
    public void startSync() {
        mView.carouselHelper.setActionCallback(new LiveCarouselHelper.iActionCallback() {
            @Override
            public void onRemove(SLiveOnlineUser user, TopViewItem wrapper, int index) {
                // A user removed while in full screen brings the view out of full screen first.
                if (mLiveViewHelper.isFullScreenMode(wrapper.mItemWrapper)) {
                    mView.exitFullScreen();
                }

                // The encoder is changed only while live, only when the local user is not the
                // platform user, and never in the AliCat app.
                if (mTeaController.isLiving() && !isUserPlatformer(Global.user.profile.txImUserId) && !Global.isAliCatApp()) {
                    adjustEncParam(index);
                }
                // Under room-wide mute, each removed student is also marked forbidden through the
                // mic-status API.
                if (mShareData.getRoomInfo().mute) {
                    makeStuMuteApi(user, true);
                }
                // The wrapper is dropped from the controller's table, then the online list is told
                // about the leave and given the new show group.
                mTeaController.getWrappers().remove(user.txImUserId);
                mOnlineListHelper.checkUserLeave(user.txImUserId);
                mOnlineListHelper.setStuShowGroup(mView.carouselHelper.getStuShowGroup());

            }

            @Override
            public void onAdd(SLiveOnlineUser user, TopViewItem wrapper, int index, LiveCallback.RemoteEnterRoomCallback callback) {
                // The tile's mic icon shows muted whenever the user's audio is not available.
                wrapper.showO2MUserInfo(user);
                wrapper.setMicStatus(!mTeaController.getWrappers().isAudioAvaliable(user.txImUserId));
                if (mTeaController.isLiving() && !isUserPlatformer(Global.user.profile.txImUserId) && !Global.isAliCatApp()) {
                    adjustEncParam(index);
                }
                // A user listed as having left has that mark cleared on the tile. Otherwise, under
                // room mute, the user's online record is flagged as muted.
                if (mView.carouselHelper.isLeaveUser(user.txImUserId)) {
                    wrapper.setUserLeave(false);
                } else if (mShareData.getRoomInfo().mute) {
                    mTeaController.getOnlineUserByTxUserId(user.txImUserId).isMute = true;
                }
                if (mShareData.getRoomInfo().mute) {
                    makeStuMuteApi(user, true);
                }
                // The new wrapper is registered with the controller, and the online list gets the
                // updated show group.
                mTeaController.getWrappers().putWrapper(wrapper.mItemWrapper);
                mOnlineListHelper.setStuShowGroup(mView.carouselHelper.getStuShowGroup());
            }
        });
        adjustEncParam();
        mTeaController.updateSyncPlatforms(mView.carouselHelper.getStuShowGroup().getKeys());
        // Sets the sync period to 15 before the heartbeat starts.
        mTeaController.setSyncPeriod(15);
        // Skipping an already running heartbeat keeps repeat calls from stacking a second one.
        if (!mTeaController.isSyncing())
            mTeaController.startSyncHeartbeat(() -> {
                // The runnable is stored in mHandlerRunnable as it is posted, so stopLoop can
                // cancel the latest one.
                mHandler.post(mHandlerRunnable = () -> {
                    mView.carouselHelper.loop(mView.getPlatformUser());
                    mTeaController.updateSyncPlatforms(mView.carouselHelper.getStuShowGroup().getKeys());
                });
            });

    }

    /**
     * An index of -1 is passed when no tile position is involved, for example on layout-mode
     * changes.
     */
    private void adjustEncParam() {
        adjustEncParam(-1);
    }

    /**
     * Uses the down-platform parameter for the given tile index, unless the local user is the
     * platform user or the layout is around. In those cases the up-platform parameter wins, so
     * index 2 in the around layout still gets the up value.
     */
    private void adjustEncParam(int index) {
        int encParam = mView.getDownPlatformEncParamType(index, true);
        if (isUserPlatformer(Global.user.profile.txImUserId) || mShareData.getO2MLayoutType() == eClassLayoutType.around) {
            encParam = mView.getUpPlatformEncParamType(true);
        }
        mTeaController.adjustEncParam(true, encParam);
    }

    /**
     * False whenever no one is on the platform.
     */
    private boolean isUserPlatformer(String txUserId) {
        return mTeaController.getOnlineManager().getUpPlatFormUser() != null
                && txUserId.equals(mTeaController.getOnlineManager().getUpPlatFormUser().txImUserId);
    }

    /**
     * Sets a personal mic rule, forbid or allow, for one student in this lecture. The result and
     * any error are ignored.
     */
    private void makeStuMuteApi(SLiveOnlineUser user, boolean isMute) {
        DCPService.courseService.putStudentMicStatus(mShareData.getLectureId(), user.userId, "personal", isMute ? "forbid" : "allow", (result, ex) -> {
        });

    }

    /**
     * Detaches the add/remove handlers and removes the last posted heartbeat step from the handler
     * queue.
     */
    private void stopLoop() {
        mView.carouselHelper.setActionCallback(null);
        mHandler.removeCallbacks(mHandlerRunnable);

    }

    /**
     * Places an entering user on a tile. Unknown users are logged and ignored. Teachers reuse
     * their fixed tiles and return early. Students reuse an existing carousel item or attach a new
     * one, and then get their flower count refreshed.
     */
    @Override
    public void userEnterWithCheck(String txImUserId, boolean hasVideo) {
        SLiveOnlineUser onlineUser = mTeaController.getOnlineUserByTxUserId(txImUserId);
        if (onlineUser == null) {
            LSLogUtils.dAli("用户信息为空, userEnterWithCheck, " + txImUserId);
            return;
        }
        // A user who re-enters while still in the big place, or in the float place while the
        // whiteboard shows, is put down first. false is passed as platformDown's second argument
        // here.
        if (mView.isWrapperInBigPlace(txImUserId) || (isWhiteBoardShow() && mView.isWrapperInFloatPlace(txImUserId))) {
            mTeaController.platformDown(onlineUser, false, null);
        }

        TopViewItem wrapper;

        // The assistant and host paths return before updateUserFlower, so flower counts are
        // updated only for students.
        if (mShareData.isAssTeacher(txImUserId)) {
            mAssistantWrapper.showO2MTeacherInfo(onlineUser);
            mAssistantWrapper.setMicStatus(!mTeaController.getWrappers().isAudioAvaliable(onlineUser.txImUserId));
            mTeaController.getWrappers().putWrapper(mAssistantWrapper.mItemWrapper);
            return;
        } else if (mShareData.isHostTeacher(txImUserId)) {
            mTeacherWrapper.showO2MTeacherInfo(onlineUser);
            mTeacherWrapper.setMicStatus(!mTeaController.getWrappers().isAudioAvaliable(onlineUser.txImUserId));
            mTeaController.getWrappers().putWrapper(mTeacherWrapper.mItemWrapper);
            return;
        } else {
            if (mView.carouselHelper.hasItem(onlineUser.txImUserId)) {
                wrapper = mView.carouselHelper.getItem(onlineUser.txImUserId);
            } else {
                wrapper = mView.carouselHelper.userAttach(onlineUser);
            }
        }
        if (wrapper != null) {
            // The tile's video wrapper is registered with the controller so remote video for this
            // user has a target.
            LiveViewWrapper big = wrapper.mItemWrapper;
            wrapper.showO2MUserInfo(onlineUser);
            wrapper.setMicStatus(!mTeaController.getWrappers().isAudioAvaliable(onlineUser.txImUserId));
            mTeaController.getWrappers().putWrapper(big);

        }
        mView.updateUserFlower(onlineUser);

    }

    @Override
    public void userLeave(String txUserId) {
        mTeaController.getWrappers().remove(txUserId);
        if (mView.carouselHelper.getItem(txUserId) != null
                && mLiveViewHelper.isFullScreenMode(mView.carouselHelper.getItem(txUserId).mItemWrapper)) {
            mView.exitFullScreen();
        }

        SLiveOnlineUser user = mTeaController.getOnlineUserByTxUserId(txUserId);
        if (user != null) {
            if (mView.carouselHelper.isInWaitQueue(txUserId)) {
                mView.carouselHelper.userDisAttach(user);
            } else if (!mTeaController.isLiving()) {
                if (mView.hasItemInTopList(user.txImUserId)) {
                    mView.carouselHelper.userDisAttach(user);
                }
            } else {
                // During a live class a leaving platform user is put down before the tile changes.
                if (user.txImUserId.equals(mView.getPlatformUserImId())) {
                    mTeaController.platformDown(user, true, null);
                }
                if (mView.hasItemInTopList(user.txImUserId)) {
                    mView.carouselHelper.userDisAttachLeftHolder(user);
                }
            }
        }
    }

    @Override
    public void prepareOpenWhiteBoard(TrtcHelper rtcHelper, TEduBoardPresenter presenter) {
        mLiveViewHelper.preOpenWhiteboard(rtcHelper, presenter);
    }

    @Override
    public void addFirstWhiteBoard() {
        mLiveViewHelper.addWhiteFirstBoard(null);

    }

    @Override
    public void openWhiteBoard(iAsyncCallListener listener) {
        // Does nothing if the board is already shown or the view helper is gone after destroy.
        if (mLiveViewHelper != null && !isWhiteBoardShow()) {
            mLiveViewHelper.mCommonView.mBigContainer.setVisibility(View.VISIBLE);

            mLiveViewHelper.showWhiteBoard(true);
            // Before class, the begin-class view is hidden, and the board shows its own begin
            // button when the helper allows it.
            if (!mTeaController.isLiving()) {
                if (mLiveViewHelper.isCanBeginLiveInWbShow()) {
                    mLiveViewHelper.showClassBtnInBoard();
                }
                mLiveViewHelper.mBeginClassView.setVisibility(View.INVISIBLE);
            }
            // Outside flex layout the big place is handed over, so the board can take the centre.
            if (mView.moreTopView.getLayouMode() != LiveCarouselHelper.eLayoutMode.FlexLayout) {
                putBigPlaceToOther();
            }
            // The video layout switches to linear mode, passing whether the class is live.
            if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
                mView.changeToLinearMode(mTeaController.isLiving());
            }
        }
    }

    /**
     * The big-place occupant moves to the platform slot if they are the current platform user.
     * Anyone else moves back to the top list, and the encoder drops to the down-platform
     * parameter.
     */
    private void putBigPlaceToOther() {
        LiveViewWrapper wrapper = mView.getUserWrapperInBigPlace();
        if (wrapper != null) {
            SLiveOnlineUser upPlatFormUser = mTeaController.getOnlineManager().getUpPlatFormUser();
            if (upPlatFormUser != null && upPlatFormUser.txImUserId != null && upPlatFormUser.txImUserId.equals(wrapper.getTxUserId())) {
                mView.putBigSpaceToPlatform();
            } else {
                mView.putBigSpaceToTopList();
                mTeaController.adjustEncParam(true, getDownPlatformEncParamType());
            }
        }
    }

    @Override
    public void showRetryWhiteboard() {
        LSLogUtils.dTwbTag("TX_WHITE_BOARD INIT", "TeaO2MView showRetryWhiteboard");
    }

    @Override
    public void registWhiteBoardDocLoadingListener(TEduBoardSubview.DocLoadingListener docLoadingListener) {
        mLiveViewHelper.registWhiteBoardDocLoadingListener(docLoadingListener);
    }

    @Override
    public void closeWhiteBoard() {
        // Acts only when the helper exists and the board is open.
        if (mLiveViewHelper != null && mLiveViewHelper.isBoardOpenShow()) {
            if (!mTeaController.isLiving()) {
                mLiveViewHelper.mBeginClassView.setVisibility(View.VISIBLE);
                if (mShareData.getO2MLayoutType() == eClassLayoutType.video)
                    mView.changeToFlexMode(false);
            } else {
                mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.INVISIBLE);
                // The doc control view's visibility is read before hideWhiteBoard and restored in
                // the video/flex branch, so the doc controls keep their state across the switch.
                int visible = mLiveViewHelper.mCommonView.mWhiteboardDocControlView.getVisibility();
                mLiveViewHelper.hideWhiteBoard();
                // In the video layout with no platform user, the view returns to flex mode.
                // Otherwise, unless VOD is playing, the platform user (which may be null) is put
                // back in the big place.
                SLiveOnlineUser uesr = mTeaController.getOnlineManager().getUpPlatFormUser();
                if (mShareData.getO2MLayoutType() == eClassLayoutType.video && uesr == null) {
                    mView.changeToFlexMode();
                    mLiveViewHelper.mCommonView.mWhiteboardDocControlView.setVisibility(visible);
                } else if (!mShareData.isVodPlayerPlaying())
                    mView.putUserToBigPlace(true, mTeaController.getOnlineManager().getUpPlatFormUser());
            }
        }
    }

    @Override
    public void resetWhiteboard() {
        mLiveViewHelper.clearWhiteBoard();
    }

    @Override
    public void updateFlowerChangeCount(int count, List<SLiveOnlineUser> donwUp) {
        // The count is ignored. Only the flowers of the given users are redrawn.
        mView.updateUserFlower(donwUp);
    }

    @Override
    public void onPreDestory() {
        mTeaController.preRelease();
    }

    @Override
    public SUser getPlatformStu() {
        return mView.getPlatformUser();
    }

    @Override
    public boolean canDoPlatform(SLiveOnlineUser user) {
        // Only users who already have a top-list item can be moved onto the platform.
        return mView.hasItemInTopList(user.txImUserId);
    }

    @Override
    public void makeUserMute(String txImUserId, boolean mute) {

    }

    @Override
    public void makeDownPlatformUser(String txImUserId, boolean isLeave) {
        // In the video layout, once no board is shown and no student remains on the platform, the
        // view falls back to flex mode and the whiteboard tools are hidden.
        mView.platformStuDown(txImUserId);
        if (mShareData.getO2MLayoutType() == eClassLayoutType.video && !isWhiteBoardShow() && getPlatformStu() == null) {
            mView.changeToFlexMode();
            mLiveViewHelper.mCommonView.whiteBoardFunctionView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void makeUpPlatformUser(String txImUserId) {
        // The video layout in flex mode first switches to linear mode, and the student goes up
        // only in that switch's callback, so the platform slot exists when it is filled.
        if (mShareData.getO2MLayoutType() == eClassLayoutType.video && mView.moreTopView.getLayouMode() == LiveCarouselHelper.eLayoutMode.FlexLayout) {
            mView.changeToLinearMode(success -> {
                doMakeupPlatformer(txImUserId);
            });
        } else {
            doMakeupPlatformer(txImUserId);
        }
    }

    private void doMakeupPlatformer(String txImUserId) {
        // The previous platform student is cleared before the new one goes up, so at most one is
        // on the platform.
        mView.clearPlatfomer(true);
        mView.makeUpPlatformUser(txImUserId, mTeaController.isHostOnline());
    }

    @Override
    public void initShowGroup() {
        // Gives the online list the current show group, then finishes the users wait, the first of
        // the two that gate startSync.
        mOnlineListHelper.setStuShowGroup(mView.carouselHelper.getStuShowGroup());
        // The AliCat device tip is shown only in that app, and only until the saved flag is set.
        if (Global.isAliCatApp() && !Global.setting.getBooleanValueByKey("AlicatDeviceTip"))
            showTipDialog();
        mWaitUpdateUsersFinishListener.onFinish(true);
    }

    /**
     * A one-button tip dialog. Its "never show again" checkbox is saved straight to the
     * AlicatDeviceTip setting on every change.
     */
    private void showTipDialog() {
        NoTitlePointDialog dialog = new NoTitlePointDialog(mActivity);
        dialog.setMessage(SkinResourcesUtils.getString(R.string.message_tst_alicat_live_tip));
        dialog.setCloseBtnDesc(SkinResourcesUtils.getString(R.string.button_zdl));
        dialog.setGravity(Gravity.LEFT);
        dialog.setYesListener(view -> {
            dialog.dismiss();
        });
        dialog.neverShowAgain(true);
        dialog.show();
        dialog.setShowAgainChecked(Global.setting.getBooleanValueByKey("AlicatDeviceTip"));
        dialog.setCheckedChangeListener((buttonView, isChecked) -> {
            Global.setting.saveByKey("AlicatDeviceTip", isChecked);
        });
    }

    @Override
    public LiveUsers makeUserShowVideo(boolean show, SLiveOnlineUser user, LiveCallback.RemoteEnterRoomCallback callback) {
        // Showing a user who already has an item changes nothing. Otherwise the carousel runs
        // doPlatform with the current platform student, which may be null.
        if (show) {
            if (mView.carouselHelper.hasItem(user.txImUserId))
                return mView.carouselHelper.getStuShowGroup();
            else {
                mView.carouselHelper.doPlatform(user, (SLiveOnlineUser) getPlatformStu(), callback);
            }

        } else {
            // Hiding a user with no item changes nothing. Otherwise the user is put down if on the
            // platform, then moved to the wait queue. A user already in that queue is only logged.
            if (!mView.carouselHelper.hasItem(user.txImUserId))
                return mView.carouselHelper.getStuShowGroup();

            if (mView.carouselHelper.isInWaitQueue(user.txImUserId))
                LSLogUtils.d("异常，用户处在等待队列，" + user.txImUserId);
            checkPlatformerAndPutDown(user);
            mView.carouselHelper.putToWait(user);
        }

        // Each path returns the carousel's current student show group.
        return mView.carouselHelper.getStuShowGroup();
    }


    private void checkPlatformerAndPutDown(SLiveOnlineUser user) {
        // Matched by IM id, and done only when a platform student exists.
        if (getPlatformStu() != null && user.txImUserId.equals(getPlatformStu().txImUserId)) {
            mTeaController.platformDown(getPlatformStu(), true, null);
        }

    }


    @Override
    public void onDestroy() {
        // stopLoop runs first, so no posted heartbeat step runs against views that are being torn
        // down. mLiveViewHelper is nulled last, and the later overlay methods check for that.
        stopLoop();
        if (mLiveUserInfoDialog != null) mLiveUserInfoDialog.dismissDialog();
        mView.carouselHelper.onDestoryView();
        mTeaController.release();
        mLiveViewHelper.destory();
        mLiveViewHelper = null;
        // The popup reference is a static field, so it is cleared here, so it does not outlive
        // this screen.
        if(MicSwitchPopupWindow.mMicSwitchPopupWindow != null) {
            MicSwitchPopupWindow.mMicSwitchPopupWindow = null;
        }
    }

    @Override
    public void kickedOut(int reason) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.kickedOut(reason);
        }

    }

    @Override
    public void finishCourse(eLectureStatus status, int reason) {
        // Shows the statistics view, then hides any H5 timer or dice overlay still open.
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showStatistical(status, reason);

            mLiveViewHelper.hideH5LiveTimer(mTeaController);
            mLiveViewHelper.hideH5LiveDice(mTeaController);
        }

    }

    @Override
    public void onClickBackKey() {
        // The back key only leaves full screen here. Other handling is left to the caller.
        if (mLiveViewHelper.isFullScreenMode()) {
            mView.exitFullScreen();
        }
    }


    public void updateUserMicStatus(String cmdObject, boolean isMute) {
        // Only a null cmdObject, treated as the room-wide case, updates the room mute flag and the
        // list title. Calls with a target are ignored.
        if (cmdObject == null) {
            mShareData.getRoomInfo().mute = isMute;
            mOnlineListHelper.updataTitleStatus();
        }
    }

    public boolean isShow(String txImUserId) {
        // True when the user currently has a carousel item.
        return mView.carouselHelper.hasItem(txImUserId);
    }

    @Override
    public void onStop() {
        mTeaController.onStop();
    }

    @Override
    public void onResume() {
        mTeaController.onResume();
    }

    @Override
    public void setChatAdapter(BaseAdapter adapter) {
        mView.setChatAdapter(adapter);
    }

    @Override
    public void chatListScrollToBottom() {
        mView.chatListScrollToBottom();
    }

    @Override
    public void showH5LiveTimer(TimerArg timerArg) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveTimer(mTeaController, timerArg);
        }
    }

    @Override
    public void hideH5LiveTimer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveTimer(mTeaController);
        }
    }

    @Override
    public void showH5LiveDice(DiceArg diceArg) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showH5LiveDice(mTeaController, diceArg);
        }
    }

    @Override
    public void hideH5LiveDice() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideH5LiveDice(mTeaController);
        }
    }

    @Override
    public void showRandomQuestion(String answerCardId) {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showRandomQuestion(mTeaController, answerCardId);
        }
    }

    @Override
    public void hideRandomQuestion() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideRandomQuestion();
        }
    }

    @Override
    public void showForestallAnswer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.showTeaForestallAnswer(mTeaController);
        }
    }

    @Override
    public void hideForestallAnswer() {
        if (mLiveViewHelper != null) {
            mLiveViewHelper.hideTeaForestallAnswer();
        }
    }


    @Override
    public void updateForestallView(String interactId) {
        if (mLiveViewHelper != null) {
            // A patrol account gets the student-style forestall view. Otherwise the teacher's
            // forestall panel is shown and then updated with the interaction id.
            if (mTeaController.amIPatrol()) {
                mLiveViewHelper.updateStuForestallView(mTeaController, interactId);
            } else {
                mLiveViewHelper.showTeaForestallAnswer(mTeaController);
                mLiveViewHelper.updateTeaForestallView(interactId);
            }
        }
    }

    @Override
    public void updateSettingView() {
        if (mLiveViewHelper != null) {
            // Reloads the mic setting status, then checks permissions again.
            mLiveViewHelper.reloadMicSettingStatus();
            mLiveViewHelper.checkPermissionAgain();
        }
    }

    @Override
    public LiveViewHelper getLiveViewHelper() {
        return mLiveViewHelper;
    }

    /**
     * Down-platform encoder parameter for the current layout, without a specific tile index.
     */
    public int getDownPlatformEncParamType() {
        return mView.getDownPlatformEncParamType(true);
    }

    /**
     * Up-platform encoder parameter for the current layout.
     */
    public int getUpPlatformEncParamType() {
        return mView.getUpPlatformEncParamType(true);
    }


}
