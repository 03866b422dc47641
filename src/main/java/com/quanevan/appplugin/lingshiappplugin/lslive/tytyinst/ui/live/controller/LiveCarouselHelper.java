/*
 * Keeps the tiles of a one-to-many live stage in step with who is online, caps how many are shown
 * and rotates the rest through a wait queue. Each tile is kept in mItems by IM user id. Students
 * on stage are tracked in order in mStuShowGroup, overflow users in mWaitGroup and departed users
 * in mCurLeaveList. userAttach places a user in a tile, reusing a placeholder from mPrestrainItem
 * or a pooled frame, and removeItem sends the tile back to the pool or turns it into a
 * placeholder; loop, doPlatform, doMatch, refresh and replaceSafe build on these two calls.
 * setTeacherOutOfContainer must run before the teacher is attached, because addItem reads
 * mTeaRtcContainer at attach time to choose where the teacher tile goes.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eClassLayoutType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ShareData;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LiveCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.Live1VMoreTopView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.LiveUsers;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.TopViewItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline.IOnlineManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.AdapterWrappers;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.ILiveViewStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.view.LiveViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一对多直播的　用户轮播 算法实现
 **/
public class LiveCarouselHelper {
    /**
     * Base tile limit; each layout in init derives its own cap from it, for example 14 / 2 = 7 for
     * the speaker grid.
     */
    public final int MAX_TOP_ITEM_COUNT = 14;
    final private Context context;
    /**
     * Placeholder tiles already added to the view but holding no user; userAttach takes them from
     * the front, and the capacity check leaves them out of the child count.
     */
    private final LinkedList<TopViewItem> mPrestrainItem = new LinkedList<>();
    private final LiveUsers mWaitGroup                   = new LiveUsers(); // 由于空间不足而需要等待的用户
    private final LiveUsers mStuShowGroup                = new LiveUsers(); // 当前需要显示的
    private final Map<String, SLiveOnlineUser> mCurLeaveList = new HashMap<>(); // 缓存以离开的列表
    /**
     * Ids kept on stage but never rotated: the teacher, plus the assistant when there is one.
     * Their count minus mOutofUsers gives how many fixed tiles sit in the view before the
     * students.
     */
    private final List<String> mLoopIgnores = new ArrayList<>();
    /**
     * Ids whose tile lives in mTeaRtcContainer instead of the carousel view; only
     * setTeacherOutOfContainer fills it, and it keeps one id at a time.
     */
    private final List<String> mOutofUsers = new ArrayList<>();
    private eLayoutMode layoutMode = eLayoutMode.GridSpeakLayout;
    /**
     * Current cap on occupied tiles; init sets it and checkMaxItemCount may lower it by one.
     */
    private int mMaxItemCount = MAX_TOP_ITEM_COUNT;
    private final Live1VMoreTopView LiveCarouselView; // 轮播控件
    private OnClickWrapperListener mWrapperClickListener;
    /**
     * Audio availability per user id, read when a tile is built to set its mic state; setAdapter
     * replaces it.
     */
    private Map<String, Boolean> mAudioAvailableUsers = new HashMap<>();
    /**
     * Every tile bound to a user, keyed by IM user id, including the teacher's tile when it sits
     * outside the carousel view.
     */
    public Map<String, TopViewItem> mItems               = new LinkedHashMap<>();
    /**
     * Detached tiles kept for reuse by addItem and addPrestrainItem; removeItem fills it.
     */
    private final LinkedList<TopViewItem> mFramePool     = new LinkedList<>();
    private final ShareData mShareData;
    private ILiveViewStatus mILiveViewStatus;
    private IOnlineManager mOnlineManager;
    private iActionCallback mActionCallback;
    /**
     * Reads the teacher and assistant ids from shareData, leaving each null when that role is
     * absent. init has to run first, because setTeacherImId, through checkMaxItemCount, tests the
     * layout mode and cap that init sets.
     */
    public LiveCarouselHelper(Context context, Live1VMoreTopView liveCarouselView, ShareData shareData) {
        this.context = context;
        LiveCarouselView = liveCarouselView;
        mShareData = shareData;
        String mTeacher2ImId = shareData.getAssistant() != null ? shareData.getAssistant().txImUserId : null;
        String mTeacherImId = shareData.getTeacher() != null ? shareData.getTeacher().txImUserId : null;
        eClassLayoutType layoutType = shareData.getO2MLayoutType();
        init(layoutType);
        setTeacherImId(mTeacherImId, mTeacher2ImId);
    }

    /**
     * Maps the class layout type to a mode, a cap and a last-row count: top gives 14 and 7, list a
     * grid of 10, speaker a grid of 7, around a line of 6 with 3 in the last row, video a flex
     * layout of 12 with 0. The list, speaker and around cases also give the view a minimum shown
     * count.
     */
    private void init(eClassLayoutType layoutType) {
        switch (layoutType) {
            case top:
                initParam(eLayoutMode.LinearLayout, MAX_TOP_ITEM_COUNT, MAX_TOP_ITEM_COUNT / 2);
                break;
            case list:
                initGridLayoutParam(eLayoutMode.GridLayout, MAX_TOP_ITEM_COUNT - 4);
                getView().setShowMinItemCount(MAX_TOP_ITEM_COUNT - 4);
                break;
            case speaker:
                initGridLayoutParam(eLayoutMode.GridSpeakLayout, MAX_TOP_ITEM_COUNT / 2);
                getView().setShowMinItemCount(MAX_TOP_ITEM_COUNT / 2);
                break;
            case around:
                initParam(eLayoutMode.LinearLayout, (MAX_TOP_ITEM_COUNT / 2) - 1, ((MAX_TOP_ITEM_COUNT / 2) - 1) / 2);
                getView().setShowMinItemCount(((MAX_TOP_ITEM_COUNT / 2) - 1) / 2);
                break;
            case video:
                initParam(eLayoutMode.FlexLayout, (MAX_TOP_ITEM_COUNT / 2) + 5, 0);
                break;
        }
    }

    private Live1VMoreTopView getView() {
        return LiveCarouselView;
    }

    public enum eLayoutMode {
        LinearLayout, GridLayout, GridSpeakLayout, FlexLayout
    }

    /**
     * Rebuilds the rotation ignore list from scratch with the teacher, then lets checkMaxItemCount
     * add the assistant or shrink the cap, so repeated calls do not pile up duplicates.
     */
    public void setTeacherImId(String mTeacherImId, String mTeacher2ImId) {
        this.mTeacherImId = mTeacherImId;
        this.mTeacher2ImId = mTeacher2ImId;
        mLoopIgnores.clear();
        mLoopIgnores.add(mTeacherImId);
        checkMaxItemCount();
    }

    private String mTeacherImId, mTeacher2ImId;

    public void initGridLayoutParam(eLayoutMode layoutMode, int maxCount) {
        this.mMaxItemCount = maxCount;
        this.layoutMode = layoutMode;
        getView().initGridLayoutParam(layoutMode, maxCount);
    }

    public void initParam(eLayoutMode layoutMode, int maxCount, int lastRowCount) {
        this.mMaxItemCount = maxCount;
        this.layoutMode = layoutMode;
        getView().initParam(layoutMode, maxCount, lastRowCount);
    }

    public void setLiveStatus(ILiveViewStatus mLiveStatus) {
        mILiveViewStatus = mLiveStatus;
    }

    public void setOnlineManager(IOnlineManager onlineManager) {
        this.mOnlineManager = onlineManager;
    }

    /**
     * With no assistant, a line or flex layout capped at 12 drops to 11. Of the init cases only
     * video (14 / 2 + 5 = 12) starts at 12, so a video class without an assistant gets 11 tiles,
     * and a repeat call leaves it at 11. With an assistant, the assistant joins the ignore list
     * instead.
     */
    private void checkMaxItemCount() {
        if (TextUtils.isEmpty(mTeacher2ImId)) {
            if (layoutMode == eLayoutMode.LinearLayout || layoutMode == eLayoutMode.FlexLayout) {
                if (mMaxItemCount == (MAX_TOP_ITEM_COUNT - 2)) {
                    mMaxItemCount--;
                }
            }
        } else {
            mLoopIgnores.add(mTeacher2ImId);
        }
    }

    private TextView mTimeTv;
    private View mTimeLayout;

    /**
     * Has effect only after the teacher's tile was built, since the time view is inflated there;
     * that view starts invisible and is shown on the first update.
     */
    public void setTime(String time) {
        if (mTimeTv != null) {
            mTimeTv.setText(time);
            if (mTimeLayout.getVisibility() != View.VISIBLE) {
                mTimeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a tile for user at index in the carousel view, or in the teacher container for the
     * teacher when one is set. A tile for the same id still attached to the view is removed first,
     * and debuggable builds throw there. onAdd runs before the tile is registered and gets the
     * count it will reach: 3 existing tiles give 4, unless the user already had an entry.
     */
    private TopViewItem addItem(SLiveOnlineUser user, int index, LiveCallback.RemoteEnterRoomCallback callback) {
        if (mItems.get(user.txImUserId) != null && mItems.get(user.txImUserId).getParent() == getView()) {
            getView().removeView(mItems.get(user.txImUserId));
            if (Global.var.isApkDebuggable) {
                throw new IllegalStateException("重复添加用户");
            }
        }
        TopViewItem topViewItem;
        // A pooled frame is reused only if its live wrapper is still inside it; otherwise debug
        // builds throw and release builds fall back to a new tile.
        if (mFramePool.size() > 0) {
            topViewItem = mFramePool.pollFirst();
            if (getChildWrapper(topViewItem) == null) {
                if (Global.var.isApkDebuggable) {
                    throw new NullPointerException("addItem, liveViewWrapper is null");
                } else {
                    LSLogUtils.d("addItem 抛出异常");
                    topViewItem = new TopViewItem(context);
                }
            }
        } else {
            topViewItem = new TopViewItem(context);
        }
        final TopViewItem finalTopViewItem = topViewItem;
        finalTopViewItem.setLiveStatus(mILiveViewStatus);
        if (mActionCallback != null) {
            int nextShow = mItems.containsKey(user.txImUserId) ? mItems.size() : mItems.size() + 1;
            mActionCallback.onAdd(user, finalTopViewItem, nextShow, callback);
        }
        if (user.txImUserId.equals(mTeacherImId) && mTeaRtcContainer != null) {
            addViewToOutOfContainer(finalTopViewItem);
        } else {
            getView().addView(finalTopViewItem, index);
        }

        // The teacher tile carries the class timer view that setTime writes to; building it
        // replaces any earlier mTimeTv reference.
        if (user.txImUserId.equals(mTeacherImId)) {
            mTimeLayout = View.inflate(context, R.layout.live_o2m_teacher_container, null);
            mTimeLayout.setVisibility(View.INVISIBLE);
            mTimeTv = (TextView) mTimeLayout.findViewById(R.id.live_o2m_time_txt);
            finalTopViewItem.addView(mTimeLayout);
        }
        // The tile receives the negation of the stored audio flag; users missing from the map keep
        // the tile's default mic state.
        if (mAudioAvailableUsers.containsKey(user.txImUserId)) {
            finalTopViewItem.setMicStatus(!mAudioAvailableUsers.get(user.txImUserId));
        }
        if (user.txImUserId.equals(mTeacherImId) || user.txImUserId.equals(mTeacher2ImId)) {
            finalTopViewItem.setShareData(mShareData);
        }

        // The live video wrapper forwards both single and double clicks, together with this tile,
        // to the outer listener.
        finalTopViewItem.mItemWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser user) {
                if (mWrapperClickListener != null) {
                    mWrapperClickListener.onClickWrapper(finalTopViewItem, user);
                }
            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
                if (mWrapperClickListener != null) {
                    mWrapperClickListener.onDoubleClickWrapper(finalTopViewItem, user);
                }
            }
        });
        // The placeholder wrapper forwards single clicks only; its double clicks are ignored.
        finalTopViewItem.mPlaceWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser user) {
                if (mWrapperClickListener != null) {
                    mWrapperClickListener.onClickWrapper(finalTopViewItem, user);
                }
            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
            }
        });
        // Registering after onAdd means the callback saw the map without this user's new tile.
        mItems.put(user.txImUserId, finalTopViewItem);
        return finalTopViewItem;
    }

    /**
     * Binds user to the first placeholder tile, which is already a child of the view, so no view
     * is added and index is not used. It sets neither mic status nor share data, and onAdd gets a
     * null enter-room callback. Callers must first check that mPrestrainItem is not empty, since
     * pollFirst would yield null.
     */
    private TopViewItem addItemOfPrestrainItem(SLiveOnlineUser user, int index) {
        final TopViewItem finalTopViewItem = mPrestrainItem.pollFirst();
        finalTopViewItem.setLiveStatus(mILiveViewStatus);
        if (mActionCallback != null) {
            int nextShow = mItems.containsKey(user.txImUserId) ? mItems.size() : mItems.size() + 1;
            mActionCallback.onAdd(user, finalTopViewItem, nextShow, null);
        }
        if (user.txImUserId.equals(mTeacherImId)) {
            mTimeLayout = View.inflate(context, R.layout.live_o2m_teacher_container, null);
            mTimeLayout.setVisibility(View.INVISIBLE);
            mTimeTv = (TextView) mTimeLayout.findViewById(R.id.live_o2m_time_txt);
            finalTopViewItem.addView(mTimeLayout);
        }
        finalTopViewItem.mItemWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser user) {
                if (mWrapperClickListener != null) {
                    mWrapperClickListener.onClickWrapper(finalTopViewItem, user);
                }
            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
                if (mWrapperClickListener != null) {
                    mWrapperClickListener.onDoubleClickWrapper(finalTopViewItem, user);
                }
            }
        });
        finalTopViewItem.mPlaceWrapper.setWrapperOnClickListener(new LiveViewWrapper.OnWrapperClickListener() {
            @Override
            public void onClickWrapper(SLiveOnlineUser user) {
                if (mWrapperClickListener != null) {
                    mWrapperClickListener.onClickWrapper(finalTopViewItem, user);
                }
            }

            @Override
            public void onDoubleClickWrapper(SLiveOnlineUser user) {
            }
        });
        mItems.put(user.txImUserId, finalTopViewItem);
        return finalTopViewItem;
    }

    /**
     * Appends as many placeholder tiles as the view reports. Frames come from the pool when
     * possible, with the same wrapper check as addItem, and each goes to the end of both the view
     * and mPrestrainItem.
     */
    public void addPrestrainItem() {
        final int count = getView().getPrestrainItemCount();
        for (int i = 0; i < count; i++) {
            TopViewItem item;
            if (mFramePool.size() > 0) {
                item = mFramePool.pollFirst();
                if (getChildWrapper(item) == null) {
                    if (Global.var.isApkDebuggable) {
                        throw new NullPointerException("addItem, liveViewWrapper is null");
                    } else {
                        LSLogUtils.d("addItem 抛出异常");
                        item = new TopViewItem(context);
                    }
                }
            } else {
                item = new TopViewItem(context);
            }
            item.showPrestrain();
            getView().addView(item);
            mPrestrainItem.addLast(item);
        }
        LSLogUtils.d("addPrestrainItem ->数量：%d", count);
    }

    /**
     * Turns a user's tile into a placeholder and moves it to the end of the view, so placeholders
     * stay after occupied tiles; the caller drops the mItems entry afterwards.
     */
    private void removeItemToPrestrainItem(String txUserId) {
        TopViewItem item = mItems.get(txUserId);
        mPrestrainItem.addLast(item);
        item.showPrestrain();
        getView().removeView(item);
        getView().addView(item);
    }

    private void addViewToOutOfContainer(View v) {
        if (mTeaRtcContainer != null) {
            mTeaRtcContainer.addView(v);
        }
    }

    private void removeViewToOutOfContainer(View v) {
        if (mTeaRtcContainer != null) {
            mTeaRtcContainer.removeView(v);
        }
    }

    public void setWrapperClickListener(OnClickWrapperListener listener) {
        mWrapperClickListener = listener;
    }

    public TopViewItem getItem(String txUserId) {
        return mItems.get(txUserId);
    }

    /**
     * Returns the live wrapper only while it is still inside the tile; after removeWrapper lends
     * it out this gives null, while getWrapper still returns it.
     */
    public synchronized LiveViewWrapper getWrapperInTopList(String txUserId) {
        TopViewItem item = mItems.get(txUserId);
        if (item == null) {
            return null;
        }
        return getChildWrapper(item);
    }

    public synchronized LiveViewWrapper getWrapper(String txUserId) {
        TopViewItem item = mItems.get(txUserId);
        if (item == null) {
            return null;
        }
        return item.mItemWrapper;
    }

    public interface OnClickWrapperListener {
        void onClickWrapper(TopViewItem mTopViewItem, SLiveOnlineUser user);
        void onDoubleClickWrapper(TopViewItem mTopViewItem, SLiveOnlineUser user);
    }

    public synchronized TopViewItem userAttach(SLiveOnlineUser user) {
        return userAttach(user, -1, null);
    }

    public synchronized TopViewItem userAttach(SLiveOnlineUser user, LiveCallback.RemoteEnterRoomCallback callback) {
        return userAttach(user, -1, callback);
    }

    /**
     * Puts user on stage or in the wait queue and returns the tile, or null when the user was
     * queued. Capacity counts the view's children that are not placeholders: with a cap of 7 and 9
     * children, 2 of them placeholders, the stage is full. A waiting user leaves the queue and is
     * retried only when a slot is free; otherwise the user keeps their place in the queue.
     */
    public synchronized TopViewItem userAttach(SLiveOnlineUser user, int index, LiveCallback.RemoteEnterRoomCallback callback) {
        // 若有该成员的离开状态,则清除
        mCurLeaveList.remove(user.txImUserId);
        // 判断该用户是否已经显示在屏幕上
        if (mStuShowGroup.hasUser(user.txImUserId)) {
            testLog();
            return getItem(user.txImUserId);
        }
        // 判断该用户是否已经存在于等待队列中
        if (mWaitGroup.hasUser(user.txImUserId)) {
            if (getView().getChildCount() - mPrestrainItem.size() >= mMaxItemCount) {
                testLog();
                return null;
            }
            mWaitGroup.remove(user.txImUserId);
            TopViewItem attached = userAttach(user, index, callback);
            testLog();
            return attached;
        }
        if (getView().getChildCount() - mPrestrainItem.size() >= mMaxItemCount) { // 超出容量,进入等待队列
            mWaitGroup.addLast(user);
            maxItemLog(getView().getChildCount());
            testLog();
            return null;
        }
        // 增加到轮播子项中
        if (!mLoopIgnores.contains(user.txImUserId)) {
            // Teacher and assistant get tiles but never enter the show group, so loop and
            // doPlatform never pick them to rotate out.
            mStuShowGroup.addLast(user);
        }
        TopViewItem item;
        // A user who already has a tile reuses it. Otherwise the teacher goes to the outside
        // container through addItem, and anyone else takes a placeholder before a pooled or new
        // tile.
        if (mItems.get(user.txImUserId) == null) {
            if (user.txImUserId.equals(mTeacherImId) && mTeaRtcContainer != null) {
                item = addItem(user, index, callback);
            } else {
                if (mPrestrainItem.size() > 0) {
                    item = addItemOfPrestrainItem(user, index);
                } else {
                    item = addItem(user, index, callback);
                }
            }
        } else {
            item = getItem(user.txImUserId);
        }
        testLog();
        return item;
    }

    public void maxItemLog(int childCount) {
        LSLogUtils.d("childCount: %d \n mPrestrainItem: %d \n mMaxItemCount: %d", childCount, mPrestrainItem.size(), mMaxItemCount);
    }

    /**
     * Takes the user off stage and out of the wait queue without touching the leave list.
     */
    public synchronized void pickUserItem(SLiveOnlineUser user) {
        if (hasItem(user.txImUserId)) {
            removeItem(user);
        }
        mWaitGroup.remove(user.txImUserId);
    }

    // 用户离开,移除其显示并记录到离开列表
    public synchronized void userDisAttach(SLiveOnlineUser user) {
        pickUserItem(user);
        // Recording the leave makes putToWait skip re-queuing this user until the record is
        // cleared.
        mCurLeaveList.put(user.txImUserId, user);
        testLog();
    }

    // 用户离开,保留占位并标记为离开
    public synchronized void userDisAttachLeftHolder(SLiveOnlineUser user) {
        // Keeps the tile and its show group entry, so the slot stays occupied; setUserLeave gets
        // true only for the teacher or the assistant.
        TopViewItem item = getItem(user.txImUserId);
        if (item != null) {
            item.setUserLeave(user.txImUserId.equals(mTeacherImId) || user.txImUserId.equals(mTeacher2ImId));
        }
        mWaitGroup.remove(user.txImUserId);
        mCurLeaveList.put(user.txImUserId, user);
        testLog();
    }

    List<SLiveOnlineUser> difUsers = new ArrayList<>();
    /**
     * Returns false on every call, after clearing difUsers.
     */
    private synchronized boolean isUserShowTop(SLiveOnlineUser user) {
        difUsers.clear();
        return false;
    }

    public LiveUsers getStuShowGroup() {
        return mStuShowGroup;
    }

    /**
     * Removes only tiles hosted in the carousel view, so a teacher tile in the outside container
     * returns false and stays. onRemove gets the count after removal: 5 tiles give 4. When the
     * view reports its minimum count, the tile stays as a placeholder; otherwise it is detached
     * and pooled. Either way the user's mItems entry is dropped.
     */
    public synchronized boolean removeItem(SLiveOnlineUser user) {
        if (mItems.get(user.txImUserId) != null &&
                mItems.get(user.txImUserId).getParent() == getView()) {
            TopViewItem topViewItem = getItem(user.txImUserId);
            mStuShowGroup.remove(user.txImUserId);
            if (mActionCallback != null) {
                mActionCallback.onRemove(user, topViewItem, mItems.size() - 1);
            }
            if (getView().isMinCount()) {
                removeItemToPrestrainItem(user.txImUserId);
            } else {
                getView().removeView(mItems.get(user.txImUserId));
                mFramePool.addLast(mItems.get(user.txImUserId));
            }
            mItems.remove(user.txImUserId);
            return true;
        }
        return false;
    }

    public void setActionCallback(iActionCallback callback) {
        mActionCallback = callback;
    }

    public interface iActionCallback {
        void onAdd(SLiveOnlineUser user, TopViewItem topViewItem, int next, LiveCallback.RemoteEnterRoomCallback callback);
        void onRemove(SLiveOnlineUser user, TopViewItem topViewItem, int next);
    }

    /**
     * Full when the shown students reach the cap less the fixed tiles in the view. With a cap of
     * 7, teacher and assistant ignored and the teacher moved out, 7 - (2 - 1) = 6 students fill
     * it.
     */
    private boolean isItemFull() {
        return mStuShowGroup.getSize() >= (mMaxItemCount - (mLoopIgnores.size() - mOutofUsers.size()));
    }

    // 空白占位的时候进行匹配
    public synchronized void doMatch() {
        // Pulls waiting users in queue order until the stage is full or the queue is empty; each
        // attached user's tile then shows that user's info.
        if (mWaitGroup.getSize() <= 0 || isItemFull()) {
            return;
        }
        do {
            if (mWaitGroup.getSize() <= 0)
                return;
            SLiveOnlineUser user = mWaitGroup.pollFirst();
            TopViewItem item = userAttach(user);
            item.showO2MUserInfo(user);
        } while (!isItemFull());
        return;
    }

    // 获取在线用户后进行刷新: 在线用户上台,掉线用户加入离开列表
    public synchronized void refresh(SLiveOnlineUser teacher, List<SLiveOnlineUser> olUsers) {
        // Lookup of the given users, used by the two departure passes below.
        LiveUsers onlins = LiveUsers.transform(olUsers);
        // 检查在线用户列表,
        for (SLiveOnlineUser user : olUsers) {
            // Teachers are never attached here; only a tile they already have is refreshed.
            if (isTeacher(user.txImUserId)) {
                TopViewItem teacherItem = getItem(user.txImUserId);
                if (teacherItem != null) {
                    teacherItem.showO2MTeacherInfo(user);
                }
            } else {
                // Users already waiting keep their place. Others go through userAttach if online,
                // and it returns early for users already shown.
                if (!mWaitGroup.hasUser(user.txImUserId) && user.online) {
                    userAttach(user);
                }
            }
        }
        // 计算在舞台上掉线的用户,加入离开队列
        Set<Map.Entry<String, TopViewItem>> sItems = mItems.entrySet();
        // Tiles stay in place; the leave list only records placeholder users who are missing from
        // the online list.
        for (Map.Entry<String, TopViewItem> enty : sItems) {
            TopViewItem item = enty.getValue();
            if (item.mPlaceWrapper.getTxUserId() == null)
                continue;
            if (!onlins.hasUser(item.mPlaceWrapper.getTxUserId())) { // 不在有效用户列表
                mCurLeaveList.put(item.mPlaceWrapper.getTxUserId(), item.mPlaceWrapper.getHoldUser());
            }
        }
        // 等待队列中掉线的用户移出等待队列
        for (SLiveOnlineUser user : mWaitGroup.getOnlineUsers()) {
            if (!onlins.hasUser(user.txImUserId)) {
                mWaitGroup.remove(user.txImUserId);
            }
        }
        // Precondition: the teacher already has a tile in mItems.
        if (teacher != null) {
            LiveViewWrapper mWrapper = getItem(teacher.txImUserId).mPlaceWrapper;
            mWrapper.showPlatformHolder(teacher);
        }
    }

    private boolean isTeacher(String txImUserId) {
        return txImUserId.equals(mTeacherImId) || txImUserId.equals(mTeacher2ImId);
    }

    // 轮转
    public synchronized void loop(SLiveOnlineUser teacher) {
        // 无等待用户
        if (mWaitGroup.getSize() == 0) {
            return;
        }
        // 找到一个可以断开的用户.
        SLiveOnlineUser user = mStuShowGroup.get(0);

        // 若第一个是传入的用户,则取第二个显示的人
        if (teacher != null && user.txImUserId.equals(teacher.txImUserId)) {
            // Skips the head when it is the given user, so the rotation takes the next one
            // instead.
            user = mStuShowGroup.get(1);
        }
        // 无可轮换的用户
        if (user == null) {
            // Stops when no user was found at the chosen position.
            LSLogUtils.dAli("loop, 出现异常");
            return;
        }
        // 卸载该用户模型
        if (hasItem(user.txImUserId)) {
            // Example with room for 5 students: shown [A,B,C,D,E] and waiting [F]. A is removed
            // and queued, giving [F,A], then the fill loop attaches F, so the shown group becomes
            // [B,C,D,E,F].
            removeItem(user);
            // 若不在离开用户列表中,则加入等待队列
            if (mCurLeaveList.get(user.txImUserId) == null) {
                // Users recorded as left are not re-queued; in both cases the leave record is
                // cleared next.
                mWaitGroup.addLast(user);
            }
            // 从掉线的列表中移除该用户
            mCurLeaveList.remove(user.txImUserId);
        }
        // 判断等待队列是否需要填充,并进行填充
        while (!isItemFull()) {
            SLiveOnlineUser userNext = mWaitGroup.pollFirst();
            if (userNext == null)
                break;
            userAttach(userNext);
        }
        testLog();
    }

    // 将用户放入等待队列
    public synchronized void putToWait(SLiveOnlineUser user) {
        // 在舞台上则清除
        if (getWrapperInTopList(user.txImUserId) != null) {
            // Only users whose live wrapper is inside their tile are taken off stage; a tile whose
            // wrapper was lent out by removeWrapper stays.
            pickUserItem(user);
        }
        // Queued only if not recorded as left. The record is cleared either way, so a second call
        // would queue the user.
        if (mCurLeaveList.get(user.txImUserId) == null) {
            mWaitGroup.addLast(user);
        }
        // 从掉线的列表中移除该用户
        mCurLeaveList.remove(user.txImUserId);
        testLog();
    }

    // 切换
    public synchronized void doPlatform(SLiveOnlineUser switchUser, SLiveOnlineUser loopUser, LiveCallback.RemoteEnterRoomCallback callback) {
        if (switchUser == null){
            return;
        }
        // 已存在该成员
        if (hasItem(switchUser.txImUserId)) {
            testLog();
            return;
        }
        // 已满则先让出一个位置
        if (isItemFull()) {
            // Frees a slot by evicting the head of the show group, or the second user when the
            // head is loopUser. The evicted user goes to the tail of the wait queue, and any leave
            // record for them is dropped.
            SLiveOnlineUser user;
            if (loopUser != null) {
                // 先找开头,若开头为传入的用户,则选择第二个
                user = mStuShowGroup.get(0);
                if (loopUser.txImUserId.equals(user.txImUserId)) {
                    user = mStuShowGroup.get(1);
                }
            } else {
                user = mStuShowGroup.get(0);
            }
            if (user != null) {
                pickUserItem(user);
                mCurLeaveList.remove(user.txImUserId);
                mWaitGroup.addLast(user);
            }
        }
        // 若该用户在等待队列中,则移出
        if (mWaitGroup.hasUser(switchUser.txImUserId)) {
            mWaitGroup.remove(switchUser.txImUserId);
        }
        // Index -1 appends. userAttach can still queue switchUser if the view's non-placeholder
        // children already reach the cap.
        userAttach(switchUser, callback);
        testLog();
    }

    public interface CurrentStatusCallback {
        void onCur(LiveViewWrapper liveViewWrapper, SLiveOnlineUser user);
    }

    /**
     * Clears the leave and wait lists and reports each shown user's live wrapper; each shown user
     * must have a tile in mItems. Unlike most mutators it is not synchronized.
     */
    public void syncStart(CurrentStatusCallback callback) {
        mCurLeaveList.clear();
        mWaitGroup.clear();
        for (SLiveOnlineUser user : mStuShowGroup.getOnlineUsers()) {
            if (user != null && callback != null) {
                callback.onCur(mItems.get(user.txImUserId).mItemWrapper, user);
            }
        }
    }

    /**
     * Makes the stage match mItemUsers. Shown users absent from it are detached, walking from the
     * end because detaching removes them from the show group. Each listed user is then moved to,
     * or attached at, its slot after the fixed tiles, and users in leaveUsers have their leave
     * mark cleared on the way.
     */
    public synchronized void replaceSafe(List<String> leaveUsers, LiveUsers mItemUsers) {
        LSLogUtils.d("Live1VMoreTopView", "leaveIds: " + leaveUsers);
        // 除掉不在 顺序数组中的用户
        for (int i = mStuShowGroup.getSize() - 1; i >= 0; i--) {
            SLiveOnlineUser user = mStuShowGroup.get(i);
            if (mItemUsers.getKey(user.txImUserId) == null) {
                userDisAttach(user);
            }
        }
        // 调整顺序使相同
        for (int i = 0; i < mItemUsers.getSize(); i++) {
            SLiveOnlineUser user = mItemUsers.get(i);
            if (mStuShowGroup.getKey(user.txImUserId) != null) {
                View v = mItems.get(user.txImUserId);
                if (v != null) {
                    if (leaveUsers.contains(user.txImUserId)) {
                        LiveViewWrapper wrapper = getWrapperInTopList(user.txImUserId);
                        if (wrapper != null) {
                            wrapper.setUserLeave(false);
                        }
                    }
                    int index = getView().indexOfChild(v);
                    // The target slot is the fixed tile count plus the list position: with offset
                    // 1 and order [X, Y], X goes to child 1 and Y to child 2. A teacher in the
                    // outside container is removed and re-added there instead, which puts it at
                    // the end of that container.
                    if (index != (mLoopIgnores.size() - mOutofUsers.size()) + i) {
                        if (user.txImUserId.equals(mTeacherImId) && mTeaRtcContainer != null) {
                            removeViewToOutOfContainer(v);
                            addViewToOutOfContainer(v);
                        } else {
                            getView().removeView(v);
                            getView().addView(v, (mLoopIgnores.size() - mOutofUsers.size()) + i);
                        }
                    }
                }
            } else {
                userAttach(user, (mLoopIgnores.size() - mOutofUsers.size()) + i, null);
            }
        }
    }

    public boolean isLeaveUser(String txUserId) {
        return mCurLeaveList.get(txUserId) != null;
    }

    public boolean hasWrapper(String txUserId) {
        return (mItems.get(txUserId) != null && (getChildWrapper(mItems.get(txUserId)) != null));
    }

    public boolean hasItem(String txUserId) {
        return (mItems.get(txUserId) != null);
    }

    public boolean isInWaitQueue(String txUserId) {
        return (mWaitGroup.hasUser(txUserId));
    }

    public LiveViewWrapper getPlaceHolderWrapper(String txUserId) {
        return ((mItems.get(txUserId) != null) ? mItems.get(txUserId).mPlaceWrapper : null);
    }

    /**
     * Lends the user's live wrapper out of the tile and lets the placeholder stand in. Returns the
     * wrapper, or null when the tile is empty or the wrapper is already out; the user must have a
     * tile, as item is used unchecked. For the teacher, a leave reported by the online manager
     * marks the placeholder as left, and otherwise markShow chooses teacher info over the platform
     * holder.
     */
    public LiveViewWrapper removeWrapper(String txUserId, final boolean markShow) {
        TopViewItem item = mItems.get(txUserId);
        if (item.getChildCount() > 0) {
            LiveViewWrapper whichUserView = getChildWrapper(item);
            LiveViewWrapper placeHolderView = getPlaceWrapper(item);
            if (whichUserView == null)
                return null;
            item.removeWrapper();
            if (txUserId.equals(mTeacherImId)) {
                if (mOnlineManager != null && mOnlineManager.isUserLeave(txUserId)) {
                    placeHolderView.setUserLeave(true);
                    return whichUserView;
                }
                if (markShow) {
                    placeHolderView.showO2MTeacherInfo(whichUserView.getHoldUser());
                } else {
                    placeHolderView.showPlatformHolder(whichUserView.getHoldUser());
                }
            } else {
                placeHolderView.showPlatformHolder(whichUserView.getHoldUser());
            }
            return whichUserView;
        }
        return null;
    }

    /**
     * Puts a wrapper lent by removeWrapper back into the tile matched by the wrapper's user id. A
     * user the online manager reports as left gets setUserLeave first, with true only for the
     * teacher.
     */
    public void recoverWrapper(final LiveViewWrapper wrapper) {
        final String txUserId = wrapper.getTxUserId();
        final TopViewItem mTopViewItem = mItems.get(txUserId);
        if (mTopViewItem == null) {
            Logger.d("直播异常：轮播台找不到 %s,recoverWrapper失败！");
            return;
        }
        if (mOnlineManager != null && mOnlineManager.isUserLeave(txUserId)) {
            mTopViewItem.setUserLeave(txUserId.equals(mTeacherImId));
        }
        mTopViewItem.recoveryWrapper();
    }

    /**
     * The live wrapper counts as present only while its parent is the tile's mChild; this is how a
     * lent-out wrapper is detected.
     */
    private LiveViewWrapper getChildWrapper(TopViewItem item) {
        if (item.mItemWrapper.getParent() == item.mChild) {
            return item.mItemWrapper;
        } else {
            return null;
        }
    }

    private LiveViewWrapper getPlaceWrapper(TopViewItem item) {
        return item.mPlaceWrapper;
    }


    private ViewGroup mTeaRtcContainer;

    /**
     * From now on the teacher tile is routed to container. The id replaces any earlier entry, so
     * the fixed tile offset used by isItemFull and replaceSafe drops by one.
     */
    public void setTeacherOutOfContainer(ViewGroup container, String impId) {
        mTeaRtcContainer = container;
        mOutofUsers.clear();
        mOutofUsers.add(impId);
    }

    public void setAdapter(AdapterWrappers adapterWrappers) {
        // Tiles built later read mic state from the map this adapter returns; tiles already built
        // keep their state.
        mAudioAvailableUsers = adapterWrappers.getAudioAvailableUsers();
    }

    /**
     * Clears the maps, queues and id lists but removes no views; mLoopIgnores stays empty until
     * setTeacherImId runs again.
     */
    public void onDestoryView() {
        mItems.clear();
        mFramePool.clear();
        mWaitGroup.clear();
        mStuShowGroup.clear();
        mCurLeaveList.clear();
        mLoopIgnores.clear();
        mOutofUsers.clear();
    }

    /**
     * Logs the show group, wait queue, leave list and cap; called after most state changes.
     */
    public void testLog() {
        LSLogUtils.d("show:\n%s\nwait: %s\nleave:\n %s \nmMaxItemCount: %d", mStuShowGroup.toString(), mWaitGroup.toString(), mCurLeaveList.toString(), mMaxItemCount);
    }


}
