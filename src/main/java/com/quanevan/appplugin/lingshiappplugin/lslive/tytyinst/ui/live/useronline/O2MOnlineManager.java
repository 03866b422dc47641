/*
 * Keeps the roster of a one-to-many live classroom: the main teacher (hostId), the assistant
 * (hostId2) and the students, each filed as speaking, hand raised, hand down or left. Server pages
 * arrive through onRequesterData and requestUserData. Live events such as enter, leave, hand up
 * and down, mic, draw and chat edit the same SLiveOnlineUser objects held in localRecordList,
 * keyed by txImUserId. After a change, counts go to liveCountListener and the list view is
 * redrawn. resetCurrentPageData re-pages it from the local lists, while reloadData only re-sorts
 * the rows already shown. Both do nothing until initPullToRefreshBinder has bound the view.
 * Sorting runs on one background thread, and results are posted back through
 * Global.var.messageHandler.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.V2RoomOnlineResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.LSCollectionUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerCompatUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.LiveUsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 直播列表  用户管理
 */

public class O2MOnlineManager implements IOnlineManager, iPageDataRequester<SLiveOnlineUser> {

    /**
     * Rows per page; initPullToRefreshBinder passes it to the list binder.
     */
    public static final int PAGE_SIZE = 50;
    private final String hostId;
    private final String lectureId;
    private boolean hostOnline;
    /**
     * Incremented in putUserEnter and decremented in userLeave, then overwritten with the server's
     * total each time a server page or refresh is handled.
     */
    private int onlineSize;
    /**
     * Becomes true when the server returns an empty page or a refresh completes, after which
     * onRequesterData serves further pages from the local lists instead of the server.
     */
    private boolean requestListOver = false;
    /**
     * Master record keyed by txImUserId; users who left stay here with online false, and the up,
     * down and leave lists hold these same objects.
     */
    private final LiveUsers localRecordList = new LiveUsers();
    /**
     * 上台列表
     */
    private final Set<String> mUpPlatformSet = new HashSet<>();

    /**
     * 举手申请列表
     */
    private final LiveUsers mUpFormList = new LiveUsers();
    /**
     * 下麦列表
     */
    private final LiveUsers mDownFormList = new LiveUsers();
    /**
     * 已下课列表
     */
    private final LiveUsers mLeaveUsers = new LiveUsers();
    /**
     * 辅导老师 userId
     */
    private String hostId2;
    /**
     * Receives online counts, host status and the hand-up count; every notification checks for
     * null, so nothing is reported before setLiveCountListener.
     */
    private ILiveCountListener liveCountListener;
    private RefreshRecyclerView<SLiveOnlineUser> mOnlineLvDataBinder;

    private boolean mRoomHandupable;
    private boolean mRoomChatable;
    /**
     * Stays -1 until a server page is handled while a listener is set; the refresh path does not
     * update it.
     */
    private int totalCount = -1;

    /**
     * 辅导老师信息
     */
    private SLiveOnlineUser assTeacherSUser;
    private SLiveOnlineUser teacherSUser;

    /**
     * true - 当前正在请求本地数据
     */
    private boolean isRequestLocalData;
    /**
     * Written by hostStatusChangedCallback and cleared by userLeave for hostId2.
     */
    private boolean host2Online;

    /**
     * A single thread, so the sorts queued by reloadData and requestLocalData run one at a time in
     * submission order.
     */
    private Executor singleThreadPool = Executors.newSingleThreadExecutor();
    /**
     * Scratch buffer refilled by each requestLocalData call; it is copied before the background
     * sort so later calls cannot change a page being built.
     */
    private final List<SLiveOnlineUser> mTotalList = new ArrayList<>();
    private IRefreshOnlineListener iRefreshOnlineListener;
    /**
     * Null until receiveVideoStatus; getSortMark then treats no user as showing video.
     */
    private LiveUsers mShowVideoList;
    /**
     * Flowers added to a user's lectureFlower by each receiveUserGetFlower.
     */
    private static final int LiveAnswerFlowerNumber = 5;


    public O2MOnlineManager(String lectureId, String hostId) {
        this.lectureId = lectureId;
        this.hostId = hostId;
    }

    @Override
    public boolean hasUpPlatFormUser() {
        return mUpPlatformSet.size() > 0;
    }

    @Override
    public boolean hasUpPlatFormUser(String userId) {
        if (hasUpPlatFormUser()) {
            // Only membership in the speaking set counts; the user's handType is not checked.
            return mUpPlatformSet.contains(userId);
        }
        return false;
    }

    public List<SLiveOnlineUser> getOnlineList() {
        return localRecordList.getOnlineUsers();
    }

    @Override
    public SLiveOnlineUser getUpPlatFormUser() {
        // Returns the record for whichever id the HashSet yields first, or null when the set is
        // empty or that id has no record.
        for (String userId : mUpPlatformSet) {
            return localRecordList.getKey(userId);
        }
        return null;
    }

    @Override
    public SLiveOnlineUser getOnlineUserByTxUserId(String txUserId) {
        return localRecordList.getKey(txUserId);
    }

    @Override
    public boolean isUserLeave(String userId) {
        // True both for ids never recorded and for recorded users filed in the leave list.
        return localRecordList.getKey(userId) == null || mLeaveUsers.hasUser(userId);
    }

    @Override
    public void setHostId2(String hostId2) {
        this.hostId2 = hostId2;
    }

    @Override
    public synchronized void userEnter(String userId, final iAsyncCallListener listener) {
        // The main teacher counts as present when hostOnline is set, even without a record; the
        // record lookup below still decides whether to fetch.
        boolean exist = localRecordList.hasUser(userId) || ((hostOnline == true) && hostId.equals(userId));
        //  如果之前退出记录存在 将退出记录删除
        mLeaveUsers.remove(userId);
        // Users without a local record are fetched from the user cache asynchronously; listener
        // gets false if the fetch yields null.
        if (!exist || localRecordList.getKey(userId) == null) {
            Global.var.userCache.getUserByTXID(lectureId, userId, user -> {
                if (user == null) {
                    LSLogUtils.dLive("获取用户信息失败: " + userId);
                    listener.onFinish(false);
                    return;
                }
                // Teachers other than the two hosts are not added to the roster.
                if (user.isTeacher() && !user.txImUserId.equals(hostId) && !user.txImUserId.equals(hostId2)) {
                    LSLogUtils.dLive("巡课进班: " + userId);
                    listener.onFinish(false);
                    return;
                }
                synchronized (O2MOnlineManager.class) {
                    SLiveOnlineUser simpleLiveUser = SLiveOnlineUser.transformToLightOnlineUser(user);
                    putUserEnter(false, user.txImUserId, simpleLiveUser);
                    listener.onFinish(true);
                }
            });
        } else {
            // A known user reuses its existing record; isLocalUser true moves it to the end of the
            // down list.
            putUserEnter(true, userId, localRecordList.getKey(userId));
            listener.onFinish(true);
        }
    }

    private synchronized void putUserEnter(boolean isLocalUser, String userId, SLiveOnlineUser simpleLiveUser) {
        //  如果之前不存在  收集(在线)对象
        if (!localRecordList.hasUser(simpleLiveUser.txImUserId)) {
            // New users and recorded users marked offline add one; a duplicate enter of someone
            // already online leaves the count unchanged. Example: onlineSize 12, an offline record
            // re-enters, giving 13.
            ++onlineSize;
        // 如果当前用户 不在线，则更新为在线状态
        } else if (!localRecordList.getKey(simpleLiveUser.txImUserId).online) {
            ++onlineSize;
        }
        // 是否可以聊天
        simpleLiveUser.hasSpeak = mRoomChatable;
        simpleLiveUser.handType = "down_hand";
        simpleLiveUser.online = true;
        // 记录在线用户列表
        localRecordList.addLast(simpleLiveUser);
        // Students lose any speaking, hand-up or leave filing and are placed in the down list;
        // host ids only fill the teacher fields if those are still empty.
        if (!(userId.equals(hostId) || userId.equals(hostId2))) {
            mUpPlatformSet.remove(simpleLiveUser.txImUserId);
            mUpFormList.remove(simpleLiveUser.txImUserId);
            mLeaveUsers.remove(simpleLiveUser.txImUserId);
            if (!mDownFormList.hasUser(simpleLiveUser.txImUserId)) {
                mDownFormList.addLast(simpleLiveUser);
            } else if (isLocalUser) {  //  刷新在线用户
                mDownFormList.remove(simpleLiveUser.txImUserId);
                mDownFormList.addLast(simpleLiveUser);
            }
        } else {
            //  辅导老师
            if (userId.equals(hostId2)) {
                if (assTeacherSUser == null) {
                    assTeacherSUser = simpleLiveUser;
                }
            //  主讲老师
            } else if (userId.equals(hostId)) {
                if (teacherSUser == null) {
                    teacherSUser = simpleLiveUser;
                }
            }
        }
        // Counts and host status go out only with a listener, but the page reset below always
        // runs.
        if (liveCountListener != null) {
            //  主讲老师
            if (userId.equals(hostId)) {
                hostStatusChangedCallback(simpleLiveUser, true);
            }
            //  辅导老师
            if (userId.equals(hostId2)) {
                hostStatusChangedCallback(simpleLiveUser, false);
            }
            liveCountListener.callback(onlineSize, totalCount);
            UpFormChangedCallback();
        }
        resetCurrentPageData();
    }

    @Override
    public void updateUserMicStatus(String userId, boolean isOpen) {
        // A null userId applies the value to every record, left users included; isOpen is stored
        // directly into isMute.
        if (userId != null) {
            if (localRecordList.hasUser(userId)) {
                localRecordList.getKey(userId).isMute = isOpen;
            }
        } else {
            for (SLiveOnlineUser user : localRecordList.getOnlineUsers()) {
                user.isMute = isOpen;
            }
        }

        // Only re-sorts the rows already shown; it does not re-page from the local lists.
        reloadData();
    }

    @Override
    public void updateUserDrawStatus(String userId, boolean drawEnable, boolean configurable) {
        // An empty id sets both draw flags on every record; for one user drawAuthorized changes
        // only when configurable is true.
        if (TextUtils.isEmpty(userId)) {
            for (SLiveOnlineUser user : localRecordList.getOnlineUsers()) {
                user.drawEnable = drawEnable;
                user.drawAuthorized = drawEnable;
            }
        } else {
            if (localRecordList.hasUser(userId)) {
                SLiveOnlineUser key = localRecordList.getKey(userId);
                if (key != null) {
                    key.drawEnable = drawEnable;
                    if (configurable) {
                        key.drawAuthorized = drawEnable;
                    }
                }
            }
        }
        reloadData();
    }

    public synchronized void userLeaveButShow(String userId) {
        // Records the cached user as left while also keeping it in the down list, so it stays
        // listed; the user's online flag is taken as the cache has it.
        Global.var.userCache.getUserByTXID(lectureId, userId, user -> {
            if (user == null) return;
            user.handType = "down_hand";
            mLeaveUsers.addLast(user);
            localRecordList.addLast(user);
            mDownFormList.addLast(user);
            resetCurrentPageData();
        });
    }

    @Override
    public synchronized void userLeave(String userId) {
        SLiveOnlineUser simpleLiveUser = localRecordList.getKey(userId);
        if (simpleLiveUser != null) {
            if (simpleLiveUser.online) {
                // Only records still marked online decrement, so a repeated leave does not count
                // twice.
                --onlineSize;
            }
            simpleLiveUser.online = false;
            // The record stays in localRecordList and moves from the up and down lists to the
            // leave list.
            mLeaveUsers.addLast(simpleLiveUser);
            mUpPlatformSet.remove(userId);
            mUpFormList.remove(simpleLiveUser.txImUserId);
            mDownFormList.remove(simpleLiveUser.txImUserId);
            if (userId.equals(hostId)) {
                hostOnline = false;
            }
            if (userId.equals(hostId2)) {
                host2Online = false;
            }
        }
        // The cache entry is dropped even when no record existed, so a later enter fetches fresh
        // data.
        Global.var.userCache.removeUserByTXID(lectureId, userId);
        if (liveCountListener != null) {
            if (userId.equals(hostId)) {
                // Passing null makes hostStatusChangedCallback mark that host offline after
                // notifying.
                hostStatusChangedCallback(null, true);
            }
            if (userId.equals(hostId2)) {
                hostStatusChangedCallback(null, false);
            }
            // Only a leave by a recorded online user decrements onlineSize. The reported value is
            // clamped to 0.
            liveCountListener.callback(onlineSize >= 0 ? onlineSize : 0, totalCount);
            UpFormChangedCallback();
        }
        resetCurrentPageData();
    }

    @Override
    public void userHandUp(SLiveOnlineUser user) {
        userHandUp(user, true);
    }

    /**
     * Only one speaker at a time: each current speaker is handed down first, iterating a copy
     * because userHandDown removes from the set.
     */
    public synchronized void userHandUp(SLiveOnlineUser user, boolean resetCurrentPageData) {
        if (hasUpPlatFormUser()) {
            for (String userId : new ArrayList<>(mUpPlatformSet)) {
                SLiveOnlineUser simpleLiveUser = localRecordList.getKey(userId);
                if (simpleLiveUser != null) {
                    //  下麦动作
                    userHandDown(simpleLiveUser);
                }
            }
        }

        user.handType = "speaking";
        // A user filed as left who starts speaking is taken out of the leave list, and this is
        // logged.
        if (mLeaveUsers.hasUser(user.txImUserId)) {
            mLeaveUsers.remove(user.txImUserId);
            LSLogUtils.dLive("异常：离线用户上讲台");
        }
        mDownFormList.remove(user.txImUserId);
        // Students go to the front of the up list; the two hosts are never placed in it.
        if (!mUpFormList.hasUser(user.txImUserId) && !hostId.equals(user.txImUserId) &&
                (TextUtils.isEmpty(hostId2) || !hostId2.equals(user.txImUserId))) {
            mUpFormList.addFirst(user);
        }
        mUpPlatformSet.clear();
        mUpPlatformSet.add(user.txImUserId);
        UpFormChangedCallback();
        //  辅导老师
        if (user.txImUserId.equals(hostId2)) {
            hostStatusChangedCallback(user, false);
        }
        if (resetCurrentPageData) {
            resetCurrentPageData();
        }
    }

    /**
     * An unknown id is fetched from the cache and recorded before the hand-up; the callback locks
     * this instance because it may run later on another thread.
     */
    public synchronized void userHandUp(String essionId) {
        SLiveOnlineUser simpleLiveUser = localRecordList.getKey(essionId);
        if (simpleLiveUser != null) {
            userHandUp(simpleLiveUser);
        } else {
            Global.var.userCache.getUserByTXID(lectureId, essionId, user -> {
                synchronized (O2MOnlineManager.this) {
                    if (user != null) {
                        localRecordList.addLast(user);
                        userHandUp(user);
                    }
                }
            });
        }
    }

    /**
     * Reports hand-raised students awaiting the stage: the up list size minus speakers, plus one
     * when a host is the speaker because hosts are not in the up list. Example: up list 3 with one
     * speaking student gives 3 - 1 + 0 = 2; up list 2 with the teacher speaking gives 2 - 1 + 1 =
     * 2. Negative results report 0.
     */
    private void UpFormChangedCallback() {
        if (liveCountListener != null) {
            int pagerUpSize = 0;
            if (mUpPlatformSet.contains(hostId2) || mUpPlatformSet.contains(hostId)) {
                pagerUpSize = 1;
            }
            int size = mUpFormList.getSize() - mUpPlatformSet.size() + pagerUpSize;
            liveCountListener.UpFormChangedCallback(Math.max(size, 0));
        }
    }

    @Override
    public synchronized void userHandDown(SLiveOnlineUser user) {
        userHandDown(user, true);
    }

    public synchronized void userHandDown(SLiveOnlineUser user, boolean resetCurrentPageData) {
        user.handType = "down_hand";
        mUpFormList.remove(user.txImUserId);
        // Hosts never enter the down list, and a user already there keeps their position.
        if (!hostId.equals(user.txImUserId) && (TextUtils.isEmpty(hostId2) || !hostId2.equals(user.txImUserId)) && !mDownFormList.hasUser(user.txImUserId)) {
            mDownFormList.addLast(user);
        }
        mUpPlatformSet.remove(user.txImUserId);
        if (user.txImUserId.equals(hostId2)) {
            hostStatusChangedCallback(user, false);
        }
        UpFormChangedCallback();
        if (resetCurrentPageData) {
            resetCurrentPageData();
        }
    }

    /**
     * Ids without a record are ignored.
     */
    public synchronized void userHandDown(String essionId) {
        SLiveOnlineUser simpleLiveUser = localRecordList.getKey(essionId);
        if (simpleLiveUser != null) {
            userHandDown(simpleLiveUser);
        }
    }

    @Override
    public void setLiveCountListener(ILiveCountListener liveCountListener) {
        this.liveCountListener = liveCountListener;
    }

    @Override
    public void setRoomStatus(boolean roomHandupable, boolean roomChatable, String type) {
        // Only the two flags are stored.
        this.mRoomHandupable = roomHandupable;
        this.mRoomChatable = roomChatable;
    }

    @Override
    public void initPullToRefreshBinder(BaseActivity activity, iAdapterItem<SLiveOnlineUser> adapterItem, RefreshRecyclerView<SLiveOnlineUser> roomOnlineListView, final iAsyncCallListener listener) {
        this.mOnlineLvDataBinder = roomOnlineListView;
        mOnlineLvDataBinder.bind(this, new DefaultItemCreateAdapter(adapterItem)).setPageSize(PAGE_SIZE);
        mOnlineLvDataBinder.setShowLoading(false);
        new RefreshRecyclerCompatUtils<>(mOnlineLvDataBinder).loadAllData(success -> {
            listener.onFinish(success);
            mOnlineLvDataBinder.setFinishLoadListener(null);
        });
    }

    @Override
    public void resetLinkMicUsersToHandup() {
        // Speakers go back to up_hand and the speaking set is emptied; their places in the up list
        // are unchanged.
        for (String userId : mUpPlatformSet) {
            SLiveOnlineUser simpleLiveUser = localRecordList.getKey(userId);
            if (simpleLiveUser != null && simpleLiveUser.handType.equals("speaking")) {
                simpleLiveUser.handType = "up_hand";
            }
        }
        mUpPlatformSet.clear();
        reloadData();
    }

    @Override
    public void updateUserInfo(int start, int size, iArrayDataReceiver<SLiveOnlineUser> arrayDataReceiver) {
        // Uses the non-refresh server path, so users already recorded keep their local filing.
        requestUserData(start, size, arrayDataReceiver, false);
    }

    @Override
    public List<SLiveOnlineUser> getOnlineUsers() {
        return getOnlineList();
    }

    @Override
    public int getOnlineUsersSize() {
        // Users who left stay recorded with online false, so only online entries count. The main
        // teacher is not counted as an online user.
        int size = 0;
        for (SLiveOnlineUser user : localRecordList.getOnlineUsers()) {
            //  当前剔除主讲老师在线状态
            if (user.online && !hostId.equals(user.txImUserId)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public SLiveOnlineUser getMe() {
        // Null when the current profile's txImUserId has no record.
        return localRecordList.getKey(Global.user.profile.txImUserId);
    }

    @Override
    public void receiveUserGetFlower(String userId) {
        SLiveOnlineUser simpleLiveUser = localRecordList.getKey(userId);
        if (simpleLiveUser != null) {
            // An empty lectureFlower stays empty; otherwise it is parsed, and a non-numeric value
            // makes Integer.parseInt throw. Example: "12" becomes "17".
            if (!TextUtils.isEmpty(simpleLiveUser.lectureFlower)) {
                simpleLiveUser.lectureFlower = String.valueOf(Integer.parseInt(simpleLiveUser.lectureFlower) + LiveAnswerFlowerNumber);
            }
        }
        reloadData();
    }

    /**
     * 根据用户 分别存到相应集合当中
     */
    private void addUserToList(SLiveOnlineUser simpleLiveUser) {
        if (simpleLiveUser.online) {
            if ("down_hand".equals(simpleLiveUser.handType)) {
                mDownFormList.addLast(simpleLiveUser);
            } else {
                mUpFormList.addLast(simpleLiveUser);
            }
        } else {
            mLeaveUsers.addLast(simpleLiveUser);
        }
    }

    /**
     * Fetches one page of users from the course service; isRefresh sends the response to
     * checkHandupOnlineUser, which rebuilds all local state.
     */
    private void requestUserData(int start, final int size, final iArrayDataReceiver<SLiveOnlineUser> receiver, final boolean isRefresh) {
        DCPService.courseService.getAllUserList(start, size, lectureId, new onServiceListener<V2RoomOnlineResponse>() {

            @Override
            public void onFinish(V2RoomOnlineResponse response, Exception ex) {
                if (!ServiceUtils.checkRequestServiceResponse(CommonGlobal.sInst
                        .activityStack.topActivity(), response, ex)) {
                    // A failed request passes null plus an LSError to the receiver and leaves
                    // local state unchanged.
                    receiver.receiveArray(null, new LSError(ex));
                    return;
                }
                // The service callback may run on another thread, so state changes take this
                // instance's lock.
                synchronized (O2MOnlineManager.this) {
                    if (isRefresh) {
                        checkHandupOnlineUser(response, receiver);
                        return;
                    }
                    if (response != null) {
                        if (response.teacher != null) {
                            // A speaking teacher or assistant replaces the speaking set; each host
                            // is also added to the master record.
                            teacherSUser = response.teacher;
                            localRecordList.addLast(response.teacher);
                            if ("speaking".equals(teacherSUser.handType)) {
                                mUpPlatformSet.clear();
                                mUpPlatformSet.add(teacherSUser.txImUserId);
                            }
                        }

                        // Called even when the server gives no teacher, which marks the teacher
                        // offline.
                        hostStatusChangedCallback(response.teacher, true);

                        if (response.assistant != null) {
                            assTeacherSUser = response.assistant;
                            localRecordList.addLast(response.assistant);
                            if ("speaking".equals(assTeacherSUser.handType)) {
                                mUpPlatformSet.clear();
                                mUpPlatformSet.add(assTeacherSUser.txImUserId);
                            }
                        }
                        hostStatusChangedCallback(response.assistant, false);
                    }
                    if (response != null && response.liveUsers != null && response.liveUsers.size() > 0) {
                        LSLogUtils.dLive("台下学生:" + response.liveUsers.size());
                        Iterator< SLiveOnlineUser> iterator = response.liveUsers.iterator();
                        while (iterator.hasNext()) {
                            SLiveOnlineUser next = iterator.next();
                            //只有直播间关闭发言的时候隐藏用户聊天状态
                            if (!mRoomChatable) {
                                next.hasSpeak = false;
                            }
                            // Entries without txImUserId are removed from the response, so they
                            // are neither recorded nor shown.
                            if (next.txImUserId == null) {
                                iterator.remove();
                                LSLogUtils.dLive("直播异常:服务器返回user  缺少txUserId -> username:%s ", next.username);
                            } else {
                                // Only unknown users are recorded and filed; known users keep
                                // their local filing, while the receiver is given the server's
                                // objects.
                                if (localRecordList.getKey(next.txImUserId) == null && next.txImUserId != null) {
                                    localRecordList.addLast(next);
                                    addUserToList(next);
                                }
                                // Speaking students are added without clearing the set, so it can
                                // hold several ids here.
                                if ("speaking".equals(next.handType)) {
                                    mUpPlatformSet.add(next.txImUserId);
                                }
                            }
                        }
                        sortList(response.liveUsers);
                        receiver.receiveArray(response.liveUsers, null);
                    } else {
                        // An empty or missing page ends server paging; later pages come from the
                        // local lists.
                        requestListOver = true;
                        receiver.receiveArray(null, null);
                    }
                    if (response != null) {
                        // Example: totalOnline 20, teacher online (set just above from
                        // response.teacher) and an assistant present gives 20 + 1 + 1 = 22.
                        int assistant = response.totalOnline + (isHostOnline() ? 1 : 0) + (response.assistant == null ? 0 : 1);
                        onlineSize = assistant;
                    }
                    if (liveCountListener != null) {
                        totalCount = response != null ? response.total : 0;
                        liveCountListener.callback(onlineSize, totalCount);
                        UpFormChangedCallback();
                    }
                }
            }
        });
    }

    //获取老用户
    private SLiveOnlineUser mapOldUser(final LiveUsers oldDatas, final SLiveOnlineUser newData) {
        // Returns the earlier object for a known user so its local fields survive a refresh;
        // unknown users get the new object.
        SLiveOnlineUser oldData = oldDatas.getKey(newData.txImUserId);
        if (oldData == null) {
            return newData;
        }
        return oldData;
    }

    // 刷新时处理服务器返回的用户数据
    private void checkHandupOnlineUser(V2RoomOnlineResponse response, iArrayDataReceiver<SLiveOnlineUser> receiver) {
        // oldUsers is the lookup for earlier records during the rebuild below; every list is then
        // cleared and rebuilt from the response.
        LiveUsers oldUsers = new LiveUsers();
        //  保存当前修改的集合
        localRecordList.swap(oldUsers);

        mUpPlatformSet.clear();
        mUpFormList.clear();
        mDownFormList.clear();
        mLeaveUsers.clear();

        List<SLiveOnlineUser> result = new ArrayList<>();
        List<SLiveOnlineUser> allOnlineUsers = new ArrayList<>();

        if (response != null) {
            if (response.teacher != null) {
                // A known teacher keeps its earlier object, with its local hand state and flags.
                teacherSUser = mapOldUser(oldUsers, response.teacher);
                localRecordList.addLast(teacherSUser);
                allOnlineUsers.add(teacherSUser);
                if ("speaking".equals(teacherSUser.handType)) {
                    mUpPlatformSet.add(teacherSUser.txImUserId);
                }
            }
            // Called with null as well, which marks an absent teacher offline.
            hostStatusChangedCallback(response.teacher, true);

            if (response.assistant != null) {
                assTeacherSUser = mapOldUser(oldUsers, response.assistant);
                localRecordList.addLast(assTeacherSUser);
                allOnlineUsers.add(assTeacherSUser);
                if ("speaking".equals(assTeacherSUser.handType)) {
                    mUpPlatformSet.add(assTeacherSUser.txImUserId);
                }
            }
            hostStatusChangedCallback(response.assistant, false);
        }
        if (response != null && response.liveUsers != null && response.liveUsers.size() > 0) {
            LSLogUtils.dLive("列表学生：" + response.liveUsers.size());
            Iterator<SLiveOnlineUser> iterator = response.liveUsers.iterator();
            while (iterator.hasNext()) {
                // For a known user the earlier object, with its local handType and flags, is used
                // in place of the server's copy.
                SLiveOnlineUser next = mapOldUser(oldUsers, iterator.next());

                if (next.txImUserId == null) {
                    iterator.remove();
                    LSLogUtils.dLive("直播异常:服务器返回user  缺少txUserId -> username:%s ", next.username);
                } else {
                    //只有直播间关闭发言的时候隐藏用户聊天状态
                    if (!mRoomChatable) {
                        next.hasSpeak = false;
                    }
                    if (localRecordList.getKey(next.txImUserId) == null && next.txImUserId != null) {

                        localRecordList.addLast(next);
                        addUserToList(next);
                    }
                    if ("speaking".equals(next.handType)) {
                        mUpPlatformSet.add(next.txImUserId);
                    }
                }
            }
            // result is filled from response.liveUsers, the server's objects, while the mapped
            // objects were placed in localRecordList.
            result.addAll(response.liveUsers);
        }
        // A refresh loads everything in one request, so following pages are served from the local
        // lists.
        requestListOver = true;
        sortList(result);
        receiver.receiveArray(result, null);

        // Counts the teacher by response.teacher rather than hostOnline. Example: totalOnline 20,
        // teacher present and no assistant gives 21.
        int assistant = response.totalOnline + (response.teacher != null ? 1 : 0) + (response.assistant == null ? 0 : 1);
        onlineSize = assistant;

        if (liveCountListener != null) {
            // totalCount is reused from the last server page here.
            liveCountListener.callback(onlineSize, totalCount);
            UpFormChangedCallback();
        }
        //  刷新在线用户集合
        if (iRefreshOnlineListener != null) {
            // The speaker passed on is the first id the set yields, or null when nobody is
            // speaking.
            SLiveOnlineUser spekerUser = mUpPlatformSet.size() > 0 ? localRecordList.getKey((String) Objects.requireNonNull(mUpPlatformSet.toArray())[0]) : null;
            // Hosts come first, followed by the sorted students.
            allOnlineUsers.addAll(result);
            iRefreshOnlineListener.refreshOnlineUsersInfo(spekerUser, allOnlineUsers);
        }
    }

    @Override
    public void setRefreshListener(IRefreshOnlineListener iRefreshOnlineListener) {
        this.iRefreshOnlineListener = iRefreshOnlineListener;
    }

    @Override
    public SLiveOnlineUser getTeacherSUser() {
        return teacherSUser;
    }

    private void hostStatusChangedCallback(SLiveOnlineUser user, boolean isMasterTeache) {
        // The listener is notified before the online flags change, so it sees the previous
        // isHostOnline value.
        if (liveCountListener != null) {
            liveCountListener.hostStatusChangedCallback(user, isMasterTeache);
        }
        if (isMasterTeache) {
            hostOnline = user == null ? false : true;
        } else {
            host2Online = user == null ? false : true;
        }
    }

    public boolean asMasterTeacher() {
        return isThisTeacher(Global.user.profile.txImUserId);
    }

    public boolean isThisTeacher(String userId) {
        return hostId.equals(userId);
    }

    @Override
    public boolean isHostOnline() {
        return hostOnline;
    }

    @Override
    public boolean isAssOnline() {
        return host2Online;
    }

    @Override
    public void enableChat(final String userId, boolean enable) {
        if (userId != null) {
            SLiveOnlineUser simpleLiveUser = localRecordList.getKey(userId);
            if (simpleLiveUser != null) {
                simpleLiveUser.hasSpeak = enable;
            }
        } else {
            mRoomChatable = enable;
            for (SLiveOnlineUser onlineUser : localRecordList.getOnlineUsers()) {
                //辅导老师不能被禁言
                if (onlineUser.txImUserId.equals(hostId2)) {
                    onlineUser.hasSpeak = true;
                } else {
                    onlineUser.hasSpeak = enable;
                }
            }
        }
        reloadData();
    }

    @Override
    public void enableHand(String userId, boolean enable) {
        // Enabling ignores userId and opens hand raising room-wide; disabling targets one user, or
        // everyone when userId is null.
        if (enable) {
            allowAllUserHandup();
        } else if (userId == null) {
            receiveAllUserHandupCancel();
        } else {
            receiveUserHandupCancel(userId);
        }
    }

    @Override
    public void receiveUserHandupCancel(String userId) {
        // A current speaker is left unchanged.
        if (mUpPlatformSet.contains(userId)) {
            return;
        }
        mUpPlatformSet.remove(userId);
        SLiveOnlineUser simpleLiveUser = localRecordList.getKey(userId);
        // Without a record only the shown rows are re-sorted.
        if (simpleLiveUser == null) {
            reloadData();
            return;
        }
        simpleLiveUser.handType = "down_hand";
        // A student in the up list moves to the front of the down list; the assistant stays put,
        // but the page is reset in both cases.
        if (mUpFormList.hasUser(simpleLiveUser.txImUserId)) {
            if (assTeacherSUser == null || !assTeacherSUser.userId.equals(simpleLiveUser.userId)) {
                mUpFormList.remove(simpleLiveUser.txImUserId);
                if (!mDownFormList.hasUser(simpleLiveUser.txImUserId)) {
                    mDownFormList.addFirst(simpleLiveUser);
                }
                UpFormChangedCallback();
            }
            resetCurrentPageData();
        } else {
            // Outside the up list, the assistant only has its hand lowered and reported; a student
            // is taken out of the leave list and put in the down list.
            if (assTeacherSUser != null && assTeacherSUser.userId.equals(simpleLiveUser.userId)) {
                assTeacherSUser.handType = "down_hand";
                assTeacherStatusChangedCallback();
            } else {
                if (mLeaveUsers.hasUser(simpleLiveUser.txImUserId)) {
                    mLeaveUsers.remove(simpleLiveUser.txImUserId);
                }
                if (!mDownFormList.hasUser(simpleLiveUser.txImUserId)) {
                    mDownFormList.addFirst(simpleLiveUser);
                }
            }
        }
        reloadData();
    }

    /**
     * 教师关闭举手权限，退出所有的用户的举手
     */
    public synchronized void receiveAllUserHandupCancel() {
        // The loop walks a copy of the list from the last entry to the first.
        // Speakers and the assistant are skipped and left in the list.
        List<SLiveOnlineUser> upUsers = new ArrayList<>(mUpFormList.getOnlineUsers());
        int size = upUsers.size();
        for (int i = size - 1; i >= 0; i--) {
            // Stops early once the up list has emptied.
            if (mUpFormList.isEmpty()) break;
            SLiveOnlineUser lastUser = upUsers.get(i);
            if (lastUser != null && !lastUser.handType.equals("speaking") && (assTeacherSUser == null || !lastUser.userId.equals(assTeacherSUser.userId))) {
                lastUser.handType = "down_hand";
                mUpFormList.remove(lastUser.txImUserId);
                if (!mDownFormList.hasUser(lastUser.txImUserId)) {
                    mDownFormList.addFirst(lastUser);
                }
            }
        }
        // Hand raising stays closed until allowAllUserHandup.
        mRoomHandupable = false;
        UpFormChangedCallback();
        resetCurrentPageData();
    }

    public void allowAllUserHandup() {
        // Only the flag changes; no user's hand state is touched.
        mRoomHandupable = true;
        resetCurrentPageData();
    }

    private void assTeacherStatusChangedCallback() {
        // Nothing is reported before the assistant is known.
        if (liveCountListener != null && assTeacherSUser != null) {
            liveCountListener.assTeacherStatusChangedCallback(assTeacherSUser);
        }
    }

    @Override
    public void pushLinkingMicToFirst(String userId) {
        if (localRecordList.getKey(userId) != null) {
            pushLinkingMicToFirst(localRecordList.getKey(userId));
        } else {
            Global.var.userCache.getUserByTXID(lectureId, userId, user -> {
                if (user == null) return;
                SLiveOnlineUser simpleLiveUser = SLiveOnlineUser.transformToLightOnlineUser(user);
                localRecordList.addLast(simpleLiveUser);
                pushLinkingMicToFirst(simpleLiveUser);
            });
        }
    }

    @Override
    public void reviceUserHandup(String userId) {
        // A current speaker's hand-up is ignored.
        if (mUpPlatformSet.contains(userId)) {
            return;
        }
        SLiveOnlineUser simpleLiveUser = localRecordList.getKey(userId);
        if (simpleLiveUser == null) {
            // Unknown users are fetched from the cache and recorded first; null results are
            // dropped.
            Global.var.userCache.getUserByTXID(lectureId, userId, user -> {
                if (user != null) {
                    localRecordList.addLast(user);
                    setUserHandup(user);
                }
            });
        } else {
            setUserHandup(simpleLiveUser);
        }
    }

    /**
     * 设置用户 举手
     * 举手后 将用户从下麦列表中删除，并添加到举手列表首位
     */
    private synchronized void setUserHandup(SLiveOnlineUser simpleLiveUser) {
        //更改本次状态为 举手
        simpleLiveUser.handType = "up_hand";
        mDownFormList.remove(simpleLiveUser.txImUserId);
        // The assistant is never put in the up list; its hand state is only recorded and reported.
        if (!TextUtils.isEmpty(hostId2) && simpleLiveUser.txImUserId.equals(hostId2)) {
            if (assTeacherSUser == null) {
                assTeacherSUser = simpleLiveUser;
            }
            assTeacherSUser.handType = "up_hand";
            assTeacherStatusChangedCallback();
        } else {
            // Removing first and then adding at the front moves an existing entry to the top
            // instead of duplicating it.
            if (mUpFormList.hasUser(simpleLiveUser.txImUserId)) {
                mUpFormList.remove(simpleLiveUser.txImUserId);
            }
            if (mLeaveUsers.hasUser(simpleLiveUser.txImUserId)) {
                mLeaveUsers.remove(simpleLiveUser.txImUserId);
            }
            mUpFormList.addFirst(simpleLiveUser);
            UpFormChangedCallback();
            resetCurrentPageData();
        }
    }

    /**
     * 在线状态优先，其次发言、举手、视频状态
     */
    private void sortList(List<SLiveOnlineUser> liveUsers) {
        Collections.sort(liveUsers, new Comparator<SLiveOnlineUser>() {
            @Override
            public int compare(SLiveOnlineUser o1, SLiveOnlineUser o2) {
                // Marks stay below 11111, so the subtraction cannot overflow.
                return getSortMark(o2) - getSortMark(o1);
            }
        });
    }

    @Override
    public void reloadData() {
        if (mOnlineLvDataBinder == null) {
            return;
        }
        final List<SLiveOnlineUser> dataList = LSCollectionUtils.depCopy(mOnlineLvDataBinder.getDataList());
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sortList(dataList);
                Global.var.messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first and then adding makes the adapter hold exactly the sorted
                        // list.
                        mOnlineLvDataBinder.getAdapter().setNewData(null);
                        mOnlineLvDataBinder.getAdapter().addData(Collections.unmodifiableList(dataList));
                    }
                });
            }
        });

    }


    /**
     * Setting isRequestLocalData makes the next onRequesterData with start 0 page the local lists
     * instead of refreshing from the server.
     */
    public void resetCurrentPageData() {
        if (mOnlineLvDataBinder == null) {
            return;
        }
        if (KidsUtils.isMainThread()) {
            isRequestLocalData = true;
            mOnlineLvDataBinder.resetCurrentPageData();
        } else {
            //按理不该在这里运行   如果这里不是主线程  那么就去主线程执行
            Global.var.messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    LSLogUtils.dLive("确认非主线程bug， resetCurrentPageData()");
                    isRequestLocalData = true;
                    mOnlineLvDataBinder.resetCurrentPageData();
                }
            });
        }
    }

    @Override
    public void refresh() {
        if (mOnlineLvDataBinder == null) {
            return;
        }
        if (KidsUtils.isMainThread()) {
            // Leaves isRequestLocalData as it is, so with records present and the flag clear the
            // reset triggers a server refresh.
            mOnlineLvDataBinder.resetCurrentPageData();
        } else {
            //按理不该在这里运行   如果这里不是主线程  那么就去主线程执行
            Global.var.messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    LSLogUtils.dLive("确认非主线程bug， resetCurrentPageData()");
                    mOnlineLvDataBinder.resetCurrentPageData();
                }
            });
        }
    }

    @Override
    public void onRequesterData(int start, int size, iArrayDataReceiver<SLiveOnlineUser> dataReceiver) {
        //  第一次  不执行以下操作
        if (start == 0 && localRecordList.getSize() != 0 && !isRequestLocalData) {
            requestListOver = false;
            //  刷新
            requestUserData(start, size, dataReceiver, true);
        } else if (requestListOver) {
            requestLocalData(start, size, dataReceiver);
        } else if (start == 0 && localRecordList.getSize() != 0) {
            requestLocalData(start, size, dataReceiver);
        } else {
            //  第一次走此  刷新数据  start == 0
            requestUserData(start, size, dataReceiver, false);
        }
    }


    /**
     * Builds the local list from the up, down and leave lists in that order, then sorts it in the
     * background before handing out the page.
     */
    private void requestLocalData(final int start, final int size, final iArrayDataReceiver<SLiveOnlineUser> dataReceiver) {
        mTotalList.clear();
        mTotalList.addAll(mUpFormList.getOnlineUsers());
        mTotalList.addAll(mDownFormList.getOnlineUsers());
        mTotalList.addAll(mLeaveUsers.getOnlineUsers());
        final List<SLiveOnlineUser> totalList = new ArrayList<>(mTotalList);

        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sortList(totalList);
                Global.var.messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A start past the end returns null and clears isRequestLocalData, ending
                        // the local paging pass. Example: 30 users with start 0 and size 49
                        // returns all 30.
                        if (start < totalList.size()) {
                            // size is the page's last index, included (see iPageDataRequester).
                            dataReceiver.receiveArray(totalList.subList(start, (size < totalList.size()) ? size + 1 : totalList.size()), null);
                        } else {
                            dataReceiver.receiveArray(null, null);
                            isRequestLocalData = false;
                        }
                    }
                });
            }
        });
    }


    /**
     * Online adds 10000 and speaking 1000. Hand-up adds 100, plus 10 when not showing video;
     * others add 10 when showing video. Example: online hand-up without video is 10110 and with
     * video 10100; online speaking with video 11010; online down-hand with video 10010.
     */
    private int getSortMark(SLiveOnlineUser onlineUser) {
        if (onlineUser == null) return 0;
        int entityMark = 0;
        if (onlineUser.online) entityMark += 10000;
        if ("speaking".equals(onlineUser.handType)) entityMark += 1000;
        if ("up_hand".equals(onlineUser.handType)) {
            entityMark += 100;
            if (mShowVideoList == null || !mShowVideoList.hasUser(onlineUser.txImUserId)) {
                entityMark += 10;
            }
        } else if (mShowVideoList != null && mShowVideoList.hasUser(onlineUser.txImUserId)) {
            entityMark += 10;
        }
        return entityMark;
    }


    /**
     * Keeps the given list itself; later sorts read it, and the redraw happens right away.
     */
    public void receiveVideoStatus(LiveUsers userList) {
        this.mShowVideoList = userList;
        reloadData();
    }

    private synchronized void pushLinkingMicToFirst(SLiveOnlineUser onlineUser) {
        onlineUser.handType = "speaking";
        // Already at the front: only the flag changes and the rows are re-sorted.
        if (mUpFormList.getSize() != 0 && mUpFormList.getFirst() == onlineUser) {
            reloadData();
        } else {
            // The assistant is only reported, never placed in the up list; anyone else is moved to
            // the front of it.
            if (assTeacherSUser != null && assTeacherSUser.txImUserId.equals(onlineUser.txImUserId)) {
                assTeacherStatusChangedCallback();
            } else {
                mUpFormList.remove(onlineUser.txImUserId);
                mUpFormList.addFirst(onlineUser);
            }
            if (mDownFormList.hasUser(onlineUser.txImUserId)) {
                mDownFormList.remove(onlineUser.txImUserId);
            }
            UpFormChangedCallback();
            resetCurrentPageData();
        }
    }

    private int getTeacherSize() {
        // Counts the hosts that have a record, from 0 to 2; the assistant counts only when hostId2
        // is non-empty.
        int teacherCount = 0;
        if (localRecordList.hasUser(hostId)) {
            teacherCount++;
        }
        if (!TextUtils.isEmpty(hostId2) && localRecordList.hasUser(hostId2)) {
            teacherCount++;
        }
        return teacherCount;
    }


    @Override
    public void onInitRoomUser() {
        // Drops this lecture's cached users so later lookups fetch them again.
        Global.var.userCache.removeUsersByLectureID(lectureId);
    }
}
