/*
 * Keeps the roster of one lecture's live room and feeds it, page by page, to a
 * RefreshRecyclerView. Every known user is kept in localRecordList under their IM user id, and
 * users who leave stay there with online set to false. The same records are also sorted into three
 * groups: an up list of raised or speaking hands, a down list of other online students, and a list
 * of users who left. A small set marks who is on the platform. Room events change these
 * structures, notify the ILiveCountListener with counts and host status, and then refresh the list
 * on the main thread. Pages come from the server until an empty page arrives, and after that they
 * come from the merged local lists.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.useronline;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.V2RoomOnlineResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.LSError;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iArrayDataReceiver;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.iPageDataRequester;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools.KidsUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.base.iAdapterItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.DefaultItemCreateAdapter;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerCompatUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.refreshView.RefreshRecyclerView;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m.LiveUsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own page requester, so the bound list view calls back into onRequesterData whenever
 * it needs a page.
 */
public class PubOnlineManager implements IOnlineManager, iPageDataRequester<SLiveOnlineUser> {
    /**
     * Used both as the binder's page size and as the offset for prefetching the next server page.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Number of flowers added to a user each time receiveUserGetFlower runs.
     */
    private final int LiveAnswerFlowerNumber = 5;
    private RefreshRecyclerView<SLiveOnlineUser> mOnlineLvDataBinder;
    /**
     * Insertion-ordered map that also holds the teacher, the assistant and users who have left, so
     * its size is not the online count.
     */
    private Map<String, SLiveOnlineUser> localRecordList =  new LinkedHashMap<>();
    private ILiveCountListener liveCountListener;
    /**
     * Ids of users on the platform; addUpPlatformUser clears it before adding, so that path leaves
     * exactly one id.
     */
    private Set<String> mUpPlatformSet =  new HashSet<>();
    /**
     * Students with a raised hand or who are speaking; the speaking student is kept at the head.
     */
    private LinkedList<SLiveOnlineUser> mUpFormList =  new LinkedList<>();
    private LinkedList<SLiveOnlineUser> mDownFormList =  new LinkedList<>();
    /**
     * Users who left, in the order they left; userLeave drops an earlier entry first, so each id
     * appears at most once.
     */
    private LiveUsers mLeaveUsers = new LiveUsers();
    /**
     * Assistant record; putUserEnter and setUserHandup only fill it while it is null, but a server
     * response always replaces it.
     */
    private SLiveOnlineUser assTeacherSUser;
    //id
    private String lectureId;
    private String hostId;
    private String hostId2;
    //控制变量
    private int onlineSize;
    private boolean hostOnline;
    private boolean host2Online;
    /**
     * Stays -1 until the first successful server page sets it from response.total.
     */
    private int totalCount = -1;
    private SLiveOnlineUser teacherSUser;

    //上一次预加载好的数据
    private LiveUsers preNextUserInfo;
    //是否已经请求完整的列表数据
    private boolean requestListOver = false;
    //是否请求本地数据
    private boolean isRequestLocalData;
    /**
     * Lecture id from setRoomStatus; only the hand-up state API uses it, while server paging and
     * the user cache use lectureId.
     */
    private String mLectureId;
    private boolean mRoomHandupable;
    /**
     * Room-wide chat permission, copied into hasSpeak for every user who enters and forced to
     * false on server-loaded users when off.
     */
    private boolean mRoomChatable;
    // 翻页器相关控制
    private RefreshRecyclerCompatUtils utils;

    /**
     * hostId must be non-null, because getOnlineUsersSize and isThisTeacher call equals on it.
     */
    public PubOnlineManager(String lectureId, String hostId) {
        this.lectureId = lectureId;
        this.hostId = hostId;
    }

    /**
     * Returns every stored record, including users who left and the hosts, in insertion order.
     */
    public List<SLiveOnlineUser> getOnlineUsers() {
        return this.getOnlineList();
    }

    @Override
    public int getOnlineUsersSize() {
        // Users who left stay recorded with online false, so only online entries count. The host
        // entry is not counted among online users.
        int size = 0;
        for (Map.Entry<String, SLiveOnlineUser> entry : localRecordList.entrySet()) {
            if (entry.getValue().online && !hostId.equals(entry.getKey())) {
                size++;
            }
        }
        return size;
    }

    @Override
    public SLiveOnlineUser getMe(){
        // Null when the current user has not been recorded in this room yet.
        return localRecordList.get(Global.user.profile.txImUserId);
    }

    @Override
    public boolean hasUpPlatFormUser() {
        return mUpPlatformSet.size() > 0;
    }

    @Override
    public boolean hasUpPlatFormUser(String txUserId) {
        // An empty set short-circuits to false without a lookup.
        return hasUpPlatFormUser() ? mUpPlatformSet.contains(txUserId) : false;
    }

    public ArrayList<SLiveOnlineUser> getOnlineList() {
        return new ArrayList<>(localRecordList.values());
    }

    @Override
    public SLiveOnlineUser getUpPlatFormUser() {
        // Returns the record for the first id the HashSet yields, and null when the set is empty
        // or that id has no record.
        for (String txUserId : mUpPlatformSet) {
            return localRecordList.get(txUserId);
        }
        return null;
    }

    @Override
    public SLiveOnlineUser getOnlineUserByTxUserId(String txUserId) {
        return localRecordList.get(txUserId);
    }

    /**
     * 用户是否已经离开
     */
    public boolean isUserLeave(String txUserId){
        // Users who left stay recorded with online false, so both those and ids never recorded
        // count as left.
        SLiveOnlineUser userS = localRecordList.get(txUserId);
        return userS == null || !userS.online;
    }

    public void setHostId2(String hostId2) {
        this.hostId2 = hostId2;
    }

    /**
     * Because && binds tighter than ||, a fresh lookup runs when the id is unrecorded and is not
     * the already-online host, or when the stored value is null. Otherwise the stored record is
     * re-entered and moved to the end of the down list.
     */
    public synchronized void userEnter(final String txUserId, final iAsyncCallListener listener) {
        if (!localRecordList.containsKey(txUserId) && (!hostOnline || !hostId.equals(txUserId)) || localRecordList.get(txUserId) == null) {
            Global.var.userCache.getUserByTXID(lectureId, txUserId, user -> {
                if (user == null) {
                    LSLogUtils.dAli("获取用户信息失败\n" + txUserId);
                    // The listener still gets a callback, with false, so callers are never left
                    // waiting.
                    listener.onFinish(false);
                    return;
                }
                synchronized (PubOnlineManager.class) {
                    // Stored under the id of the fetched record, not under the argument, and
                    // without moving an existing down-list entry.
                    putUserEnter(false, user.txImUserId, user);
                    listener.onFinish(true);
                }
            });
        } else {
            putUserEnter(true, txUserId, localRecordList.get(txUserId));
            listener.onFinish(true);
        }
    }

    /**
     * onlineSize grows only for a new record or one marked offline. For example, enter A gives 1,
     * entering A again keeps 1, leaving gives 0, and entering again gives 1. Each entry resets
     * hasSpeak to the room flag and the hand to down_hand.
     */
    private synchronized void putUserEnter(boolean moveToEnd, String txUserId, SLiveOnlineUser user) {
        if (localRecordList.get(user.txImUserId) == null) {
            onlineSize++;
        } else if (!localRecordList.get(user.txImUserId).online) {
            onlineSize++;
        }
        user.hasSpeak = mRoomChatable;
        user.handType = "down_hand";
        user.online = true;
        localRecordList.put(txUserId, user);
        // Hosts are recorded but kept out of all three lists, and only the first record seen for
        // each fills teacherSUser or assTeacherSUser.
        if (txUserId.equals(hostId) || txUserId.equals(hostId2)) {
            if (txUserId.equals(hostId2)) {
                if (this.assTeacherSUser == null) {
                    this.assTeacherSUser = user;
                }
            } else if (txUserId.equals(hostId)) {
                if (teacherSUser == null) {
                    teacherSUser = user;
                }
            }
        } else {
            // A returning student is taken out of the up and leave lists, so they end up in
            // exactly one group: the down list.
            mUpFormList.remove(user);
            mLeaveUsers.remove(txUserId);
            if (!mDownFormList.contains(user)) {
                mDownFormList.addLast(user);
            } else if (moveToEnd) {
                mDownFormList.remove(user);
                mDownFormList.addLast(user);
            }
        }
        // The host online flags are set inside hostStatusChangedCallback, so with no listener
        // attached they are not updated here.
        if (liveCountListener != null) {
            if (txUserId.equals(hostId)) {
                hostStatusChangedCallback(user, true);
            }
            if (txUserId.equals(hostId2)) {
                hostStatusChangedCallback(user, false);
            }
            liveCountListener.callback(onlineSize, totalCount);
            UpFormChangedCallback();
        }
        resetCurrentPageData();
    }

    /**
     * The record is kept and marked offline, so the user can still be shown in the left group and
     * be re-entered later.
     */
    public synchronized void userLeave(String txUserId) {
        SLiveOnlineUser myUserS = localRecordList.get(txUserId);
        if (myUserS != null) {
            if (myUserS.online) {
                onlineSize--;
            }
            myUserS.online = false;
            mUpPlatformSet.remove(txUserId);
            mUpFormList.remove(myUserS);
            mDownFormList.remove(myUserS);
            // Removing any earlier entry first keeps the user once in the leave list, at its end.
            if (mLeaveUsers.hasUser(txUserId)) {
                mLeaveUsers.remove(txUserId);
            }
            mLeaveUsers.addLast(myUserS);
            if (txUserId.equals(hostId)) {
                hostOnline = false;
            }
            if (txUserId.equals(hostId2)) {
                host2Online = false;
            }
        }
        // The cached profile is dropped even for ids that were never recorded, so a later enter
        // fetches the user again.
        Global.var.userCache.removeUserByTXID(lectureId, txUserId);
        if (liveCountListener != null) {
            if (txUserId.equals(hostId)) {
                hostStatusChangedCallback(null, true);
            }
            if (txUserId.equals(hostId2)) {
                hostStatusChangedCallback(null, false);
            }
            // Only the value passed to the listener is clamped at zero.
            liveCountListener.callback(onlineSize >= 0 ? onlineSize : 0, totalCount);
            UpFormChangedCallback();
        }

        resetCurrentPageData();
    }

    /**
     * Every hand is reset to down_hand first, and any current platform user is brought down, so at
     * most one user is speaking afterwards.
     */
    public synchronized void userHandUp(SLiveOnlineUser userS) {
        if(localRecordList != null){
            for (SLiveOnlineUser item : localRecordList.values()) {
                item.handType = "down_hand";
            }
        }
        if (hasUpPlatFormUser()) {
            userHandDown(getUpPlatFormUser());
        }
        userS.handType = "speaking";

        if (mLeaveUsers.hasUser(userS.txImUserId)) {
            mLeaveUsers.remove(userS.txImUserId);
            LSLogUtils.dAli("异常：离线用户上讲台");
        }
        mDownFormList.remove(userS);

        // The speaker is placed at the head of the up list, where addUserToList and the sort also
        // put speaking users.
        if (!mUpFormList.contains(userS)) {
            mUpFormList.addFirst(userS);
        }

        addUpPlatformUser(userS.txImUserId);
        UpFormChangedCallback();
    }

    /**
     * Counts waiting hands as up-list size minus platform users, adding one back when the
     * assistant is on the platform, since the assistant is never inserted into the up list. For
     * example, an up list of 3 with one speaking student gives 2.
     */
    private void UpFormChangedCallback() {
        if (liveCountListener != null) {
            // 助教处于上台状态
            boolean isMicUp = mUpPlatformSet.contains(hostId2);
            int count = (mUpFormList.size() - mUpPlatformSet.size()) + (isMicUp ? 1 : 0);
            liveCountListener.UpFormChangedCallback(Math.max(count, 0));
        }
    }

    private void assTeacherStatusChangedCallback() {
        if (liveCountListener != null && assTeacherSUser != null) {
            liveCountListener.assTeacherStatusChangedCallback(assTeacherSUser);
        }
    }

    /**
     * The assistant is never put into the down list, and the platform set is emptied entirely
     * because only one user is on the platform at a time.
     */
    public synchronized void userHandDown(SLiveOnlineUser userS) {
        userS.handType = "down_hand";
        mUpFormList.remove(userS);
        if (TextUtils.isEmpty(hostId2) || !hostId2.equals(userS.txImUserId)) {
            if (!mDownFormList.contains(userS)) {
                mDownFormList.add(userS);
            }
        }
        mUpPlatformSet.clear();
    }

    public Set<String> getUpPlatformUsers() {
        return mUpPlatformSet;
    }

    @Override
    public void setLiveCountListener(ILiveCountListener callback) {
        liveCountListener = callback;
    }

    /**
     * Binds this manager as the page requester. Only the first call creates utils, installs the
     * finish listener and loads the first page; a later call rebinds the adapter and returns
     * without loading.
     */
    public void initPullToRefreshBinder(BaseActivity activity, iAdapterItem<SLiveOnlineUser> adapterItem,
                                        final RefreshRecyclerView<SLiveOnlineUser> onlineLvDataBinder, final iAsyncCallListener listener) {
        mOnlineLvDataBinder = onlineLvDataBinder;
        mOnlineLvDataBinder.bind(this, new DefaultItemCreateAdapter<>(adapterItem)).setPageSize(PAGE_SIZE);
        mOnlineLvDataBinder.setShowLoading(false);

        if(utils == null) {
            utils = new RefreshRecyclerCompatUtils<>(mOnlineLvDataBinder);
            // Reports to the caller once, either when more pages exist and at least PAGE_SIZE
            // records are stored or when paging is over, and then removes itself. Otherwise it
            // waits for the next load.
            mOnlineLvDataBinder.setFinishLoadListener(result -> {
                if (utils.haveMore() && localRecordList.size() >= PAGE_SIZE) {
                    listener.onFinish(result);
                    mOnlineLvDataBinder.setFinishLoadListener(null);
                    return;
                }
                if(!utils.haveMore()) {
                    listener.onFinish(result);
                    mOnlineLvDataBinder.setFinishLoadListener(null);
                    return;
                }
            });
        } else {
            return;
        }
        mOnlineLvDataBinder.nextPage();

    }

    /**
     * Same steps as userHandDown for a record, but by id. An unknown id is fetched and stored as a
     * light record first, and the platform set is cleared only once a record exists.
     */
    public synchronized void userHandDown(String txUserId) {
        SLiveOnlineUser userS = localRecordList.get(txUserId);
        if (userS != null) {
            // 移除上台列表
            mUpFormList.remove(userS);
            // 放入下台列表并清空上台集合（没有二次上下台）
            if (!mDownFormList.contains(userS)) {
                if (TextUtils.isEmpty(hostId2) || !hostId2.equals(userS.txImUserId)) {
                    mDownFormList.add(userS);
                }
            }
            mUpPlatformSet.clear();
        }else {
            Global.var.userCache.getUserByTXID(lectureId, txUserId, user -> {
                // Locks the instance, like the synchronized methods, because the cache callback
                // may run later on another thread.
                synchronized (PubOnlineManager.this) {
                    if (user != null) {
                        localRecordList.put(user.txImUserId, SLiveOnlineUser.transformToLightOnlineUser(user));
                        SLiveOnlineUser userS1 = localRecordList.get(user.txImUserId);
                        // 移除上台列表
                        mUpFormList.remove(userS1);
                        // 放入下台列表并清空上台集合（没有二次上下台）
                        if (!mDownFormList.contains(userS1)) {
                            if (TextUtils.isEmpty(hostId2) || !hostId2.equals(userS1.txImUserId)) {
                                mDownFormList.add(userS1);
                            }
                        }
                        mUpPlatformSet.clear();
                    }
                }
            });
        }
    }

    @Override
    public void resetLinkMicUsersToHandup() {
        setLinkingMicToHandup();
        reloadData();
    }

    /**
     * Each speaking platform student becomes up_hand and the server is told. The assistant is also
     * set to up_hand and the listener notified, and then the platform set is emptied.
     */
    public void setLinkingMicToHandup() {
        for (String txUserId : mUpPlatformSet) {
            SLiveOnlineUser userS = localRecordList.get(txUserId);
            if (userS != null) {
                if (userS.handType.equals("speaking")) {
                    userS.handType = "up_hand";
                    setHandupStateApi(userS.userId);
                }
            }
            if (assTeacherSUser != null && assTeacherSUser.txImUserId.equals(txUserId)) {
                assTeacherSUser.handType = "up_hand";
                assTeacherStatusChangedCallback();
            }
        }
        mUpPlatformSet.clear();
        UpFormChangedCallback();
    }

    /**
     * Does nothing until setRoomStatus has supplied a lecture id, and the server's reply is
     * ignored.
     */
    protected void setHandupStateApi(String userId) {
        if (!TextUtils.isEmpty(mLectureId)) {
            DCPService.courseService.changeOnlineUserState(mLectureId, userId, "up_hand", (response, e) -> {
            });
        }
    }

    /**
     * Fetches a server page without clearing local data, merging it the way a normal next page is
     * merged.
     */
    public void updateUserInfo(int startPos, int endPos, iArrayDataReceiver<SLiveOnlineUser> receiver) {
        requestUserData(startPos, endPos, receiver, false);
    }

    /**
     * The binder is only touched on the main thread, so calls from other threads are posted to the
     * message handler. Before initPullToRefreshBinder this does nothing.
     */
    public void reloadData() {
        if (mOnlineLvDataBinder == null) {
            return;
        }
        if (KidsUtils.isMainThread()) {
            mOnlineLvDataBinder.reloadData();
        } else {
            Global.var.messageHandler.post(() -> {
                LSLogUtils.dAli("确认非主线程bug， reloadData()");
                mOnlineLvDataBinder.reloadData();
            });
        }
    }

    @Override
    public void enableChat(String txUserId, boolean allow) {
        if (txUserId != null) {
            SLiveOnlineUser user = localRecordList.get(txUserId);
            if (user != null) {
                user.hasSpeak = allow;
            }
        } else {
            mRoomChatable = allow;
            for (SLiveOnlineUser value : localRecordList.values()) {
                // 设置助教的聊天为true
                if (value.txImUserId.equals(hostId2)) {
                    value.hasSpeak = true;
                } else {
                    value.hasSpeak = allow;
                }
            }
        }
        reloadData();
    }

    @Override
    public void enableHand(String txUserId, boolean allow) {
        if (allow) {
            mRoomHandupable = true;
            allowAllUserHandup();
        } else {
            if (txUserId != null) {
                receiveUserHandupCancel(txUserId);
            } else {
                mRoomHandupable = false;
                receiveAllUserHandupCancel();
            }
        }
    }

    @Override
    public void pushLinkingMicToFirst(String txUserId) {
        addUpPlatformUser(txUserId);

        if (localRecordList.get(txUserId) != null) {
            pushLinkingMicToFirst(localRecordList.get(txUserId));
        } else {
            Global.var.userCache.getUserByTXID(lectureId, txUserId, user -> {
                if (user == null) {
                    return;
                }
                SLiveOnlineUser lightOnlineUser = SLiveOnlineUser.transformToLightOnlineUser(user);
                localRecordList.put(txUserId, lightOnlineUser);
                pushLinkingMicToFirst(lightOnlineUser);
            });
        }
    }

    /**
     * Keeps the platform set to the single newest id.
     */
    private void addUpPlatformUser(String txUserId) {
        if (mUpPlatformSet.size() > 0) {
            mUpPlatformSet.clear();
        }
        mUpPlatformSet.add(txUserId);
    }

    @Override
    public void reviceUserHandup(String txUserId) {
        SLiveOnlineUser userS = localRecordList.get(txUserId);
        if (userS == null) {
            Global.var.userCache.getUserByTXID(lectureId, txUserId, user -> {
                if (user != null) {
                    SLiveOnlineUser lightUser = SLiveOnlineUser.transformToLightOnlineUser(user);
                    localRecordList.put(txUserId, lightUser);
                    setUserHandup(lightUser);
                }
            });
        } else {
            setUserHandup(userS);
        }
    }

    /**
     * A non-assistant hand goes right after a speaking head, and to the head otherwise. For
     * example, up list [S speaking, A] plus B gives [S, B, A], and [A] plus B gives [B, A].
     */
    private synchronized void setUserHandup(SLiveOnlineUser userS) {
        userS.handType = "up_hand";
        // 举手用户，从下台列表移除
        mDownFormList.remove(userS);
        // 助教需要特殊处理
        if (!TextUtils.isEmpty(hostId2) && hostId2.equals(userS.txImUserId)) {
            // If assTeacherSUser has not been set yet, this record becomes it. The assistant is
            // never inserted into the up list.
            if (assTeacherSUser == null) {
                assTeacherSUser = userS;
            }
            assTeacherSUser.handType = "up_hand";
            assTeacherStatusChangedCallback();
        } else {
            if (mUpFormList.contains(userS)) {
                mUpFormList.remove(userS);
            }
            if (mLeaveUsers.hasUser(userS.txImUserId)) {
                mLeaveUsers.remove(userS.txImUserId);
            }
            // 讲台是否存在用户
            if (mUpFormList.size() > 0) {
                SLiveOnlineUser first = mUpFormList.getFirst();
                if (first.handType.equals("speaking")) {
                    mUpFormList.add(1, userS);
                } else {
                    mUpFormList.addFirst(userS);
                }
            } else {
                mUpFormList.addFirst(userS);
            }
            UpFormChangedCallback();
            resetCurrentPageData();
        }
    }

    @Override
    public void receiveUserHandupCancel(String txUserId) {
        mUpPlatformSet.remove(txUserId);
        SLiveOnlineUser userS = localRecordList.get(txUserId);
        if (userS != null) {
            userS.handType = "down_hand";
            if (mUpFormList.contains(userS)) {
                // An assistant found in the up list stays there, and this returns with no count
                // callback and no refresh.
                if (assTeacherSUser == null || !assTeacherSUser.userId.equals(userS.userId)) {
                    mUpFormList.remove(userS);
                } else {
                    return;
                }
                if (!mDownFormList.contains(userS)) {
                    mDownFormList.addFirst(userS);
                }
                UpFormChangedCallback();
                resetCurrentPageData();
            } else if (assTeacherSUser != null && assTeacherSUser.userId.equals(userS.userId)) {
                assTeacherSUser.handType = "down_hand";
                assTeacherStatusChangedCallback();
            } else {
                // A user in neither the up list nor the assistant slot is pulled out of the leave
                // list and put in the down list.
                if (mLeaveUsers.hasUser(userS.txImUserId)) {
                    mLeaveUsers.remove(userS.txImUserId);
                }
                if (!mDownFormList.contains(userS)) {
                    mDownFormList.addFirst(userS);
                    resetCurrentPageData();
                }
            }
        }else {
            // An unknown id triggers a full reload, since there is no local record to update.
            reloadData();
        }
    }

    public synchronized void receiveAllUserHandupCancel() {
        // The loop walks a copy of the list from the last entry to the first.
        // Speakers and the assistant stay in the up list.
        List<SLiveOnlineUser> upUsers = new ArrayList<>(mUpFormList);
        for (int i = upUsers.size() - 1; i >= 0; i--) {
            if (mUpFormList.isEmpty()) {
                break;
            }
            SLiveOnlineUser userS = upUsers.get(i);
            if (userS != null) {
                if (!userS.handType.equals("speaking")) {
                    userS.handType = "down_hand";
                    // Moved students go to the head of the down list. Because the loop runs
                    // backwards, they keep the order they had in the up list.
                    if (assTeacherSUser == null || !userS.userId.equals(assTeacherSUser.userId)) {
                        mUpFormList.remove(userS);
                        if (!mDownFormList.contains(userS)) {
                            mDownFormList.addFirst(userS);
                        }
                    }
                }
            }
            mRoomHandupable = false;
        }
        UpFormChangedCallback();
        resetCurrentPageData();
    }

    @Override
    public void refresh() {

    }

    /**
     * An empty id sets both flags on every user to enable. For one user, drawAuthorized follows
     * only when authorizeDraw is true.
     */
    @Override
    public void updateUserDrawStatus(final String userId, boolean enable, boolean authorizeDraw) {
        if (TextUtils.isEmpty(userId)) {
            for (SLiveOnlineUser item : localRecordList.values()) {
                item.drawEnable = enable;
                item.drawAuthorized = enable;
            }
        } else if (localRecordList.containsKey(userId)) {
            SLiveOnlineUser item = localRecordList.get(userId);
            if (item != null) {
                item.drawEnable = enable;
                if (authorizeDraw) {
                    item.drawAuthorized = enable;
                }
            }
        }
        reloadData();
    }

    @Override
    public void setRefreshListener(IRefreshOnlineListener refreshListener) {

    }

    @Override
    public void setRoomStatus(boolean handupable, boolean chatable, String lectureId) {
        this.mRoomHandupable = handupable;
        this.mRoomChatable = chatable;
        this.mLectureId = lectureId;
    }

    public void allowAllUserHandup() {
        mRoomHandupable = true;
        resetCurrentPageData();
    }

    @Override
    public void updateUserMicStatus(String userId, boolean enable) {
    }

    /**
     * The flower count is stored as text, so "3" becomes "8". Users with no record or an empty
     * value are skipped, and text that is not a number makes parseInt throw NumberFormatException.
     */
    public void receiveUserGetFlower(String receiverId) {
        SLiveOnlineUser receiverS = localRecordList.get(receiverId);
        if (receiverS != null && !TextUtils.isEmpty(receiverS.lectureFlower)) {
            receiverS.lectureFlower = String.valueOf(Integer.parseInt(receiverS.lectureFlower) + LiveAnswerFlowerNumber);
        }
        reloadData();
    }

    /**
     * 初始化教室用户信息
      */
    @Override
    public void onInitRoomUser() {
        Global.var.userCache.removeUsersByLectureID(lectureId);
    }

    /**
     * Empties all lists and the platform set. The host records, host flags and counters are left
     * for the incoming server response to set.
     */
    private void resetDataList() {
        localRecordList.clear();
        mUpFormList.clear();
        mLeaveUsers.clear();
        mDownFormList.clear();
        mUpPlatformSet.clear();
    }

    /**
     * The flag must be set right before the binder re-requests, so onRequesterData serves position
     * 0 from local lists and does not fetch from the server again.
     */
    public void resetCurrentPageData() {
        if (mOnlineLvDataBinder == null) {
            return;
        }
        if (KidsUtils.isMainThread()) {
            isRequestLocalData = true;
            mOnlineLvDataBinder.resetCurrentPageData();
        } else {
            Global.var.messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    LSLogUtils.dAli("确认非主线程bug， resetCurrentPageData()");
                    isRequestLocalData = true;
                    mOnlineLvDataBinder.resetCurrentPageData();
                }
            });
        }
    }

    @Override
    public void onRequesterData(int startPos, int endPos, iArrayDataReceiver<SLiveOnlineUser> receiver) {
        Logger.d("请求列表数据：startPos:%s ,localRecordList:%s ,isRequestLocalData:%s ,requestListOver:%s", startPos, localRecordList.size(), isRequestLocalData, requestListOver);
        if (startPos == 0 && localRecordList.size() != 0 && !isRequestLocalData) {
            requestListOver = false;
            requestUserData(startPos, endPos, receiver, true);
        } else if (requestListOver) {
            requestLocalData(startPos, endPos, receiver);
        } else if (startPos == 0 && localRecordList.size() != 0) {
            requestLocalData(startPos, endPos, receiver);
        } else {
            requestUserData(startPos, endPos, receiver, false);
        }
    }

    /**
     * A failed check passes the error to the receiver. On a refresh the lists are cleared and
     * rebuilt from the response, under the instance lock.
     */
    private void requestUserData(int startPos, int endPos, final iArrayDataReceiver<SLiveOnlineUser> receiver,
                                 final boolean isRefresh) {
        DCPService.courseService.getAllUserList(startPos, endPos, lectureId, new onServiceListener<V2RoomOnlineResponse>() {
            @Override
            public void onFinish(V2RoomOnlineResponse response, Exception e) {
                if (ServiceUtils.checkRequestServiceResponse(CommonGlobal.sInst.activityStack.topActivity(), response, e)) {
                    // The manager is locked, as in its synchronized methods.
                    synchronized (PubOnlineManager.this) {
                        if (isRefresh) {
                            resetDataList();
                        }
                        if (response != null) {
                            //给老师设置值
                            if (response.teacher != null) {
                                teacherSUser = response.teacher;
                                localRecordList.put(response.teacher.txImUserId, response.teacher);
                            }
                            // Called even when the teacher is missing, so a null teacher marks the
                            // host offline and tells the listener.
                            hostStatusChangedCallback(response.teacher, true);
                            if (response.assistant != null) {
                                assTeacherSUser = response.assistant;
                                localRecordList.put(response.assistant.txImUserId, response.assistant);
                                if ("speaking".equals(assTeacherSUser.handType)) {
                                    addUpPlatformUser(assTeacherSUser.txImUserId);
                                }
                            }
                            hostStatusChangedCallback(response.assistant, false);
                        }
                        // The prefetched page is appended before filtering, so users already
                        // recorded are dropped from it just like users from the main page.
                        if (response != null && response.liveUsers != null && response.liveUsers.size() > 0) {
                            // 取出预加载的数据
                            if (preNextUserInfo != null) {
                                // 缓存不为空将预加载数据加入本次结果
                                response.liveUsers.addAll(preNextUserInfo.getOnlineUsers());
                            }
                            LSLogUtils.dAli("列表学生：" + response.liveUsers.size());

                            Iterator<SLiveOnlineUser> iter = response.liveUsers.iterator();
                            while (iter.hasNext()) {
                                SLiveOnlineUser userS = iter.next();
                                if (TextUtils.isEmpty(userS.txImUserId)) {
                                    iter.remove();
                                    LSLogUtils.dAli("直播异常:服务器返回user  缺少txUserId -> username:%s ", userS.username);
                                    continue;
                                } else if (!mRoomChatable) {
                                    userS.hasSpeak = false;
                                }
                                // Only new ids are recorded and grouped; repeats are removed from
                                // the page so no user is shown twice.
                                if (localRecordList.get(userS.txImUserId) == null) {
                                    localRecordList.put(userS.txImUserId, userS);
                                    addUserToList(userS);
                                    if ("speaking".equals(userS.handType)) {
                                        // A speaking user loaded while the current user is the
                                        // main teacher, on a non-refresh page, is demoted to
                                        // up_hand instead of taking the platform. They keep the
                                        // up-list head slot that addUserToList already gave them.
                                        if (!asMasterTeacher() || isRefresh) {
                                            addUpPlatformUser(userS.txImUserId);
                                        } else {
                                            userS.handType = "up_hand";
                                            if (mResetSpeakingUserHandupListener != null) {
                                                mResetSpeakingUserHandupListener.onResetHandup();
                                            }
                                        }
                                    }
                                } else {
                                    //防止本地数据和请求数据重复
                                    iter.remove();
                                }
                            }

                            // Collections.sort is stable, so speaking users come first and
                            // everyone else keeps the server order.
                            sortList(response.liveUsers);
                            // 预加载
                            preLoadNextUserInfo(startPos + PAGE_SIZE, endPos + PAGE_SIZE, 3, response1 -> {
                                if (response1 != null && response1.liveUsers != null && response1.liveUsers.size() > 0) {
                                    preNextUserInfo = LiveUsers.transform(response1.liveUsers);
                                } else {
                                    preNextUserInfo = null;
                                }
                                receiver.receiveArray(response.liveUsers, null);
                            });
                        } else {
                            // An empty page ends server paging, so later pages are served from
                            // local lists.
                            preNextUserInfo = null;
                            requestListOver = true;
                            receiver.receiveArray(null, null);
                        }
                        if (liveCountListener != null) {
                            // The count is replaced with the server's total plus the present
                            // hosts; for example, 18 online students with a teacher and an
                            // assistant give 20.
                            onlineSize = response.totalOnline + (response.teacher != null ? 1 : 0) +
                                    (response.assistant != null ? 1 : 0);

                            totalCount = response.total;
                            liveCountListener.callback(onlineSize, totalCount);

                            UpFormChangedCallback();
                        }
                    }
                    return;
                }
                receiver.receiveArray(null, new LSError(e));
            }
        });
    }

    /**
     * Retries while count is above zero, so a starting count of 3 allows up to four requests
     * before reporting null.
     */
    private void preLoadNextUserInfo(int startPos, int endPos, final int count, final iAsyncCallP1Listener<V2RoomOnlineResponse> listener) {
        DCPService.courseService.getAllUserList(startPos, endPos, lectureId, (response, e) -> {
            if (ServiceUtils.checkServiceResponse(CommonGlobal.sInst.activityStack.topActivity(), response, e)) {
                listener.onFinish(response);
                return;
            }
            if (count > 0) {
                preLoadNextUserInfo(startPos, endPos, count - 1, listener);
            } else {
                listener.onFinish(null);
            }
        });
    }

    /**
     * Offline users go to the leave list, down_hand to the end of the down list, speaking to the
     * head of the up list, and any other hand state to the end of the up list.
     */
    private void addUserToList(SLiveOnlineUser userS) {
        if (userS.online) {
            if ("down_hand".equals(userS.handType)) {
                mDownFormList.addLast(userS);
            } else if ("speaking".equals(userS.handType)) {
                mUpFormList.addFirst(userS);
            } else {
                mUpFormList.addLast(userS);
            }
        } else {
            mLeaveUsers.addLast(userS);
        }
    }

    private int getTeacherSize() {
        return (hostOnline ? 1 : 0) + (host2Online ? 1 : 0);
    }

    public SLiveOnlineUser getTeacherSUser() {
        return teacherSUser;
    }

    /**
     * 老师回调
     */
    private void hostStatusChangedCallback(SLiveOnlineUser user, boolean isPrincipal) {
        if (liveCountListener != null) {
            liveCountListener.hostStatusChangedCallback(user, isPrincipal);
        }
        if (isPrincipal) {
            hostOnline = user != null;
        } else {
            host2Online = user != null;
        }
    }

    public boolean asMasterTeacher() {
        return isThisTeacher(Global.user.profile.txImUserId);
    }

    public boolean isThisTeacher(String txUserId) {
        return hostId.equals(txUserId);
    }

    public boolean isHostOnline() {
        return hostOnline;
    }

    public boolean isAssOnline() {
        return host2Online;
    }

    /**
     * The assistant is only reported to the listener and is never placed in the up list; any other
     * user moves to its head.
     */
    private synchronized void pushLinkingMicToFirst(SLiveOnlineUser userS) {
        userS.handType = "speaking";
        if (assTeacherSUser != null && assTeacherSUser.txImUserId.equals(userS.txImUserId)) {
            assTeacherStatusChangedCallback();
        } else {
            mUpFormList.remove(userS);
            mUpFormList.addFirst(userS);
        }
        if (mDownFormList.contains(userS)) {
            mDownFormList.remove(userS);
        }
        UpFormChangedCallback();
        resetCurrentPageData();
    }

    private iResetSpeakingUserHandupListener mResetSpeakingUserHandupListener;

    public void setResetSpeakingUserHandupListener(iResetSpeakingUserHandupListener listener) {
        mResetSpeakingUserHandupListener = listener;
    }

    public interface iResetSpeakingUserHandupListener {
        void onResetHandup();
    }

    private void sortList(List<SLiveOnlineUser> list) {
        // Sorts by mark, highest first; marks are only 0 or 1, so subtracting them cannot
        // overflow.
        Collections.sort(list, (userS1, userS2) -> getSortMark(userS2) - getSortMark(userS1));
    }

    private int getSortMark(SLiveOnlineUser userS) {
        if (userS == null) {
            return 0;
        }
        if ("speaking".equals(userS.handType)) {
            return 1;
        }
        return 0;
    }

    public LinkedList<SLiveOnlineUser> getDownFormList() {
        return mDownFormList;
    }

    /**
     * Returns the down-list user only when exactly one exists, and null otherwise.
     */
    public SLiveOnlineUser getDownFormO2O() {
        if (mDownFormList != null && mDownFormList.size() == 1) {
            return mDownFormList.get(0);
        }
        return null;
    }

    /**
     * 本地合并后的列表数据（上台、下台、离开）
     */
    private final List<SLiveOnlineUser> mTotalList =  new ArrayList<>();


    /**
     * Rebuilds the merged list as up, then down, then left users. endPos is treated as inclusive:
     * with 25 users, positions 0 to 19 give subList(0, 20) and positions 20 to 39 give subList(20,
     * 25). subList returns a view of mTotalList, which is cleared on the next call.
     */
    private void requestLocalData(int startPos, int endPos, final iArrayDataReceiver<SLiveOnlineUser> receiver) {
        mTotalList.clear();
        mTotalList.addAll(mUpFormList);
        mTotalList.addAll(mDownFormList);
        mTotalList.addAll(mLeaveUsers.getOnlineUsers());
        if (startPos < mTotalList.size()) {
            receiver.receiveArray(mTotalList.subList(startPos, endPos < mTotalList.size() ? endPos + 1 : mTotalList.size()), null);
        } else {
            receiver.receiveArray(null, null);
        }
        // Clearing the flag lets the next request at position 0 refresh from the server again.
        isRequestLocalData = false;
    }
}
