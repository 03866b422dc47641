/*
 * Binds one row of a live-class online user list. The static createCellView inflates the row,
 * stores every status view in a new OnlineCell and tags the root view with that cell. Each bind
 * then goes through isShowOffLine, which shows the online icons or their "off" texts and stops
 * early for offline users. For online users the bind sets each icon's background and replaces the
 * click handlers, which report actions to mOnlineListClickListener. Handlers capture the user and
 * flags from the latest bind, and mStuShowUsers is set only on the O2M path.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SV2Room;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.AutoRelativeLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.adapter.cellinterface.iCell;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.adapter.cell.CellBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.LiveUsers;

/**
 * View fields are filled only by the static createCellView; adapters get the cell back from the
 * root view's tag.
 */
public class OnlineCell extends CellBase implements iCell {
    private View mLineView;
    /**
     * Containers are the clickable areas of a row; the ImageViews and TextViews inside them show
     * the state.
     */
    public AutoRelativeLayout mNameContainer, mVideoContainer, mMicContainer, mChatContainer, mFlowerContainer, mBoardPaintContainer;
    private AutoRelativeLayout mUpPlatformContainer;

    /**
     * Each "StatusOff" text is the counterpart of one status icon, and isShowOffLine and isTourist
     * give each pair opposite visibility.
     */
    private TextView mNameTv, mVideoStatusOff, mMicStatusOff, mChatStatusOff, mFlowerStatusOff, mHandStatusOff, mUpPlatformStatusOff, mFlowerCountTv, mBoardPaintStatusOff;
    public ImageView mMicStatusIv, mChatStatusIv;
    private ImageView mVideoWindowStatusIv, mHandStatusIv, mUpPlatformStatusIv, mBoardPaintStatusIv;
    private AutoRelativeLayout mFlowerStatus;

    /**
     * Read when a click happens, so a null listener makes every click do nothing. Only an
     * O2MOnlineListClickListener receives the mic and video-window actions.
     */
    public OnlineListClickListener mOnlineListClickListener;

    /**
     * Holds the users that currently have a video window; used both for the camera icon and to
     * invert the video-window click.
     */
    private LiveUsers mStuShowUsers;

    /**
     * Handlers read the field at click time, so a listener set after binding still receives
     * clicks.
     */
    public void setOnlineListClickListener(OnlineListClickListener onlineListClickListener) {
        this.mOnlineListClickListener = onlineListClickListener;
    }

    /**
     * Ignores this instance and returns a new cell's view from the static factory, not attached to
     * the parent.
     */
    @Override
    public View createCellView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createCellView(layoutInflater, viewGroup, false);
    }

    public static View createCellView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        OnlineCell onlineCell = new OnlineCell();
        View v = layoutInflater.inflate(R.layout.item_online_list, viewGroup, attachToRoot);
        onlineCell.mLineView = v.findViewById(R.id.item_user_line);
        // Skin colours for the split line and flower badge are applied once here, not on each
        // bind.
        onlineCell.mLineView.setBackgroundColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_split_line));
        onlineCell.mNameTv = v.findViewById(R.id.tv_item_user_name);

        onlineCell.mNameContainer = v.findViewById(R.id.item_user_name_status);
        onlineCell.mVideoContainer = v.findViewById(R.id.item_video_window_status);
        onlineCell.mMicContainer = v.findViewById(R.id.item_mic_status);
        onlineCell.mChatContainer = v.findViewById(R.id.item_chat_status);
        onlineCell.mFlowerContainer = v.findViewById(R.id.item_get_flower_status);
        onlineCell.mUpPlatformContainer = v.findViewById(R.id.item_up_platform_status);

        onlineCell.mVideoWindowStatusIv = v.findViewById(R.id.iv_video_window_status);
        onlineCell.mBoardPaintStatusIv = v.findViewById(R.id.iv_item_board_paint_status);
        onlineCell.mMicStatusIv = v.findViewById(R.id.iv_mic_status);
        onlineCell.mChatStatusIv = v.findViewById(R.id.iv_chat_status);
        onlineCell.mFlowerStatus = v.findViewById(R.id.get_flower_status);
        onlineCell.mHandStatusIv = v.findViewById(R.id.iv_hand_status);
        onlineCell.mUpPlatformStatusIv = v.findViewById(R.id.iv_up_platform_status);
        onlineCell.mVideoStatusOff = v.findViewById(R.id.tv_video_window_status_off);
        onlineCell.mMicStatusOff = v.findViewById(R.id.tv_mic_status_off);
        onlineCell.mChatStatusOff = v.findViewById(R.id.tv_chat_status_off);
        onlineCell.mFlowerStatusOff = v.findViewById(R.id.tv_get_flower_status_off);
        onlineCell.mHandStatusOff = v.findViewById(R.id.tv_hand_status_off);
        onlineCell.mUpPlatformStatusOff = v.findViewById(R.id.tv_up_platform_status_off);
        onlineCell.mFlowerCountTv = v.findViewById(R.id.tv_flower_count);
        onlineCell.mFlowerCountTv.setTextColor(LiveSkinResourceUtils.getColor(R.color.live_user_list_top_bottom_des_color));
        onlineCell.mFlowerCountTv.setBackground(LiveSkinResourceUtils.getDrawable(R.drawable.item_online_list_send_flower_bg));
        onlineCell.mBoardPaintStatusOff = v.findViewById(R.id.tv_board_paint_status_off);
        onlineCell.mBoardPaintContainer = v.findViewById(R.id.item_board_paint_status);
        // The tag is how callers get the OnlineCell back from a recycled row view to rebind it.
        v.setTag(onlineCell);
        return v;
    }

    /**
     * Order matters: isShowOffLine resets all visibilities first, isTourist then hides most icons,
     * and the later setters change only backgrounds. So a tourist's hidden icons stay hidden.
     */
    public void updateCellPublicView(SLiveOnlineUser user, SV2Room v2Room) {
        if (isShowOffLine(user))
            return;
        mNameTv.setText(ShowUtils.getShowName(user));
        // 上讲台状态
        setPlatformStatus("speaking".equals(user.handType));
        // 如果是游客则关闭所有的实时提问权限，###为了通知层隐藏这些图标####
        if (user.role == eGroupRole.tourist) {
            // Overrides the online visibility from isShowOffLine: for tourists only the chat icon
            // stays visible.
            isTourist(user);
        }
        // 设置互动的状态图标
        setSpeakStatus(user.hasSpeak);
        // 设置发言状态
        setHandStatus(v2Room.hasHand, "up_hand".equals(user.handType));

        // drawEnable true shows the paint-on icon, false the paint-off icon.
        setBoardPaintStatus(user.drawEnable);

        // 是否显示了上课列表中的花
        // 老师不显示花了
        if (user.isTeacher() || TextUtils.isEmpty(user.lectureFlower)) {
            // Teachers and users with an empty lectureFlower get an INVISIBLE badge, which still
            // holds its space in the layout.
            mFlowerCountTv.setVisibility(View.INVISIBLE);
        } else {
            mFlowerCountTv.setText(user.lectureFlower);
            mFlowerCountTv.setVisibility(View.VISIBLE);
        }

        // 视频窗口
        mVideoContainer.setOnClickListener(v -> {
            // Requests the opposite of the current state: a user not in mStuShowUsers yields
            // upVideoWindow(true, user).
            if (mOnlineListClickListener != null && mOnlineListClickListener instanceof O2MOnlineListClickListener)
                ((O2MOnlineListClickListener) mOnlineListClickListener).upVideoWindow(!mStuShowUsers.hasUser(user.txImUserId), user);
        });
        // 禁言选项
        mChatContainer.setOnClickListener(v -> {
            if (mOnlineListClickListener != null) {
                // Passes the inverse of hasSpeak as captured at bind time; hasSpeak true requests
                // muting (false).
                mOnlineListClickListener.muteUserChat(!user.hasSpeak, user);
            }
        });
        // 实时送花点击
        mFlowerContainer.setOnClickListener(v -> {
            // The flower action carries only the user; the listener decides what to do with it.
            if (mOnlineListClickListener != null)
                mOnlineListClickListener.getFlower(user);
        });

        // 上讲台，当需要上讲台的状态的时候再允许点击
        mUpPlatformContainer.setOnClickListener(v -> {
            // Clicks count only while the platform icon is VISIBLE, which excludes offline users
            // and tourists. tryOn is true unless handType is "speaking".
            if (mOnlineListClickListener != null && mUpPlatformStatusIv.getVisibility() == View.VISIBLE)
                mOnlineListClickListener.checkUpPlatformUser(!"speaking".equals(user.handType), user);
        });
        // Attached to the icon itself rather than to mBoardPaintContainer, so it only fires while
        // the icon is visible.
        mBoardPaintStatusIv.setOnClickListener(v -> {
            if (mOnlineListClickListener != null)
                mOnlineListClickListener.setDrawEnable(user);
        });
    }

    /**
     * 一起学 O2M 正在上课状态列表
     */
    public void updateCellO2MoreView(SLiveOnlineUser user, SV2Room v2Room, LiveUsers showUsers, boolean isMicOn) {
        // Offline rows return before showUsers is stored and before any handlers are installed.
        if (isShowOffLine(user))
            return;
        // Stored before the public update so the camera icon below and the video-window handler
        // use this bind's list.
        mStuShowUsers = showUsers;
        updateCellPublicView(user, v2Room);
        setVideoWindowStatus(mStuShowUsers.hasUser(user.txImUserId));
        setMicStatus(isMicOn);

        // Unlike chat and video, the mic click passes the captured current state (isMicOn) rather
        // than its inverse.
        mMicContainer.setOnClickListener(v -> {
            if (mOnlineListClickListener != null && mOnlineListClickListener instanceof O2MOnlineListClickListener)
                ((O2MOnlineListClickListener) mOnlineListClickListener).muteUserMic(isMicOn, user);
        });
    }

    private void setHandStatus(boolean fansOn, boolean handOn) {
        // Three states: if the room's hasHand is false, the icon is always the disabled one.
        // Otherwise it is on only when handType is "up_hand"; for example hasHand true with
        // handType "speaking" gives hand_off.
        LiveSkinResourceUtils.setBackground(mHandStatusIv, fansOn ? (handOn ? R.drawable.btn_live_members_hand_on : R.drawable.btn_live_members_hand_off) : R.drawable.btn_live_members_hand_disabled);
    }

    private void setPlatformStatus(boolean upOn) {
        // Only "on" or "disabled"; there is no separate off drawable for the platform state.
        LiveSkinResourceUtils.setBackground(mUpPlatformStatusIv, upOn ? R.drawable.btn_live_members_platform_on : R.drawable.btn_live_members_platform_disabled);
    }

    private void setSpeakStatus(boolean chatOn) {
        LiveSkinResourceUtils.setBackground(mChatStatusIv, chatOn ? R.drawable.btn_live_members_msg_on : R.drawable.btn_live_members_msg_disabled);
    }

    private void setVideoWindowStatus(boolean videoOn) {
        LiveSkinResourceUtils.setBackground(mVideoWindowStatusIv, videoOn ? R.drawable.btn_live_members_camera_on : R.drawable.btn_live_members_camera_off);
    }

    private void setMicStatus(boolean micOn) {
        // isMicOn false shows the disabled drawable, not an off drawable.
        LiveSkinResourceUtils.setBackground(mMicStatusIv, micOn ? R.drawable.btn_live_members_microphone_on : R.drawable.btn_live_members_microphone_disabled);
    }

    private void setBoardPaintStatus(boolean drawEnable) {
        LiveSkinResourceUtils.setBackground(mBoardPaintStatusIv, drawEnable ? R.drawable.btn_live_paint_on : R.drawable.btn_live_paint_off);
    }


    /**
     * 显示下线的
     */
    private boolean isShowOffLine(SLiveOnlineUser user) {
        mNameTv.setText(ShowUtils.getShowName(user));
        LiveSkinResourceUtils.setTextColor(mNameTv, user.online ? R.color.live_stepout_text_color : R.color.ls_color_light);
        mVideoWindowStatusIv.setVisibility(user.online ? View.VISIBLE : View.GONE);
        mBoardPaintStatusIv.setVisibility(user.online ? View.VISIBLE : View.GONE);
        mMicStatusIv.setVisibility(user.online ? View.VISIBLE : View.GONE);
        mChatStatusIv.setVisibility(user.online ? View.VISIBLE : View.GONE);
        mFlowerStatus.setVisibility(user.online ? View.VISIBLE : View.GONE);
        mHandStatusIv.setVisibility(user.online ? View.VISIBLE : View.GONE);
        mUpPlatformStatusIv.setVisibility(user.online ? View.VISIBLE : View.GONE);
        mVideoStatusOff.setVisibility(!user.online ? View.VISIBLE : View.GONE);
        mMicStatusOff.setVisibility(!user.online ? View.VISIBLE : View.GONE);
        mChatStatusOff.setVisibility(!user.online ? View.VISIBLE : View.GONE);
        mFlowerStatusOff.setVisibility(!user.online ? View.VISIBLE : View.GONE);
        mHandStatusOff.setVisibility(!user.online ? View.VISIBLE : View.GONE);
        mUpPlatformStatusOff.setVisibility(!user.online ? View.VISIBLE : View.GONE);
        mBoardPaintStatusOff.setVisibility(user.online ? View.GONE : View.VISIBLE);
        return !user.online;
    }

    /**
     * Despite the name it returns nothing and only sets visibility: the chat icon stays, every
     * other feature shows its "off" text.
     */
    private void isTourist(SLiveOnlineUser user) {
        mVideoWindowStatusIv.setVisibility(View.GONE);
        mBoardPaintStatusIv.setVisibility(View.GONE);
        mMicStatusIv.setVisibility(View.GONE);
        mChatStatusIv.setVisibility(View.VISIBLE);
        mFlowerStatus.setVisibility(View.GONE);
        mHandStatusIv.setVisibility(View.GONE);
        mUpPlatformStatusIv.setVisibility(View.GONE);
        mVideoStatusOff.setVisibility(View.VISIBLE);
        mMicStatusOff.setVisibility(View.VISIBLE);
        mChatStatusOff.setVisibility(View.GONE);
        mFlowerStatusOff.setVisibility(View.VISIBLE);
        mHandStatusOff.setVisibility(View.VISIBLE);
        mUpPlatformStatusOff.setVisibility(View.VISIBLE);
        mBoardPaintStatusOff.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing; visibility is controlled through isShowOffLine and isTourist instead.
     */
    @Override
    public void setCellVisiable(boolean visiable) {

    }

    /**
     * Does nothing; rows get their data only through the two update methods above.
     */
    @Override
    public void updateCellView(int position, Object data, boolean isInSelectMode) {

    }

    /**
     * Row actions every list variant supports; the boolean arguments carry the state the click
     * requests.
     */
    public interface OnlineListClickListener {
        void checkUpPlatformUser(boolean tryOn, SLiveOnlineUser user);

        void muteUserChat(boolean chatOn, SLiveOnlineUser user);

        void getFlower(SLiveOnlineUser user);

        void setDrawEnable(SLiveOnlineUser user);
    }

    /**
     * Adds mic and video-window actions, which OnlineCell sends only after an instanceof check.
     */
    public interface O2MOnlineListClickListener extends OnlineListClickListener {

        void muteUserMic(boolean micOn, SLiveOnlineUser user);

        void upVideoWindow(boolean videoOn, SLiveOnlineUser user);
    }

    /**
     * Adds no methods; with this listener, clicks on the mic and video-window areas do nothing.
     */
    public interface PublicOnlineListClickListener extends OnlineListClickListener {
    }
}
