/*
 * Backs the online-user list for a public lecture, where host and assistant teachers see extra
 * room-wide controls. It builds on OnlineListHelper, which supplies the shared views, mShareData,
 * mActivity and the mTeaController calls. It registers itself as the click listener for the toggle
 * icons and for each OnlineCell, so clicks in a cell come back to the overridden per-user actions.
 * Each action calls the controller asynchronously and, in its callback, refreshes the title with
 * updataTitleStatus or shows a toast. Several actions first check isLiving and otherwise show a
 * not-started message.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline;

import android.view.View;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.MDialog;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.TimeUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.publicLeture.IPublicTeaController;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;

public class PublicOnlineListHelper extends OnlineListHelper<IPublicTeaController> implements OnlineCell.PublicOnlineListClickListener, View.OnClickListener {

    public PublicOnlineListHelper(BaseActivity activity, ShareData shareData, onLineListVisibleListener lineListVisibleListener) {
        super(activity, shareData, lineListVisibleListener);
    }

    @Override
    void initView() {
        // The base views must exist before the teacher-only listeners and visibility changes below
        // are applied.
        super.initView();

        // Only teachers get the chat and hand toggles, with the mic toggle hidden. Both the normal
        // and the compact variant of each icon are set, so either layout works the same way.
        if (mShareData.isHostTeacher() || mShareData.isAssTeacher()) {
            mChatEnableIv.setOnClickListener(this);
            mHandEnableIv.setOnClickListener(this);
            mChatEnableIv.setVisibility(View.VISIBLE);
            mHandEnableIv.setVisibility(View.VISIBLE);
            mMicEnableIv.setVisibility(View.GONE);

            mChatEnableCompactIv.setOnClickListener(this);
            mHandEnableCompactIv.setOnClickListener(this);
            mChatEnableCompactIv.setVisibility(View.VISIBLE);
            mHandEnableCompactIv.setVisibility(View.VISIBLE);
            mMicEnableCompactIv.setVisibility(View.GONE);
        }
        // Runs for every role, so the title reflects the current room state even when the toggles
        // are hidden.
        updataTitleStatus();
    }

    @Override
    public void updateCellView(SLiveOnlineUser user, OnlineCell cell) {
        cell.updateCellPublicView(user,mShareData.getRoomInfo());
    }

    @Override
    public void onClick(View v) {
        // The normal and compact icons share one handler per action, so they behave the same.
        if (v.getId() == R.id.chat_enable_iv || v.getId() == R.id.chat_enable_compact_iv) {
            clickRoomChatEnable();
        } else if (v.getId() == R.id.hand_enable_iv || v.getId() == R.id.hand_enable_compact_iv) {
            clickRoomHandEnable();
        }
    }

    @Override
    void setOnlineListClickListener(OnlineCell cell) {
        cell.setOnlineListClickListener(this);
    }

    /***
     * 点击 设置举手权限
     *
     */
    private void clickRoomHandEnable() {
        // The logged action is the one about to be requested: when hasHand is true the request
        // turns hand-raising off, so "HANDS_BAN" is logged.
        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click RoomHandEnable in list, Do: %s, TeacherIMId: %s",
                TimeUtil.getNowExactTime(),mShareData.getRoomInfo().hasHand ? "HANDS_BAN" : "HANDS_ALLOW",
                mShareData.getTeacher().txImUserId));
        // Unlike the chat toggle, this one is refused until the live session has started.
        if (isLiving()) {
            mActivity.showLoadingView();
            // Asks for the opposite of the current hasHand. The loading view stays up until the
            // callback runs.
            mTeaController.setRoomHandupable(mActivity, !mShareData.getRoomInfo().hasHand, new iAsyncCallListener() {
                @Override
                public void onFinish(boolean ret) {
                    mActivity.dismissLoadingView();
                    if (ret) {
                        updataTitleStatus();
                        // The toast is chosen from hasHand as it reads after the call succeeds.
                        showToast(LiveSkinResourceUtils.getString(mShareData.getRoomInfo().hasHand ? R.string.description_allow_all_handup:R.string.descripiton_mute_all_handup ));
                    }
                }
            });
        } else {
            showToast(LiveSkinResourceUtils.getString(R.string.message_live_not_star));
        }
    }

    /**
     * 点击 设置是否允许聊天
     *
     */
    private void clickRoomChatEnable() {
        LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click RoomChatEnable in list, Do: %s, TeacherIMId: %s",
                TimeUtil.getNowExactTime(),mShareData.getRoomInfo().hasSpeak ? "MESSAGE_BAN" : "MESSAGE_ALLOW",
                mShareData.getTeacher().txImUserId));
        mActivity.showLoadingView();
        // Requests the inverse of hasSpeak, without a live-session check, and hides the loading
        // view in the callback whether or not the call succeeded.
        mTeaController.setRoomChatable(mActivity, !mShareData.getRoomInfo().hasSpeak, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean ret) {
                mActivity.dismissLoadingView();
                if (ret) {
                    updataTitleStatus();
                    showToast(LiveSkinResourceUtils.getString(mShareData.getRoomInfo().hasSpeak ? R.string.description_allow_all_chat_message:R.string.descripiton_mute_all_chat_message));
                } else {
                    // On failure the message is built from two string resources: one picked by the
                    // unchanged hasSpeak, followed by a common suffix.
                    showToast((mShareData.getRoomInfo().hasSpeak ? LiveSkinResourceUtils.getString(R.string.descripiton_ykqqyjy) : LiveSkinResourceUtils.getString(R.string.description_yqxjy))+ LiveSkinResourceUtils.getString(R.string.description_s_bai));
                }
            }
        });
    }

    /**
     * 禁言，解禁 单个学生的聊天权限
     *
     * @param mute
     * @param onlineUser
     */
    @Override
    public void muteUserChat(final boolean mute, SLiveOnlineUser onlineUser) {
        // The mute flag is passed to the controller as given, and the toast below is picked by the
        // same flag. Nothing is shown on failure.
        mTeaController.setUserChatable(mActivity, onlineUser, mute, new iAsyncCallListener() {
            @Override
            public void onFinish(boolean ret) {
                if (ret) {
                    showToast(LiveSkinResourceUtils.getString(mute ? R.string.description_allow_chat_message: R.string.descripiton_mute_chat_message));
                }
            }
        });
    }

    /**
     * 老师给学生送花
     *
     * @param onlineUser
     */
    @Override
    public void getFlower(SLiveOnlineUser onlineUser) {
        if (isLiving()) {
            // Passes the fixed value 5 to giveFlower, with a generic callback from LSTIMCallback.
            mTeaController.giveFlower(onlineUser, 5, LSTIMCallback.createIAsyncCallListener());
        } else {
            showToast(LiveSkinResourceUtils.getString(R.string.message_live_not_star));
        }
    }

    /***
     * 主讲老师同意学生上麦 或 下麦请求
     * @param up
     *              up == true, 同意上麦
     *              up == false, 下麦
     * @param onlineUser
     */
    @Override
    public void checkUpPlatformUser(final boolean up, SLiveOnlineUser onlineUser) {
        // Only the host teacher can move a student on or off the platform. An assistant gets an
        // explanatory toast, and any other role gets no response.
        if (mShareData.isHostTeacher()) {   // 主讲老师
            if (isLiving()) {
                upPlatformUser(up, onlineUser);
            } else {
                showToast(LiveSkinResourceUtils.getString(R.string.message_live_not_star));
            }
        } else if (mShareData.isAssTeacher()) {
            showToast(LiveSkinResourceUtils.getString(R.string.message_current_support_main_teacher_operation));
        }
    }

    @Override
    public void setDrawEnable(SLiveOnlineUser user) {
        mTeaController.setDrawEnable(user);
    }

    private void upPlatformUser(final boolean up, final SLiveOnlineUser userInfo) {
        // The confirmation text depends on whether the user's handType is "speaking". The action
        // taken on confirm, however, follows the up flag.
        String msg = String.format(LiveSkinResourceUtils.getString("speaking".equals(userInfo.handType) ? R.string.message_dig_sure_exit_from_platform : R.string.message_dig_sure_invite_to_platform),ShowUtils.getShowName(userInfo));

        // If no activity is on top of the stack, no dialog appears and nothing is sent.
        if(Global.common.activityStack.topActivity()!=null){
            MDialog.showLiveAlert(Global.common.activityStack.topActivity(), mShareData.getLecture().classColorType, msg, null, new MDialog.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LSLogUtils.dLiveTag("LS_CLICK", String.format("Time: %s, Click %s in list, TargetUser: %s, TeacherIMId: %s",
                            TimeUtil.getNowExactTime(),up ? "LINK_MIC_AGREE" : "LINK_MIC_CLOSE",
                            userInfo.txImUserId,mShareData.getTeacher().txImUserId));
                    // Confirming with up true invites the student through askForStu. Otherwise
                    // finishLinkMic ends the link.
                    if (up) { // 入麦
                        getController().askForStu(userInfo, LSTIMCallback.createIAsyncCallListener());
                    } else { // 下麦
                        getController().finishLinkMic(userInfo, LSTIMCallback.createIAsyncCallListener());
                    }
                }
            });
        }
    }

    /**
     * 主讲老师显示助教老师的状态
     * @param onlineUser
     */
    @Override
    public void showAssTeacher(final SLiveOnlineUser onlineUser) {
        // A null user hides the assistant status area. Otherwise the area is shown and refreshed
        // through updataAssTeacher.
        if (onlineUser != null) {
            mAssSpeakerStatus.setVisibility(View.VISIBLE);
            if (mShareData.isHostTeacher()) {
                // Only the host gets a click handler. It requests up when the assistant is not
                // "speaking" and down when they are, going through the same role and live checks.
                mAssUpPlatformIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkUpPlatformUser(!"speaking".equals(onlineUser.handType), onlineUser);
                    }
                });
            }

            updataAssTeacher(onlineUser);
        } else {
            mAssSpeakerStatus.setVisibility(View.GONE);
        }
    }
}
