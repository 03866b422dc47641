/*
 * Moves participants' video tiles (LiveViewWrapper) among three places: the carousel top list
 * owned by LiveCarouselHelper, a big platform container, and a draggable floating platform
 * container. Whether a user goes to the floating window or the big place depends on ShareData:
 * when the whiteboard, a sub-stream or VOD playback is active the floating window is used,
 * otherwise the big place. mPlatformUser records the user most recently put on the platform; the
 * move methods set or clear it, and helper lookups use it. For the video layout type it also
 * switches the carousel between flex and linear modes by re-applying ConstraintSets. It also picks
 * encoding parameter codes from the layout type, carousel size and lecture resolution, and wires
 * the chat list and hand-raise button.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eResolution;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.autolayout.utils.AutoUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.LiveSkinResourceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller.LiveCarouselHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.LiveViewHelper;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.common.DragLayout;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;

import java.util.List;

/**
 * Plain controller over views found in the activity's layout, not a View itself; every view field
 * is resolved once in the constructor.
 */
public class O2MView {
    /**
     * Big place container; the lookups in this class read only the first LiveViewWrapper child
     * found here.
     */
    public FrameLayout mBigPlatformContainer;
    public ViewGroup mTeaRtcContainer;
    public ImageView mUpHandView;                   // 举手按钮


    private final LiveViewHelper mLiveViewHelper;
    private final ShareData mShareData;
    /**
     * Set by putTopListToPlatform, putBigSpaceToPlatform and makeUpPlatformUser, and cleared only
     * when this same user's wrapper goes back to the top list; putPlatformToBigSpace leaves it
     * unchanged.
     */
    private SLiveOnlineUser mPlatformUser;
    /**
     * Assigned only for the video layout type, yet constraintTop and constrainBig read its id, so
     * those methods depend on the constructor having run in that layout.
     */
    private ViewGroup mVideoContent;
    private ConstraintLayout mVideoTypeConstraintRoot;
    /**
     * Created lazily and reused for both constraint roots; each use clones a layout first, so
     * nothing from an earlier applyTo carries over.
     */
    private ConstraintSet mConstraintSet;

    public LiveCarouselHelper carouselHelper;
    public Live1VMoreTopView moreTopView;
    private final DragLayout mPlatformContainer;                 // 浮动窗的容器 包含floatWrapper
    /**
     * Re-anchored by constraintTop and constrainBig: below the show layout in linear mode, full
     * height in flex mode.
     */
    private final ViewGroup mToolContainer;
    public ListView mChatView;
    public LinearLayout mSendView;
    public EditText mEditText;
    public LinearLayout liveNewSendLl;
    public TextView liveNewSendBanLl;
    public ImageView mWhiteboardIm;
    public BaseActivity mBaseActivity;

    /**
     * Optional; when set it is told the new carousel mode after every actual mode change.
     */
    iTopViewListener topViewListener;

    /**
     * Requires the activity's layout to be inflated already, since all views are fetched with
     * findView here and never looked up again.
     */
    public O2MView(BaseActivity activity, ShareData shareData, LiveViewHelper liveViewHelper) {
        mBaseActivity = activity;
        moreTopView = activity.findView(R.id.live_users_view);
        carouselHelper = new LiveCarouselHelper(activity, moreTopView, shareData);
        mPlatformContainer = activity.findView(R.id.live_platform_container); // 浮动窗的容器
        mBigPlatformContainer = activity.findView(R.id.live_big_platform_container);
        mShareData = shareData;
        mLiveViewHelper = liveViewHelper;
        mUpHandView = activity.findView(R.id.live_online_hand);         // 举手按钮

        mChatView = activity.findView(R.id.live_chat_lv);
        mSendView = activity.findView(R.id.live_im_sendmsg_layout);
        mEditText = activity.findView(R.id.live_im_inputmsg_et);
        // These send-bar views exist only in the around layout, so in other layouts liveNewSendLl
        // and liveNewSendBanLl stay null.
        if (shareData.getO2MLayoutType() == eClassLayoutType.around) {
            liveNewSendLl = activity.findView(R.id.live_new_send_ll);
            liveNewSendBanLl = activity.findView(R.id.live_new_send_ban_ll);
        }
        mWhiteboardIm = activity.findView(R.id.live_online_board_white_image);
        mTeaRtcContainer = activity.findViewById(R.id.live_rtc_teacher_container);
        mToolContainer = activity.findView(R.id.live_tool_view);

        // In the video layout the users content view is also registered with the helper as the
        // begin-class container.
        if (shareData.getO2MLayoutType() == eClassLayoutType.video) {
            mVideoContent = activity.findView(R.id.live_users_content);
            liveViewHelper.setBeginClassContainer(mVideoContent);
        }
    }

    /**
     * Called after every successful move of a wrapper between containers; it reloads the local
     * preview only when the wrapper holds the current user, and does nothing for remote users or
     * an empty wrapper.
     */
    private void fixTxBug(LiveViewWrapper wrapper){
        if(wrapper.getHoldUser() != null && Global.user.isMe(wrapper.getHoldUser())){
            mLiveViewHelper.reloadLocalPreview();
        }
    }

    /**
     * The wrapper is looked up in the top list before the move, because once moved it is no longer
     * found there and would be needed for the full-screen and mPlatformUser steps below.
     */
    public void makeUpPlatformUser(String txUserId, boolean host) {
        // 获取指定对象在Top列表中
        LiveViewWrapper platformWrapper = carouselHelper.getWrapperInTopList(txUserId);

        // True when the move succeeded: the floating window path while whiteboard, sub-stream or
        // VOD is active, otherwise the big place path with the given host flag.
        boolean space;

        // 1 l1v直接把平台容器的人切小放入Top
        // 2 大画面占位
        if (mShareData.isWhiteBoardOpen() || mShareData.isSubStreamOpen() || mShareData.isVodPlayerPlaying()) {
            // 放入浮动窗
            space = putTopListToPlatform(txUserId);
        } else {
            // 将指定对象放入大窗
            space = putTopListToBigPlace(txUserId, host);

        }

        // On failure nothing else changes, and mPlatformUser keeps its old value.
        if (space) {
            if (platformWrapper != null) {
                // If full screen was showing, it is exited and re-entered on the moved wrapper so
                // the full-screen view follows the platform user.
                if (mLiveViewHelper.isFullScreenMode()) {
                    exitFullScreen();
                    setFullScreen(platformWrapper);
                }
                // Needed here because putTopListToBigPlace does not record the platform user
                // itself.
                mPlatformUser = platformWrapper.getHoldUser();
            }
        }

    }

    /**
     * A null platformer falls back to the teacher; if there is no teacher either, only a log line
     * is written. The boolean results of the two moves are dropped.
     */
    public void putUserToBigPlace(boolean host, SLiveOnlineUser platformer) {
        if (platformer == null) {
            platformer = mShareData.getTeacher();
        }
        if (platformer == null) {
            LSLogUtils.dAli("服务器没有返回老师信息");
            return;
        }

        // A user already in the floating window is moved from there; anyone else is taken from the
        // top list.
        if (isWrapperInFloatPlace(platformer.txImUserId)) {
            putPlatformToBigSpace(platformer.txImUserId);
        } else {
            // 将指定对象放入大窗
            putTopListToBigPlace(platformer.txImUserId, host);
        }
    }

    /**
     * Returns true only when the user's wrapper is in the top list, holds a user, and the carousel
     * confirms it has the wrapper; every other case returns false and changes nothing.
     */
    public boolean putTopListToBigPlace(String txImUserId, boolean host) {
        LiveViewWrapper platformWrapper = carouselHelper.getWrapperInTopList(txImUserId);
        if (platformWrapper == null || platformWrapper.getHoldUser() == null) {
            return false;
        } else {
            // Top列表中必须存在
            LiveViewWrapper wrapperTemp = platformWrapper;
            if (wrapperTemp == null || wrapperTemp.getHoldUser() == null) {
                return false;
            }

            // The second argument of removeWrapper is false only in the video layout type.
            if (carouselHelper.hasWrapper(wrapperTemp.getTxUserId())) {
                // 移除指定的userId
                carouselHelper.removeWrapper(wrapperTemp.getTxUserId(), mShareData.getO2MLayoutType() != eClassLayoutType.video);
                // 添加到平台窗中
                mBigPlatformContainer.addView(wrapperTemp);
                mBigPlatformContainer.setVisibility(View.VISIBLE);
                // Only remote users get the big stream type; the local user's own preview needs no
                // remote stream setting.
                if (!Global.user.isMe(wrapperTemp.getHoldUser())) {
                    mLiveViewHelper.setBigRemoteType(wrapperTemp.getTxUserId(), wrapperTemp.getTxVideoView());
                }
                fixTxBug(wrapperTemp);
                // When the host teacher is placed with host false, the carousel item for that id
                // is flagged with setUserLeave(true).
                if (mShareData.isHostTeacher(txImUserId) && !host) {
                    carouselHelper.getItem(txImUserId).setUserLeave(true);
                }
                return true;
            } else {
                LSLogUtils.d("has no wrapper in top area");
            }

        }

        return false;
    }

    /**
     * Moves a wrapper from the floating window to the big place and returns false when no holding
     * wrapper is found or it is not a child of the floating container.
     */
    public boolean putPlatformToBigSpace(String txUserId) {

        LiveViewWrapper platformWrapper = getPlatformWrapperInFloatPlace(txUserId);

        if (platformWrapper != null && platformWrapper.getHoldUser() != null) {


            if (platformWrapper.getParent() != mPlatformContainer) {
                return false;
            } else {
                mPlatformContainer.removeView(platformWrapper);
                mBigPlatformContainer.addView(platformWrapper);
                // The floating window is hidden only once its last child has left, so other
                // floating tiles stay visible.
                if (mPlatformContainer.getChildCount() == 0) {
                    mPlatformContainer.setVisibility(View.GONE);
                }
                mBigPlatformContainer.setVisibility(View.VISIBLE);
            }
        } else {
            LSLogUtils.d("putFloatToTopList, platformWrapper is null");
            return false;
        }
        // No stream type change is made here, and mPlatformUser still points at the moved user.
        fixTxBug(platformWrapper);
        return true;
    }

    /**
     * Takes the first wrapper in the big place back into the carousel, hides the big container,
     * and switches remote users back to the small stream.
     */
    public boolean putBigSpaceToTopList() {
        LiveViewWrapper platformWrapper = getUserWrapperInBigPlace();
        // 平台容器不为空
        if (platformWrapper != null && platformWrapper.getHoldUser() != null) {
            // 从平台窗容器中移除
            mBigPlatformContainer.removeView(platformWrapper);
            // Top容器中恢复用户View
            carouselHelper.recoverWrapper(platformWrapper);
            // 隐藏平台容器
            mBigPlatformContainer.setVisibility(View.GONE);
            // 设置小数据流类型
            if (!Global.user.isMe(platformWrapper.getHoldUser())) {
                // Only remote users get the small stream type; the local user's preview is left
                // alone.
                mLiveViewHelper.setSmallRemoteType(platformWrapper.getTxUserId(), platformWrapper.getTxVideoView());
            }

            // Clears mPlatformUser only when it is the user just moved back, so a different
            // platform user stays recorded.
            if (mPlatformUser != null && platformWrapper.getTxUserId().equals(mPlatformUser.txImUserId)) {
                mPlatformUser = null;
            }

        } else {
            LSLogUtils.d("platformBigPlaceToTopList, platformWrapper is null");
            return false;
        }
        fixTxBug(platformWrapper);
        return true;
    }

    /**
     * Moves the big place wrapper into the floating window; the stream type is not touched, so a
     * remote user keeps whatever type the big place set.
     */
    public boolean putBigSpaceToPlatform() {
        LiveViewWrapper platformWrapper = getUserWrapperInBigPlace();
        // 平台容器不为空
        if (platformWrapper != null && platformWrapper.getHoldUser() != null) {
            LSLogUtils.dTag("LIVE_LAYOUT", "putBigSpaceToPlatform  user:%s", platformWrapper.getHoldUser().username);
            mBigPlatformContainer.removeView(platformWrapper);
            mPlatformContainer.addView(platformWrapper);
            mBigPlatformContainer.setVisibility(View.GONE);
            mPlatformContainer.setVisibility(View.VISIBLE);
            // Unlike putTopListToBigPlace, this path records the platform user.
            mPlatformUser = platformWrapper.getHoldUser();
        } else {
            LSLogUtils.dTag("LIVE_LAYOUT", "platformBigPlaceToTopList, platformWrapper is null");
            return false;
        }
        fixTxBug(platformWrapper);
        return true;
    }

    /**
     * Returns true only after the top list wrapper has been removed from the carousel and added to
     * the floating window; mPlatformUser is then that wrapper's user.
     */
    public boolean putTopListToPlatform(String platformUserImId) {
        boolean space;
        // 获取上台用户LiveViewWrapper，也就是镜头
        LiveViewWrapper platformWrapper = carouselHelper.getWrapperInTopList(platformUserImId);
        if (platformWrapper == null || platformWrapper.getHoldUser() == null) {
            LSLogUtils.dTag("LIVE_LAYOUT", "putTopListToPlatform, LiveViewWrapper user ==null");
            space = false;
        } else {
            if (carouselHelper.hasWrapper(platformWrapper.getTxUserId())) {
                // The wrapper is removed from the carousel before addView, because a view can have
                // only one parent at a time.
                carouselHelper.removeWrapper(platformWrapper.getTxUserId(), false);
            } else {
                space = false;

                LSLogUtils.dTag("LIVE_LAYOUT", "putUserToFloat, has no wrapper in top area");
                return space;
            }

            mPlatformContainer.addView(platformWrapper);
            mPlatformContainer.setVisibility(View.VISIBLE);
            mPlatformUser = platformWrapper.getHoldUser();
            space = true;
            fixTxBug(platformWrapper);

            if (!Global.user.isMe(platformWrapper.getHoldUser())) {
                // The floating window shows a remote user at the big stream type, the opposite of
                // the top list.
                mLiveViewHelper.setBigRemoteType(platformWrapper.getTxUserId(), platformWrapper.getTxVideoView());// 设置成大数据流
            }
        }


        return space;
    }

    /**
     * Reverse of putTopListToPlatform: returns the floating wrapper to the carousel, hides the
     * window when empty and drops a remote user back to the small stream.
     */
    public boolean putPlatformToTopList(String platformuserImId) {

        LiveViewWrapper platformWrapper = getPlatformWrapperInFloatPlace(platformuserImId);
        // 平台容器不为空
        if (platformWrapper != null && platformWrapper.getHoldUser() != null) {
            // Guards addView in recoverWrapper: only a wrapper still parented by the floating
            // container is moved.
            if (platformWrapper.getParent() != mPlatformContainer) {
                LSLogUtils.dTag("LIVE_LAYOUT", "mPlatformContainer  不能移除");
                return false;
            }
            LSLogUtils.dTag("LIVE_LAYOUT", "putFloatToTopList, platformWrapper user:%s", platformWrapper.getHoldUser().username);
            // 从平台窗容器中移除
            mPlatformContainer.removeView(platformWrapper);
            // Top容器中恢复用户View
            carouselHelper.recoverWrapper(platformWrapper);
            // 如果平台容器没有内容
            if (mPlatformContainer.getChildCount() == 0) {
                // 隐藏浮动窗
                mPlatformContainer.setVisibility(View.GONE);
            }
            if (!Global.user.isMe(platformWrapper.getHoldUser())) {
                mLiveViewHelper.setSmallRemoteType(platformWrapper.getTxUserId(), platformWrapper.getTxVideoView());
            }


            // A null id skips the clear; mPlatformUser is cleared only when it matches the user
            // returned.
            if (platformuserImId != null && mPlatformUser != null && platformuserImId.equals(mPlatformUser.txImUserId)) {
                mPlatformUser = null;
            }

        } else {
            LSLogUtils.dTag("LIVE_LAYOUT", "putFloatToTopList, platformWrapper is null");
            return false;
        }
        fixTxBug(platformWrapper);
        return true;
    }

    public SLiveOnlineUser getPlatformUser() {
        return mPlatformUser;
    }

    /**
     * Returns null when no platform user is recorded.
     */
    public String getPlatformUserImId() {
        String platformUserImId = null;
        if (mPlatformUser != null) {
            platformUserImId = mPlatformUser.txImUserId;
        }
        return platformUserImId;
    }

    /**
     * 判断指定对象是否是平台老师
     *
     * @param onlineUser 在线对象
     * @return 是否是平台老师
     */
    public boolean isPlatformer(SLiveOnlineUser onlineUser) {
        boolean platformer = false;
        if (mPlatformUser != null) {
            // onlineUser must be non-null whenever a platform user is recorded; ids are compared
            // with equals.
            platformer = onlineUser.txImUserId.equals(mPlatformUser.txImUserId);
        }
        return platformer;
    }

    public boolean isWrapperInTopList(String platformer) {
        return carouselHelper.hasWrapper(platformer);
    }

    public boolean hasItemInTopList(String platformer) {
        return carouselHelper.hasItem(platformer);
    }


    /**
     * Checks only the first wrapper in the big place; platformer must be non-null because equals
     * is called on it.
     */
    public boolean isWrapperInBigPlace(String platformer) {
        LiveViewWrapper wrapperTemp = getUserWrapperInBigPlace();
        return wrapperTemp != null && platformer.equals(wrapperTemp.getTxUserId());
    }

    /**
     * Returns the first LiveViewWrapper child, skipping other view types, or null when the big
     * container holds none.
     */
    public LiveViewWrapper getUserWrapperInBigPlace() {
        LiveViewWrapper wrapper = null;
        for (int i = 0; i < mBigPlatformContainer.getChildCount(); ++i) {

            if (mBigPlatformContainer.getChildAt(i) instanceof LiveViewWrapper) {
                wrapper = (LiveViewWrapper) mBigPlatformContainer.getChildAt(i);
                break;
            }
        }
        return wrapper;
    }

    /**
     * Scans all floating children, unlike the big place lookup; platformer must be non-null.
     */
    public boolean isWrapperInFloatPlace(String platformer) {
        for (int i = 0; i < mPlatformContainer.getChildCount(); ++i) {
            if (mPlatformContainer.getChildAt(i) instanceof LiveViewWrapper) {
                LiveViewWrapper wrapper = (LiveViewWrapper) mPlatformContainer.getChildAt(i);
                if (platformer.equals(wrapper.getTxUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null id returns null at once, which is how updateUserFlower behaves when no platform user
     * is recorded.
     */
    public LiveViewWrapper getPlatformWrapperInFloatPlace(String userImId) {
        if (userImId == null) {
            return null;
        }

        LiveViewWrapper wrapper = null;
        for (int i = 0; i < mPlatformContainer.getChildCount(); ++i) {
            if (mPlatformContainer.getChildAt(i) instanceof LiveViewWrapper) {
                wrapper = (LiveViewWrapper) mPlatformContainer.getChildAt(i);
                if (wrapper.getTxUserId().equals(userImId)) {
                    return wrapper;
                }
            }
        }
        // When no child matches, the last LiveViewWrapper scanned is returned rather than null, so
        // callers compare ids or parents before acting on it.
        return wrapper;
    }

    public boolean hasPlatformUser() {
        return mPlatformUser != null;
    }

    /**
     * Takes a user off the platform: with whiteboard, sub-stream and VOD all inactive the big
     * place path is used, otherwise the user is returned from the floating window only if present
     * there.
     */
    public void platformStuDown(String imId) {
        // 无白板
        if (!mShareData.isWhiteBoardOpen() && !mShareData.isSubStreamOpen() && !mShareData.isVodPlayerPlaying()) {
            platformStuDownInCloseBoardCheck(imId);
        } else {
            // 使用浮动窗模式
            if (isWrapperInFloatPlace(imId)) {
                putPlatformToTopList(imId);
            }
        }
    }

    /**
     * Returns true only when the user occupied the big place and was moved back to the top list;
     * otherwise nothing changes.
     */
    public boolean platformStuDownInCloseBoard(String user) {

        if (isWrapperInBigPlace(user)) {
            return putBigSpaceToTopList();
        }

        return false;
    }

    /**
     * Requires ShareData to have a teacher, since its id is read directly. After a student leaves
     * the big place, non-video layouts put the teacher back there with host true and the video
     * layout switches to flex mode; the teacher is only taken down in the video layout.
     */
    public void platformStuDownInCloseBoardCheck(String imId) {
        // 只判断学生，老师有特殊性
        if (!mShareData.getTeacher().txImUserId.equals(imId)) {
            if (platformStuDownInCloseBoard(imId)) {
                if (mShareData.getO2MLayoutType() != eClassLayoutType.video) {
                    putTopListToBigPlace(mShareData.getTeacher().txImUserId, true);
                } else {
                    changeToFlexMode();
                }
            }
        } else {
            if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
                if (platformStuDownInCloseBoard(imId)) {
                    changeToFlexMode();
                }
            }
        }
    }

    /**
     * With isCloseBord true only the big place step runs, without restoring the teacher or
     * changing the layout mode. This method checks only whiteboard and sub-stream, while
     * platformStuDown also checks VOD.
     */
    public void clearPlatfomer(boolean isCloseBord) {
        if (!mShareData.isWhiteBoardOpen() && !mShareData.isSubStreamOpen()) {
            for (int i = 0; i < mBigPlatformContainer.getChildCount(); ++i) {
                if (mBigPlatformContainer.getChildAt(i) instanceof LiveViewWrapper) {
                    LiveViewWrapper wrapper = (LiveViewWrapper) mBigPlatformContainer.getChildAt(i);
                    if (isCloseBord) {
                        platformStuDownInCloseBoard(wrapper.getTxUserId());
                    } else {
                        platformStuDown(wrapper.getTxUserId());
                    }
                }
            }
        } else {

            // Iterates from the last child down, so removals made by platformStuDown shift only
            // indexes already visited.
            for (int i = mPlatformContainer.getChildCount() - 1; i >= 0; --i) {
                if (mPlatformContainer.getChildAt(i) instanceof LiveViewWrapper) {
                    LiveViewWrapper wrapper = (LiveViewWrapper) mPlatformContainer.getChildAt(i);
                    if (wrapper.getTxUserId() != null) {
                        platformStuDown(wrapper.getTxUserId());
                    }
                }
            }
        }
    }


    // 初始化设置学生鲜花
    public void updateUserFlower(List<SLiveOnlineUser> onlineUserList) {
        if (onlineUserList != null) {
            for (SLiveOnlineUser stu : onlineUserList) {
                if (stu != null && !mShareData.isHostTeacher(stu.txImUserId)) {
                    if (!mShareData.isAssTeacher(stu.txImUserId)) {
                        updateUserFlower(stu);
                    }
                }
            }
        }
    }

    // 设置学生鲜花
    public void updateUserFlower(SLiveOnlineUser stu) {
        LiveViewWrapper topviewWrapper = carouselHelper.getWrapperInTopList(stu.txImUserId);
        if (topviewWrapper != null) {
            topviewWrapper.showFlower(stu.lectureFlower, eLectureType.one_to_many_live);
        }

        LiveViewWrapper item = carouselHelper.getPlaceHolderWrapper(stu.txImUserId);
        // The id check keeps a placeholder for another user from showing this student's flowers.
        if (item != null && stu.txImUserId.equals(item.getTxUserId())) {
            item.showFlower(stu.lectureFlower, eLectureType.one_to_many_live);
        }

        LiveViewWrapper bigplaceWrapper = getUserWrapperInBigPlace();
        if (bigplaceWrapper != null && stu.txImUserId.equals(bigplaceWrapper.getTxUserId())) {
            bigplaceWrapper.showFlower(stu.lectureFlower, eLectureType.one_to_many_live);
        }

        // Only the floating wrapper of the recorded platform user is considered, and the id check
        // is needed because the lookup can return a different wrapper.
        LiveViewWrapper platformwrapper = getPlatformWrapperInFloatPlace(getPlatformUserImId());
        if (platformwrapper != null && stu.txImUserId.equals(platformwrapper.getTxUserId())) {
            platformwrapper.showFlower(stu.lectureFlower, eLectureType.one_to_many_live);
        }
    }


    /**------------------------- 举手的操作视图------------------- */
    public void setUpHandViewStatus(int visibility, int imageResId, boolean enable) {
        if (visibility != -1) {
            mUpHandView.setVisibility(visibility);
        }

        if (imageResId != 0) {
            LiveSkinResourceUtils.setImageResource(mUpHandView, imageResId);
        }
        if (mUpHandView.isEnabled() != enable) {
            mUpHandView.setEnabled(enable);
        }

    }

    // 设置举手的监听事件
    public void setOnClickUpHandViewListener(View.OnClickListener listener) {
        mUpHandView.setOnClickListener(listener);
    }

    /**
     * The full-screen wrapper is read before the helper exits full screen so it can be adjusted
     * afterwards.
     */
    public void exitFullScreen() {
        LiveViewWrapper lastFullScreenWrapper = null;
        if (mLiveViewHelper.getFullScreenViewParent() instanceof LiveViewWrapper) {
            lastFullScreenWrapper = ((LiveViewWrapper) mLiveViewHelper.getFullScreenViewParent());
        }
        mLiveViewHelper.exitFullScreen();
        if (lastFullScreenWrapper != null && lastFullScreenWrapper.getTxUserId() != null) {
            // 从全屏中退出的时候，如果原来在Top上，那么要恢复到Top的流状态
            if (lastFullScreenWrapper != null && lastFullScreenWrapper.getTxUserId() != null) {
                // The small stream is restored only when the wrapper's grandparent is a
                // TopViewItem, which means it sits in the carousel; tiles in the big place or
                // floating window keep the big stream.
                if (lastFullScreenWrapper.getParent() != null && lastFullScreenWrapper.getParent().getParent() instanceof TopViewItem) {
                    mLiveViewHelper.setSmallRemoteType(lastFullScreenWrapper.getTxUserId(), lastFullScreenWrapper.getTxVideoView());
                }
            }
        }
    }

    /**
     * The wrapper's first child is passed as the full-screen view, and a wrapper with a user id is
     * switched to the big stream.
     */
    public void setFullScreen(LiveViewWrapper lastFullScreenWrapper) {
        mLiveViewHelper.setFullScreen(lastFullScreenWrapper, lastFullScreenWrapper.getChildAt(0));
        if (lastFullScreenWrapper.getTxUserId() != null) {
            mLiveViewHelper.setBigRemoteType(lastFullScreenWrapper.getTxUserId(), lastFullScreenWrapper.getTxVideoView());
        }
    }

    public void setChatAdapter(BaseAdapter adapter) {
        if (mChatView != null) {
            mChatView.setAdapter(adapter);
        }
    }

    /**
     * Scrolls only when the reader is already at the end. With 20 items the last visible position
     * must be above 17, so 18 or 19. An adapter must already be set, since getAdapter is
     * dereferenced.
     */
    public void chatListScrollToBottom() {
        if (mChatView != null && mChatView.getLastVisiblePosition() > (mChatView.getAdapter().getCount() - 3)) {
            mChatView.smoothScrollToPosition(mChatView.getAdapter().getCount() - 1);
        }
    }

    /**
     * The listener gets true when the transition ends and false when it is cancelled; a null
     * listener is allowed and start, pause and resume are ignored.
     */
    public Transition createTransition(iAsyncCallListener listener) {
        Transition transition = new AutoTransition();
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {

                if (listener != null) {
                    listener.onFinish(true);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if (listener != null) {
                    listener.onFinish(false);
                }
            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        return transition;
    }


    /**
     * Creates the shared ConstraintSet and finds the video constraint root only once; later calls
     * do nothing.
     */
    private void checkInitConstraintSet() {
        if (mConstraintSet == null) {
            mConstraintSet = new ConstraintSet();
            mVideoTypeConstraintRoot = mBaseActivity.findView(R.id.live_video_constraint);
        }
    }
    /**
     * Linear mode: pins the users content to every edge of live_users_linear_holder, then in the
     * main container puts the tool view below the show layout and right of the big RTC container.
     * It also sets the whiteboard doc control margin to 25 percent-height units.
     */
    public void constraintTop(boolean needAnimation, iAsyncCallListener listener) {
        checkInitConstraintSet();
        // ConstraintSet.clone throws when a child has no id, so the children are logged first to
        // show which view caused it.
        logConstraintChildren(mBaseActivity.findView(R.id.live_video_constraint));
        mConstraintSet.clone(((ConstraintLayout) mBaseActivity.findView(R.id.live_video_constraint)));

        mConstraintSet.connect(mVideoContent.getId(), ConstraintSet.START, R.id.live_users_linear_holder, ConstraintSet.START);
        mConstraintSet.connect(mVideoContent.getId(), ConstraintSet.END, R.id.live_users_linear_holder, ConstraintSet.END);
        mConstraintSet.connect(mVideoContent.getId(), ConstraintSet.TOP, R.id.live_users_linear_holder, ConstraintSet.TOP);
        mConstraintSet.connect(mVideoContent.getId(), ConstraintSet.BOTTOM, R.id.live_users_linear_holder, ConstraintSet.BOTTOM);
        // beginDelayedTransition must run before applyTo so the transition records the old layout
        // and animates to the new one; without animation the listener is never called.
        if (needAnimation) {
            TransitionManager.beginDelayedTransition(mVideoTypeConstraintRoot, createTransition(listener));
        }
        mConstraintSet.applyTo(mVideoTypeConstraintRoot);

        // The same ConstraintSet is cloned again from the main container, which replaces the
        // video-root constraints set above.
        logConstraintChildren(mLiveViewHelper.mCommonView.mMainContainer);
        mConstraintSet.clone(mLiveViewHelper.mCommonView.mMainContainer);

        mConstraintSet.connect(mToolContainer.getId(), ConstraintSet.START, R.id.live_rtc_big_contain, ConstraintSet.END);
        mConstraintSet.connect(mToolContainer.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        mConstraintSet.connect(mToolContainer.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        mConstraintSet.connect(mToolContainer.getId(), ConstraintSet.TOP, R.id.live_view_show_layout, ConstraintSet.BOTTOM);


        mConstraintSet.connect(mLiveViewHelper.mCommonView.mWhiteboardDocControlView.getId(), ConstraintSet.TOP, R.id.live_rtc_big_contain, ConstraintSet.TOP);
        mConstraintSet.setMargin(mLiveViewHelper.mCommonView.mWhiteboardDocControlView.getId(), ConstraintSet.TOP, AutoUtils.getSizePercentHeightPx(25));


        mConstraintSet.applyTo(mLiveViewHelper.mCommonView.mMainContainer);
    }

    // 记录子View的id，便于排查ConstraintSet的空指针
    private void logConstraintChildren(ConstraintLayout parent) {
        int childs = parent.getChildCount();
        for (int i = 0; i < childs; i++) {
            View v = parent.getChildAt(i);
            int id = v.getId();

            LSLogUtils.dAli("ConstraintSet空指针", id + "----" + v);
            LSLogUtils.d("ConstraintSet空指针", id + "----" + v);

            if (id == View.NO_ID) {
                LSLogUtils.dAli("ConstraintSet空指针", "All children of ConstraintLayout must have ids to use ConstraintSet");
                LSLogUtils.d("ConstraintSet空指针", "All children of ConstraintLayout must have ids to use ConstraintSet");
            }
        }
    }

    /**
     * Flex mode: stretches the users content from the parent start to the video anchor's end over
     * full height. The tool view then spans the full height, and the doc control sits at the
     * parent top with a 50 percent-height unit margin.
     */
    public void constrainBig(boolean needAnimation, iAsyncCallListener listener) {

        checkInitConstraintSet();
        mConstraintSet.clone(((ConstraintLayout) mBaseActivity.findView(R.id.live_video_constraint)));
        // Started right after cloning, before any connect, which still precedes applyTo as the
        // animation requires.
        if (needAnimation) {
            TransitionManager.beginDelayedTransition(mVideoTypeConstraintRoot, createTransition(listener));
        }
        mConstraintSet.connect(mVideoContent.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        mConstraintSet.connect(mVideoContent.getId(), ConstraintSet.END, R.id.live_users_video_anchor, ConstraintSet.END);
        mConstraintSet.connect(mVideoContent.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        mConstraintSet.connect(mVideoContent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        mConstraintSet.applyTo(mVideoTypeConstraintRoot);


        mConstraintSet.clone(mLiveViewHelper.mCommonView.mMainContainer);

        mConstraintSet.connect(mToolContainer.getId(), ConstraintSet.START, R.id.live_rtc_big_contain, ConstraintSet.END);
        mConstraintSet.connect(mToolContainer.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        mConstraintSet.connect(mToolContainer.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        mConstraintSet.connect(mToolContainer.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);


        mConstraintSet.connect(mLiveViewHelper.mCommonView.mWhiteboardDocControlView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        mConstraintSet.setMargin(mLiveViewHelper.mCommonView.mWhiteboardDocControlView.getId(), ConstraintSet.TOP, AutoUtils.getSizePercentHeightPx(50));
        mConstraintSet.applyTo(mLiveViewHelper.mCommonView.mMainContainer);
    }

    protected void changeToFlexMode() {
        changeToFlexMode(true);
    }

    protected void changeToFlexMode(boolean needAnimation) {
        changeToFlexMode(needAnimation, null);
    }

    /**
     * Acts only in the video layout and only when the carousel is not already in flex mode. In
     * that layout, if flex mode is already active, nothing runs and the listener is not called;
     * other layouts report true to the listener at once.
     */
    protected void changeToFlexMode(boolean needAnimation, iAsyncCallListener listener) {

        if (mShareData.getO2MLayoutType() == eClassLayoutType.video) {
            if (moreTopView.getLayouMode() != LiveCarouselHelper.eLayoutMode.FlexLayout) {
                moreTopView.reload(LiveCarouselHelper.eLayoutMode.FlexLayout);
                constrainBig(needAnimation, listener);
                // Flex mode hides the big container, the opposite of changeToLinearMode.
                mLiveViewHelper.showBigContainer(false);
                if(topViewListener != null){
                    topViewListener.layoutModeChange( moreTopView.getLayouMode());
                }
            }
        } else {
            if(listener != null){
                listener.onFinish(true);
            }
        }

    }

    protected void changeToLinearMode() {
        changeToLinearMode(true);
    }

    protected void changeToLinearMode(boolean needAnimation) {
        changeToLinearMode(needAnimation, null);
    }

    protected void changeToLinearMode(iAsyncCallListener listener) {
        changeToLinearMode(true, listener);
    }

    /**
     * Does not check the layout type, yet constraintTop reads mVideoContent, so it relies on the
     * video layout. When already linear, the listener gets true at once.
     */
    protected void changeToLinearMode(boolean needAnimation, iAsyncCallListener listener) {
        if (moreTopView.getLayouMode() != LiveCarouselHelper.eLayoutMode.LinearLayout) {
            moreTopView.reload(LiveCarouselHelper.eLayoutMode.LinearLayout);
            constraintTop(needAnimation, listener);
            mLiveViewHelper.showBigContainer(true);

            if(topViewListener != null){
                topViewListener.layoutModeChange( moreTopView.getLayouMode());
            }
        } else {
            if(listener != null){
                listener.onFinish(true);
            }
        }
    }

    /**
     * Passes -1 as the count, which makes the full version use the carousel's current item count.
     */
    public int getDownPlatformEncParamType(boolean autoUp) {
        return getDownPlatformEncParamType(-1, autoUp);
    }

    /**
     * With autoUp the up-platform code is returned instead. Otherwise a negative downOfCount is
     * replaced by the carousel item count and the code comes from the layout type. Examples: video
     * layout in flex mode, not HD, 6 items gives 9; top layout with 12 items gives 11; an unlisted
     * layout gives -1.
     */
    public int getDownPlatformEncParamType(int downOfCount, boolean autoUp) {
        // The starting 5 is only returned on paths that never reach the switch; every switch
        // branch overwrites it.
        int encWhiteboardParam = 5;
        if (autoUp) {
            encWhiteboardParam = getUpPlatformEncParamType(autoUp);
        } else {
            if (downOfCount < 0) {
                downOfCount = carouselHelper.mItems.size();
            }
            switch (mShareData.getO2MLayoutType()) {

                case video:
                    if (moreTopView.getLayouMode() == LiveCarouselHelper.eLayoutMode.FlexLayout) {
                        if (mShareData.getLecture().resolution == eResolution.HD) {
                            if (downOfCount <5) {
                                encWhiteboardParam = 5;
                            } else {
                                encWhiteboardParam = 8;
                            }
                        } else {
                            if (downOfCount < 5) {
                                encWhiteboardParam = 8;
                            } else {
                                encWhiteboardParam = 9;
                            }
                        }
                    } else {
                        // Video layout outside flex mode uses the same count thresholds as the top
                        // layout: under 10, under 14, otherwise.
                        if (downOfCount < 10) {
                            encWhiteboardParam = 9;
                        } else if (downOfCount < 14) {
                            encWhiteboardParam = 11;
                        } else {
                            encWhiteboardParam = 12;
                        }
                    }
                    break;
                case top:
                    if (downOfCount < 10) {
                        encWhiteboardParam = 9;
                    } else if (downOfCount < 14) {
                        encWhiteboardParam = 11;
                    } else {
                        encWhiteboardParam = 12;
                    }
                    break;
                case around:
                    if (downOfCount < 5) {
                        encWhiteboardParam = 8;
                    } else {
                        encWhiteboardParam = 10;
                    }
                    break;
                case list:
                    encWhiteboardParam = 10;
                    break;
                case speaker:
                    encWhiteboardParam = 3;
                    break;
                default:
                    encWhiteboardParam = -1;
                    break;

            }
        }
        return encWhiteboardParam;
    }

    /**
     * HD lectures always get 0. Otherwise autoUp gives 1, and without it the top, around and video
     * layouts give 5 while the others give 1.
     */
    public int getUpPlatformEncParamType(boolean autoUp) {
        int encWhiteboardParam;
        if (mShareData.getLecture().resolution == eResolution.HD) {
            encWhiteboardParam = 0;
        } else {

            if (autoUp) {
                encWhiteboardParam = 1;
            } else {
                switch (mShareData.getO2MLayoutType()) {
                    case top:
                    case around:
                    case video:
                        encWhiteboardParam = 5;
                        break;
                    default:
                        encWhiteboardParam = 1;
                        break;
                }
            }
        }
        return encWhiteboardParam;
    }


    public void setTopViewListener(iTopViewListener topViewListener) {
        this.topViewListener = topViewListener;
    }

    /**
     * Callback receiving the carousel's mode as read right after a reload to flex or linear.
     */
    interface iTopViewListener{
        void layoutModeChange(LiveCarouselHelper.eLayoutMode layoutMode);
    }
}
