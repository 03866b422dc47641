/*
 * Extends the generic online-list helper for a one-to-many live class by wiring the room-wide
 * chat, hand-raise and mic toggles, a banner loop switch and per-student cell actions to the
 * teacher controller. Header clicks go through onClick to the click methods. Each shows a loading
 * view, asks the controller for the opposite of the current room flag, then refreshes the title
 * and toasts from the room info read again in the callback. Cell actions come back through the
 * O2MOnlineListClickListener methods, most gated on being live, on the host-teacher role or on
 * canDoPlatform. initPullToRefreshBinder must run before anything that uses mO2MOnlineManager, and
 * setStuShowGroup and setAudioAvailableUsers supply the state updateCellView reads to pick a cell
 * layout.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.customView.LiveBannerSetting;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.o2More.IO2MTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.LiveUsers;

import java.util.Map;

public class O2MOnlineListHelper extends OnlineListHelper<IO2MTeaController> implements View.OnClickListener, OnlineCell.O2MOnlineListClickListener{

    /**
     * Local banner loop switch state, starting false; only setSeatBanner changes it, and initView
     * applies it to the checkbox.
     */
    boolean isOpenBanner = false;
    /**
     * Receives the period picked in the banner setting popup, after the banner time label has been
     * updated.
     */
    private LiveBannerSetting.OnBannerSeettingListener mBannerSettingListener;
    /**
     * The same manager given to the base class, cast here; it stays null until
     * initPullToRefreshBinder runs.
     */
    private O2MOnlineManager mO2MOnlineManager;
    /**轮播开关监听*/
    private OnLoopListener mOnLoopListener;

    /**上台学员视频音频状态信息*/
    private LiveUsers mStuShowGroup;
    /**音频可用学员*/
    private Map<String, Boolean> mAudioAvailableUsers;

    public O2MOnlineListHelper(BaseActivity activity, ShareData shareData, onLineListVisibleListener onLineListVisibleListener) {
        super(activity, shareData, onLineListVisibleListener);
    }

    @Override
    public void initPullToRefreshBinder(IOnlineManager onlineManager, iAsyncCallListener iAsyncCallListener) {
        // The base binder is set up first, then the manager is kept under its one-to-many type;
        // passing any other IOnlineManager throws ClassCastException here.
        super.initPullToRefreshBinder(onlineManager, iAsyncCallListener);
        mO2MOnlineManager = (O2MOnlineManager) onlineManager;
    }

    @Override
    void initView() {
        super.initView();
        // The full and compact icons of each toggle share this helper as listener, so onClick maps
        // both ids to the same action.
        mChatEnableIv.setOnClickListener(this);
        mHandEnableIv.setOnClickListener(this);
        mMicEnableIv.setOnClickListener(this);
        mChatEnableCompactIv.setOnClickListener(this);
        mHandEnableCompactIv.setOnClickListener(this);
        mMicEnableCompactIv.setOnClickListener(this);

        mBannerCheckBox.setOnClickListener(this);
        mBannerCheckBoxSub.setOnClickListener(this);
        mBannerSettingContainer.setOnClickListener(this);

        // The assistant hand icon starts hidden; showAssTeacher attaches its click handling later,
        // and only for the host.
        mAssHandIv.setVisibility(View.GONE);
        // Only host and assistant teachers get the room toggles shown; for other roles their
        // visibility is left as the base set it.
        if (mShareData.isHostTeacher() || mShareData.isAssTeacher() ) {
            mChatEnableIv.setVisibility(View.VISIBLE);
            mHandEnableIv.setVisibility(View.VISIBLE);
            mMicEnableIv.setVisibility(View.VISIBLE);
            mChatEnableCompactIv.setVisibility(View.VISIBLE);
            mHandEnableCompactIv.setVisibility(View.VISIBLE);
            mMicEnableCompactIv.setVisibility(View.VISIBLE);
        }

        mBanner.setVisibility(mShareData.isHostTeacher() ? View.VISIBLE : View.GONE);
        // Syncs the checkbox background and the setting container's clickability with the stored
        // isOpenBanner value.
        updataTitleStatus();
        setOpenBanner(isOpenBanner);
    }

    @Override
    public void onClick(View v) {

        // Dispatch is by view id only, so any view given this listener with a matching id triggers
        // the same action.
        if (v.getId() == R.id.chat_enable_iv || v.getId() == R.id.chat_enable_compact_iv) {

            clickRoomChatEnable();
        }else if ( v.getId() == R.id.mic_enable_iv || v.getId() == R.id.mic_enable_compact_iv) {

            clickRoomMicEnable();

        }else if((v.getId() == R.id.hand_enable_iv || v.getId() == R.id.hand_enable_compact_iv)){


            clickRoomHandEnable();
        }else if (v.getId() == R.id.btn_banner_setting_container) {

            showBannerSetting(v);

        }else if(v.getId() == R.id.btn_banner_checkbox || v.getId() == R.id.btn_banner_checkbox_sub){

            // Either checkbox flips the state: with isOpenBanner false a click stores true, makes
            // the setting container clickable and reports true to the loop listener.
            setSeatBanner( !isOpenBanner);
        }
    }
    /**
     * Told the new loop state each time setSeatBanner runs, if a listener is set.
     */
    public interface OnLoopListener{
        void onTaggle(boolean isTaggleOn);
    }
    public void setSeatBanner(boolean isOpen) {

        // The field is updated before the visuals and listener, so a listener reading back through
        // this helper sees the new value; the log line runs only when a listener exists.
        isOpenBanner = isOpen;
        setOpenBanner(isOpenBanner);
        if(null!=mOnLoopListener){

            mOnLoopListener.onTaggle(isOpenBanner);
            LSLogUtils.dLiveTag("LS_CLICK", "设置轮播开关："+isOpen);
        }
    }
    /**
     * Purely visual; a closed banner also makes the setting container unclickable, so
     * showBannerSetting can't be reached from it while the loop is off.
     */
    private void setOpenBanner(boolean isOpen) {

        if (isOpen) {
            LiveSkinResourceUtils.setBackground(mBannerCheckBox, R.drawable.btn_live_selected);
            mBannerSettingContainer.setClickable(true);
        } else {
            LiveSkinResourceUtils.setBackground(mBannerCheckBox, R.drawable.btn_live_unselected);
            mBannerSettingContainer.setClickable(false);
        }
    }

    public void setOnLoopListener(OnLoopListener loopListener){

        mOnLoopListener = loopListener;
    };

    private void showBannerSetting(View v) {

        if (isLiving()){

            // The popup starts from the controller's current loop period; the chosen time is
            // written to mBannerTime and then forwarded to mBannerSettingListener.
            LiveBannerSetting liveBannerSetting = new LiveBannerSetting(mActivity, getController().getLoopPeriod());
            liveBannerSetting.setOnBannerSeettingListener(time -> {
                mBannerTime.setText(time+"");
                mBannerSettingListener.completeCallback(time);
            });
            liveBannerSetting.show(v);
        }else {

            showToast(SkinResourcesUtils.getString(R.string.message_live_not_star));
        }
    }

    public void setOnBannerSettingListener(LiveBannerSetting.OnBannerSeettingListener listener) {
        mBannerSettingListener = listener;
    }

    @Override
    void setOnlineListClickListener(OnlineCell onlineCell) {
        // Every cell reports its clicks back to this helper.
        onlineCell.setOnlineListClickListener(this);
    }

    @Override
    void addListHead() {
        // The mic and video-window columns are made visible before the base class adds the header.
        mMicStatus.setVisibility(View.VISIBLE);
        mVideoWindowStatus.setVisibility(View.VISIBLE);
        super.addListHead();
    }

    private void clickRoomMicEnable() {

        // The log states the intended action: with mute false it logs MIC_BAN and the call below
        // requests true.
        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click RoomMicEnable in list, Do: %s, TeacherIMId: %s",
                TimeUtil.getNowExactTime(),
                mShareData.getRoomInfo().mute ? "REMOVE_MIC_BAN" : "MIC_BAN",
                mShareData.getTeacher().txImUserId));
        if (isLiving()){
            // The loading view is dismissed in the callback whatever the outcome, so each
            // successful show has a matching dismiss.
            mActivity.showLoadingView();
            getController().makeStuAllMic(!mShareData.getRoomInfo().mute, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    mActivity.dismissLoadingView();
                    if (success) {
                        updataTitleStatus();
                        // Both toasts read mute again after the call, so the text follows whatever
                        // state the room info holds when the callback runs.
                        showToast(SkinResourcesUtils.getString(mShareData.getRoomInfo().mute?R.string.message_close_all_stu_mike_already:R.string.message_open_all_stu_mike_already));
                    }else {
                        showToast((mShareData.getRoomInfo().mute?SkinResourcesUtils.getString(R.string.button_qqkm):SkinResourcesUtils.getString(R.string.button_qqjm))+SkinResourcesUtils.getString(R.string.description_s_bai));
                    }
                }
            });
        }else {

            showToast(SkinResourcesUtils.getString(R.string.message_live_not_star));
        }
    }

    private void clickRoomChatEnable() {

        // Unlike the mic and hand toggles, this one has no isLiving check and runs whether or not
        // the class is live.
        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click RoomChatEnable in list, Do: %s, TeacherIMId: %s",
                TimeUtil.getNowExactTime(),
                mShareData.getRoomInfo().hasSpeak ? "MESSAGE_BAN" : "MESSAGE_ALLOW",
                mShareData.getTeacher().txImUserId));
        mActivity.showLoadingView();
        // hasSpeak true leads to a request for false; on success the toast picks its text from
        // hasSpeak as it stands afterwards.
        getController().setRoomChatable(mActivity, !mShareData.getRoomInfo().hasSpeak, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {
                mActivity.dismissLoadingView();
                if (success) {
                    updataTitleStatus();
                    showToast(SkinResourcesUtils.getString(mShareData.getRoomInfo().hasSpeak?R.string.description_allow_all_chat_message:R.string.descripiton_mute_all_chat_message));
                }else {
                    showToast((mShareData.getRoomInfo().hasSpeak?SkinResourcesUtils.getString(R.string.descripiton_ykqqyjy):SkinResourcesUtils.getString(R.string.description_yqxjy))+SkinResourcesUtils.getString(R.string.description_s_bai));
                }
            }
        });

    }

    private void clickRoomHandEnable() {

        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click RoomHandEnable in list, Do: %s, TeacherIMId: %s",
                TimeUtil.getNowExactTime(),
                mShareData.getRoomInfo().hasHand ? "HANDS_BAN" : "HANDS_ALLOW",
                mShareData.getTeacher().txImUserId));
        if (isLiving()){
            mActivity.showLoadingView();
            // A failed hand-raise toggle only dismisses the loading view and shows no toast.
            getController().setRoomHandupable(mActivity, !mShareData.getRoomInfo().hasHand, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean success) {
                    mActivity.dismissLoadingView();
                    if (success) {
                        updataTitleStatus();
                        showToast(SkinResourcesUtils.getString(mShareData.getRoomInfo().hasHand?R.string.description_allow_all_handup:R.string.descripiton_mute_all_handup));
                    }
                }
            });
        }else {

            showToast(SkinResourcesUtils.getString(R.string.message_live_not_star));
        }
    }
    @Override
    public void getFlower(SLiveOnlineUser userInfo) {

        if (isLiving()){

            // This uses the mTeaController field directly rather than getController(); the
            // callback comes from the LSTIMCallback factory.
            mTeaController.giveFlower(userInfo, 5, LSTIMCallback.createIAsyncCallListener());
        }else {

            showToast(SkinResourcesUtils.getString(R.string.message_live_not_star));
        }
    }

    @Override
    public void upVideoWindow(boolean isUpVideoWindow, SLiveOnlineUser actionUserInfo) {

        // Only the host acts; an assistant gets a host-only toast, and any other role gets no
        // response at all.
        if (mShareData.isHostTeacher()){

            if (isLiving()){
                // A student currently on the platform can't be removed from the video window; the
                // match is by txImUserId against the controller's platform student.
                if(!isUpVideoWindow && getController().getPlatformStu()!= null && getController().getPlatformStu().txImUserId.equals(actionUserInfo.txImUserId)){
                    //上场学员阻止下视频窗口
                    showToast(SkinResourcesUtils.getString(R.string.message_tip_video_window_with_podium));
                }else {

                    getController().makeStuShowVideo(isUpVideoWindow, actionUserInfo, null);
                }
            }else {

                showToast(SkinResourcesUtils.getString(R.string.message_live_not_star));
            }
        }else if(mShareData.isAssTeacher()) {

            showToast(SkinResourcesUtils.getString(R.string.message_current_support_main_teacher_operation));
        }
    }

    @Override
    public void muteUserMic(boolean isMute, SLiveOnlineUser userInfo) {

        if (isLiving()){

            // Muting is allowed only for users canDoPlatform accepts; otherwise the toast about
            // the platform and video window is shown.
            if(getController().canDoPlatform(userInfo)){

                getController().makeStuMute(userInfo, isMute, new iAsyncCallListener() {
                    @Override
                    public void onFinish(boolean success) {

                        if (success) {

                            // On success the manager's local mic state for that user is updated to
                            // match the request.
                            mO2MOnlineManager.updateUserMicStatus(userInfo.txImUserId, isMute);
                        }
                    }
                });
            }else {

                showToast(SkinResourcesUtils.getString(R.string.message_tip_podium_without_video_window));
            }
        }else {

            showToast(SkinResourcesUtils.getString(R.string.message_live_not_star));
        }
    }

    @Override
    public void muteUserChat(boolean isMute, SLiveOnlineUser userInfo) {

        // Has no live check and no failure toast; the toast text is chosen from isMute.
        mTeaController.setUserChatable(mActivity, userInfo, isMute, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean success) {

                if (success) {
                    showToast(SkinResourcesUtils.getString(isMute?R.string.description_allow_chat_message:R.string.descripiton_mute_chat_message));
                }
            }
        });
    }

    @Override
    public void checkUpPlatformUser(boolean hasAction, SLiveOnlineUser userInfo) {

        if(mShareData.isHostTeacher()){
            if (isLiving()){

                // Host-only, live-only and canDoPlatform-gated; all three pass before the
                // confirmation dialog in upPlatformUser.
                if (getController().canDoPlatform(userInfo)){

                    upPlatformUser(hasAction, userInfo);
                }else {

                    showToast(SkinResourcesUtils.getString(R.string.message_tip_podium_without_video_window));
                }
            }else {

                showToast(SkinResourcesUtils.getString(R.string.message_live_not_star));
            }
        }else if(mShareData.isAssTeacher()) {

            showToast(SkinResourcesUtils.getString(R.string.message_current_support_main_teacher_operation));
        }
    }

    @Override
    public void setDrawEnable(SLiveOnlineUser userInfo) {

        mTeaController.setDrawEnable(userInfo);
    }

    private void upPlatformUser(boolean isUp, SLiveOnlineUser userInfo) {

        // The dialog text depends on whether handType is "speaking" (exit) or anything else
        // (invite), while the action below depends on isUp; callers in this class pass
        // !"speaking".equals(handType), so the two agree there.
        String formatMessage = String.format(SkinResourcesUtils.getString(!"speaking".equals(userInfo.handType)?R.string.message_dig_sure_invite_to_platform:R.string.message_dig_sure_exit_from_platform), ShowUtils.getShowName(userInfo));
        // With no activity no dialog is shown and nothing happens; the controller runs only when
        // the confirm click fires.
        if (mActivity!=null ){

            MDialog.showLiveAlert(mActivity, mShareData.getLecture().classColorType, formatMessage, null, new MDialog.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click %s in list, TargetUser: %s, TeacherIMId: %s",
                            TimeUtil.getNowExactTime(), isUp ? "UP_PLATFORM" : "DOWN_PLATFORM",
                            userInfo.txImUserId,
                            mShareData.getTeacher().txImUserId));
                    if (isUp){

                        getController().platformUp(userInfo, null);
                    }else {

                        getController().platformDown(userInfo, true, null);
                    }
                }
            });
        }
    }

    @Override
    public void showAssTeacher(SLiveOnlineUser assHost) {

        // A null assistant hides the whole assistant row.
        if (assHost != null){

            mAssSpeakerStatus.setVisibility(View.VISIBLE);
            if (mShareData.isHostTeacher()){

                mAssHandIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Rejection applies only when room hand-raising is enabled and the
                        // assistant's handType is "up_hand".
                        if (mShareData.getRoomInfo().hasHand && "up_hand".equals(assHost.handType)){

                            mTeaController.rejectHandup(assHost, new iAsyncCallListener() {
                                @Override
                                public void onFinish(boolean isSuccess) {
                                    // handType is set to "down_hand" and the row refreshed
                                    // whatever isSuccess reports.
                                    assHost.handType = "down_hand";
                                    updataAssTeacher(assHost);
                                }
                            });
                        }
                    }
                });

                mAssUpPlatformIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The up argument is true unless the assistant is already "speaking", so
                        // the same icon both invites and removes.
                        checkUpPlatformUser(!"speaking".equals(assHost.handType), assHost);
                    }
                });
            }
            // The row is refreshed for any non-null assistant, including non-host viewers, who get
            // no click handling.
            updataAssTeacher(assHost);
        }else {
            mAssSpeakerStatus.setVisibility(View.GONE);
        }
    }

    public void checkUserLeave(String txid) {

        // The user is removed only when the manager reports them as having left; otherwise the
        // call does nothing.
        if (mO2MOnlineManager.isUserLeave(txid)) {

            mO2MOnlineManager.userLeave(txid);
        }
    }

    @Override
    void updateCellView(SLiveOnlineUser onlineUser, OnlineCell onlineCell) {

        // Prefers the manager's current copy of the user, matched by txImUserId, and falls back to
        // the object passed in when none is found.
        SLiveOnlineUser liveUser = mO2MOnlineManager.getOnlineUserByTxUserId(onlineUser.txImUserId);
        if(null!=liveUser){

            onlineUser = liveUser;
        }

        // Without a show group each cell uses the public layout; once setStuShowGroup has stored a
        // group, every cell uses the one-to-many layout.
        if (mStuShowGroup == null){

            onlineCell.updateCellPublicView(onlineUser, mShareData.getRoomInfo());
        }else {

            // The containsKey check comes first, so a user with no entry is treated as
            // audio-unavailable rather than reaching the Boolean from get.
            if (mAudioAvailableUsers.containsKey(onlineUser.txImUserId) && mAudioAvailableUsers.get(onlineUser.txImUserId)){

                onlineCell.updateCellO2MoreView(onlineUser, mShareData.getRoomInfo(), mStuShowGroup, true);
            }else {

                onlineCell.updateCellO2MoreView(onlineUser, mShareData.getRoomInfo(), mStuShowGroup, false);
            }
        }
    }

    public void setStuShowGroup(LiveUsers liveUsers){

        // The group is stored for later cell refreshes and also passed to the manager so it can
        // take in the video status.
        mStuShowGroup = liveUsers;
        mO2MOnlineManager.receiveVideoStatus(liveUsers);
    }

    public void setAudioAvailableUsers(Map<String, Boolean> audioAvailableUsers) {
        // Only the map reference is stored; updateCellView reads it on each cell refresh.
        mAudioAvailableUsers = audioAvailableUsers;
    }
}
