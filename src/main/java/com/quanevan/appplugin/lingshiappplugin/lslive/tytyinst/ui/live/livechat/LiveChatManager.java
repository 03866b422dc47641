/*
 * Runs the IM group chat of one live lecture. The constructor sets the IM sender, records the
 * entry time, opens the lecture conversation and registers a receive-all listener that turns
 * incoming commands into chat items. Commands and text sent through the conversation are also
 * added to the same chat list when the send succeeds. Every chat item first passes a display
 * filter and a successful loadInfo, then is appended on Global.var.messageHandler to a list capped
 * at 1000, and the whole list is handed to the registered IReceiveNewMessage. Leaving records the
 * exit on the server, sends LEAVE if mIsNotifyIm is set, and then releases the conversation and
 * the listener holders.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livechat;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.ToastUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.eLectureType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LSIMConversation;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.LVIMManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CMDList;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.CourseMsgData;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.iReceiveImMessageHolder;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.IIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.ISendMesageCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.iReceiveCustomMessageListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MyProfile;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.im.chat.ChatItem;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.livertc.LSTIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.utils.LazyRunner;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 目的：IM 聊天、 消息处理
 */

public class LiveChatManager {

    public final static int USER_ALREADY_IN_GROUP = 10013;

    private final String mGroupId;            /* 群组ID */
    private final String mLectureId;
    private final String mImAccessKey;
    private final boolean mIsNotifyIm;
    /**
     * Server time in whole seconds taken at construction; for lecture types other than the two
     * live ones, GIVE_FLOWERS messages stamped earlier than this are dropped.
     */
    private final long mEnterTimeSeconds;
    private final eLectureType lectureType;

    /**
     * Cap on mChatList: once the size reaches this value, the oldest item is removed before the
     * new one is appended, so the list never grows past 1000.
     */
    private final int MAX_ITEM = 1000;  // 消息列表最多保留的条数

    /**
     * Set in the constructor and set back to null by release; the send methods check it and report
     * -2 when it is null, but the regReceive methods call it without a check and must run while it
     * is open.
     */
    private LSIMConversation mConversation;
    private IReceiveNewMessage mReceiveNewMessage;      // 新消息通告UI层
    private iAsyncCallListener mCallListener;

    /**
     * Holders from regReceiveAllMsg and regReceiveMsgWithHold are kept here so that
     * clearMessageHolder can release all of them together.
     */
    private final ArrayList<iReceiveImMessageHolder> mMessageHolder = new ArrayList<>();

    /**
     * Changed only inside runnables posted to Global.var.messageHandler; notifyChatList hands this
     * same instance to the UI listener.
     */
    private final LinkedList<ChatItem> mChatList = new LinkedList<>();

    /**
     * Returns the live list rather than a copy, so callers see later appends and removals.
     */
    public LinkedList<ChatItem> getChatList() {
        return mChatList;
    }

    /**
     * The order matters: initSender runs before the conversation opens, so ENTER goes out under
     * the current user's IM id, and mEnterTimeSeconds is assigned before the receive listener that
     * reads it is registered.
     */
    public LiveChatManager(String groupId, String lectureId, boolean isNotifyIm, eLectureType lectureType, String imAccessKey) {
        mIsNotifyIm = isNotifyIm;
        mLectureId = lectureId;
        mImAccessKey = imAccessKey;
        mGroupId = groupId;
        this.lectureType = lectureType;
        initSender();
        // Integer division drops the milliseconds, e.g. 12345678 ms becomes 12345 s, which matches
        // the seconds unit of the message field t.
        mEnterTimeSeconds = Global.common.serviceDate.getServiceDateToMillis() / 1000;
        enterAfterJoinGroup();
    }

    public void setUploadIMListener(iAsyncCallListener callListener) {
        mCallListener = callListener;
    }


    /**
     * 创建会话并注册消息监听
     */
    private void enterAfterJoinGroup() {
        mConversation = LVIMManager.getInstance().createLectureConversation(true, mGroupId, mImAccessKey);

        // 开始注册监听消息
        switch (lectureType) {
            case one_to_one_live:
            case one_to_many_live:
                // Any holders already tracked are released before the single receive-all listener
                // is added, so a listener registered earlier would not deliver the same message
                // twice.
                clearMessageHolder();
                regReceiveAllMsg((courseIMRecData) -> {
                    notifyChatList(new ChatItem(CMDList.parse(courseIMRecData.cmd), courseIMRecData.txt, courseIMRecData.senderId, courseIMRecData.uid, 0));
                });
                break;
            default:
                clearMessageHolder();
                // A flower message with t equal to 0 is treated as having no timestamp and is
                // kept; with an entry time of 1000, t=990 is dropped, while t=1000 and t=0 both
                // appear.
                regReceiveAllMsg((courseIMRecData) -> {
                    // 忽略进入之前送出的花
                    if (CMDList.parse(courseIMRecData.cmd) == eCmdType.GIVE_FLOWERS &&
                            courseIMRecData.t != 0 &&
                            courseIMRecData.t < mEnterTimeSeconds) {
                        return;
                    }
                    notifyChatList(new ChatItem(CMDList.parse(courseIMRecData.cmd), courseIMRecData.txt, courseIMRecData.senderId, courseIMRecData.uid, 0));
                });
                break;
        }

        // 通知已经进入房间
        if (mIsNotifyIm) {
            // The ENTER broadcast happens only when mIsNotifyIm is set; otherwise joining is
            // silent.
            notifyEnter();
        }
    }

    public void registChatMessage(IReceiveNewMessage receiveNewMessage) {
        mReceiveNewMessage = receiveNewMessage;
    }

    /**
     * 进入直播间后，发送ENTER消息
     */
    private void notifyEnter() {
        // Two retries after the first send means up to three attempts in total (see
        // notifyEnterWithRetry).
        notifyEnterWithRetry(2);
    }

    private void notifyEnterWithRetry(int retryTimes) {
        // Success needs no action here. A 6014 error is first handled inside sendCmdMsg by a
        // re-login, so this retry counter sees only errors that reach the caller.
        sendCmdMsgToAll(eCmdType.ENTER, new ISendMesageCallback() {
            @Override
            public void onSuccess(IIMMessage message) {

            }

            @Override
            public void onError(int code, String desc) {
                // Starting from 2, the ENTER message is sent at most three times (2, 1, 0).
                // Each failure retries until a send with retryTimes of 0 fails.
                if (retryTimes > 0) {
                    notifyEnterWithRetry(retryTimes - 1);
                }
            }
        });
    }

    /******
     * 加入群组
     *******/
    public static void joinGroup(String groupId, IIMCallback callback) {
        LVIMManager.getInstance();
        LVIMManager.joinGroup(groupId, "join the group" + groupId, callback);
    }

    /******
     * 退出群
     ****/
    public void leaveGroup(iAsyncCallListener listener) {
        LSLogUtils.d("开始退出server房间");
        // The callback ignores both response and e, so leaving the IM group goes ahead whether or
        // not the server call failed.
        DCPService.courseService.recordLeaveLVRoom(mLectureId, (response, e) -> {
            LSLogUtils.d("退出server房间成功, 离开群组");
            // 离开聊天群组
            startToLeaveGroup(listener);
        });
    }

    /**
     * Both branches call release before onFinish(true), and the listener always receives true,
     * even when the LEAVE send failed.
     */
    private void startToLeaveGroup(iAsyncCallListener callListener) {
        LSLogUtils.d("开始发送LEAVE消息");
        if (mIsNotifyIm) {
            // 通知直播间成员已离开
            sendCmdMsgToAll(eCmdType.LEAVE, new LSTIMCallback() {
                @Override
                public void onOver(boolean success) {
                    // release is called only after LEAVE completes, because release closes the
                    // conversation that this send depends on.
                    LiveChatManager.this.release();
                    LSLogUtils.d("LEAVE消息已发送");
                    callListener.onFinish(true);
                }
            });
        } else {
            release();
            callListener.onFinish(true);
        }
    }

    /****群内发命令****/

    /**
     * 发送命令消息给所有
     *
     * @param cmdType
     * @param callBack
     */
    public void sendCmdMsgToAll(eCmdType cmdType, ISendMesageCallback callBack) {
        // Each of the four public send methods fills the fields it does not use with null and goes
        // through sendCmdMsg, so all of them share the same error, re-login and echo behaviour.
        sendCmdMsg(cmdType, null, null, null, callBack);
    }

    /**
     * 发送命令消息
     *
     * @param cmdType
     * @param callBack
     */
    public void sendCmdMsgToUser(eCmdType cmdType, String toUser, ISendMesageCallback callBack) {
        sendCmdMsg(cmdType, toUser, null, null, callBack);
    }

    /**
     * 发送命令消息给所有
     *
     * @param cmdType
     * @param txt
     * @param callBack
     */
    public void sendCmdMsgToAllWithText(eCmdType cmdType, String txt, ISendMesageCallback callBack) {
        sendCmdMsg(cmdType, null, txt, null, callBack);
    }

    /**
     * 发送命令消息
     *
     * @param cmdType
     * @param toUser
     * @param extObj      // 可以发送一些扩展数据
     * @param callBack
     */
    public void sendCmdMsgToUserWithExtObj(eCmdType cmdType, String toUser, Object extObj, ISendMesageCallback callBack) {
        sendCmdMsg(cmdType, toUser, null, extObj, callBack);
    }

    /**
     * 发送命令消息
     *
     * @param cmdType
     * @param toUser
     * @param txt
     * @param extObj
     * @param callBack
     */
    private void sendCmdMsg(eCmdType cmdType, String toUser, String txt, Object extObj, ISendMesageCallback callBack) {
        if (mConversation != null) {
            // The timestamp comes from the server clock converted by getCurTimeSeconds, the same
            // base used for mEnterTimeSeconds, so the flower filter compares values from one
            // clock.
            mConversation.sendCmdMsgExtObj(
                    cmdType,
                    LSIMConversation.getCurTimeSeconds(Global.common.serviceDate.getServiceDateToMillis()),
                    toUser,
                    txt,
                    extObj,
                    new ISendMesageCallback() {
                        @Override
                        public void onSuccess(IIMMessage message) {
                            // The sent command is echoed into the chat list with null text and
                            // toUser as the target; notifyChatList still drops it unless its type
                            // has canShowMessage or isDebugCmd set.
                            notifyChatList(new ChatItem(cmdType, null, Global.user.profile.txImUserId, toUser, 0));

                            // TEXT commands are left out of the IM_SENDER log on both success and
                            // error; every other command type is logged.
                            if (cmdType != eCmdType.TEXT) {
                                LSLogUtils.dTimTag("IM_SENDER", String.format("Success 发送IM消息成功: %s, Sender: %s, To: %s, Txt: %s", cmdType, Global.user.profile.txImUserId, toUser, txt));
                            }

                            if (callBack != null) {
                                callBack.onSuccess(message);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // On 6014 the send is repeated after an IM re-login and the caller
                            // gets only the final outcome; no toast is shown here on that path.
                            if (code == 6014) {// 重新登录后再发送
                                // The send is repeated after an IM re-login; if the resend returns
                                // 6014 again, the login-and-resend cycle runs again, and only a
                                // failed login or a different error code ends it with an error.
                                retryLogin(cmdType, toUser, txt, extObj, callBack);
                            } else {
                                if (callBack != null) {
                                    callBack.onError(code, desc);
                                }
                                showSendMessageErrorToast(code, R.string.message_tst_tim_msg_send_error);
                                if (cmdType != eCmdType.TEXT) {
                                    LSLogUtils.dTimTag("IM_SENDER", String.format("Error 发送IM消息失败: %s, Sender: %s, To: %s, Txt: %s", cmdType, Global.user.profile.txImUserId, toUser, txt));
                                }
                            }
                        }
                    });
        } else {
            if (callBack != null) {
                callBack.onError(-2, "会话还未开始");
            }
        }
    }

    /**
     * 重新登录发送
     *
     * @param cmdType
     * @param toUser
     * @param callBack
     */
    private void retryLogin(eCmdType cmdType, String toUser, String txt, Object extObj, ISendMesageCallback callBack) {
        Logger.d("发送消息6014 开始重新IM登录");
        // Logging in again calls initSender first, so the resend uses the current profile's
        // txImUserId and usersig.
        TIMLogin(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LiveChatManager.this.sendCmdMsg(cmdType, toUser, txt, extObj, callBack);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
                showSendMessageErrorToast(code, R.string.message_tst_tim_msg_send_error);
                if (cmdType != eCmdType.TEXT) {
                    LSLogUtils.dTimTag("IM_SENDER", String.format("Error 发送IM消息失败: %s, Sender: %s, To: %s", cmdType, Global.user.profile.txImUserId, toUser));
                }
            }
        });
    }

    /**
     * Static so it can be used outside an active conversation; it reads Global.user.profile when
     * called, so a profile change takes effect on the next login.
     */
    public static void TIMLogin(V2TIMCallback timLoginCallback) {
        MyProfile mp = Global.user.profile;
        initSender();
        LVIMManager.getInstance().login(mp.usersig, timLoginCallback);
    }

    private static void initSender() {
        MyProfile mp = Global.user.profile;
        // 初始化发送者
        LVIMManager.getInstance().initSender(mp.txImUserId);
    }

    /**
     * 讲台同步用户名
     */
    LazyRunner mSeatListLogMarker = new LazyRunner(1000 * 30);

    public void sendPlatformSync(List<String> seatList, ISendMesageCallback callBack) {
        // 发送SEAT_LIST同步讲台用户信息
        if (mConversation != null) {
            // The seat list travels as a custom CourseMsgData carrying the access key and the
            // server-time seconds; unlike command sends, it is never echoed into the chat list and
            // has no 6014 re-login.
            CourseMsgData courseMsgData = new CourseMsgData(mImAccessKey, eCmdType.SEAT_LIST, LSIMConversation.getCurTimeSeconds(Global.common.serviceDate.getServiceDateToMillis()));
            courseMsgData.SetSeatList(seatList);
            mConversation.sendCustomMessageSync(courseMsgData, new ISendMesageCallback() {
                @Override
                public void onSuccess(IIMMessage message) {
                    // Success logging goes through mSeatListLogMarker, a LazyRunner built with
                    // 1000 * 30, whereas the error branch below always logs directly.
                    mSeatListLogMarker.run(() -> LSLogUtils.dTimTag("IM_SENDER", String.format("Success 发送SEAT_LIST同步讲台用户信息成功：\n %s", seatList.toString())));
                    if (callBack != null) {
                        callBack.onSuccess(message);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                    LSLogUtils.dTimTag("IM_SENDER", String.format("Error 发送SEAT_LIST同步讲台用户信息失败：\n code: %d, desc: %s, %s", code, desc, seatList.toString()));
                }
            });
        } else if (callBack != null) {
            callBack.onError(-2, "会话还未开始");
        }
    }

    /**
     * 发送文本消息
     *
     * @param txt
     * @param callBack
     */
    public void sendTextMsg(String txt, ISendMesageCallback callBack) {
        if (mConversation != null) {
            // A text send has no 6014 re-login; on success the text is echoed into the chat list
            // as a TEXT item from the current user with no target.
            mConversation.sendTextMsg(
                    txt,
                    LSIMConversation.getCurTimeSeconds(Global.common.serviceDate.getServiceDateToMillis()),
                    new ISendMesageCallback() {
                        @Override
                        public void onSuccess(IIMMessage message) {
                            notifyChatList(new ChatItem(eCmdType.TEXT, txt, Global.user.profile.txImUserId, null, 0));
                            if (callBack != null) {
                                callBack.onSuccess(message);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (callBack != null) {
                                callBack.onError(code, desc);
                            }
                            // Text failures show the description_xxfssb string, while command
                            // failures show message_tst_tim_msg_send_error; both add the error
                            // code.
                            showSendMessageErrorToast(code, R.string.description_xxfssb);
                            Logger.d("发送信息失败, code: %s, desc: %s", code, desc);
                        }
                    });
        } else if (callBack != null) {
            callBack.onError(-2, "会话还未开始");
        }
    }

    /**
     * The toast is built as "<resource text>, errCode: <code>" on the top activity; with no
     * activity it is skipped, and any exception is swallowed so the caller's error callback, which
     * has already run, is unaffected.
     */
    private void showSendMessageErrorToast(int code, int messageResId) {
        try {
            BaseActivity activity = CommonGlobal.sInst.activityStack.topActivity();
            if (activity != null)
                ToastUtils.makeText(activity, String.format("%s, errCode: %s", SkinResourcesUtils.getString(messageResId), code), 0).show();
        }catch (Exception ignored) {

        }
    }



    /**
     * 注册接收所有消息
     *
     * @param callBack
     */
    public void regReceiveAllMsg(iReceiveCustomMessageListener callBack) {
        // Uses mConversation without a null check, so it must be called between construction and
        // release.
        iReceiveImMessageHolder holder = mConversation.regReceiveAllMsg(callBack);
        mMessageHolder.add(holder);
    }

    private void regReceiveMsgAndHold(eCmdType cmdType, iReceiveCustomMessageListener callBack) {
        iReceiveImMessageHolder holder = mConversation.regReceiveMsg(cmdType, callBack);
        mMessageHolder.add(holder);
    }

    public void regReceiveMsgWithHold(eCmdType cmdType, iReceiveCustomMessageListener callBack) {
        regReceiveMsgAndHold(cmdType, callBack);
    }

    /**
     * The returned holder is not added to mMessageHolder, so release and clearMessageHolder never
     * free it; the caller owns it and must release it.
     */
    public iReceiveImMessageHolder regReceiveMsgNotHold(eCmdType cmdType, iReceiveCustomMessageListener callBack) {
        return mConversation.regReceiveMsg(cmdType, callBack);
    }

    /**
     * 本地消息上屏
     *
     * @param item
     */
    public void notifyUserSelfChatList(ChatItem item) {
        // Local items take the same filtered, loadInfo-gated, capped path as received messages.
        notifyChatList(item);
    }

    /**
     * 消息上屏
     *
     * @param item
     */
    private synchronized void notifyChatList(ChatItem item) {
        // Items with a null type, or a type that has neither canShowMessage nor isDebugCmd set,
        // are dropped without any notice; items whose loadInfo reports failure are also never
        // shown.
        if (item != null && item.cmdType != null &&
                (item.cmdType.canShowMessage || item.cmdType.isDebugCmd)) {
            item.loadInfo(mLectureId, success -> {
                if (success) {
                    // The list is changed only inside the posted runnable, so all reads and writes
                    // happen on the handler's thread, even though loadInfo's callback may run
                    // elsewhere.
                    Global.var.messageHandler.post(() -> {
                        // Example: with 1000 items, the first one is removed and the new one
                        // appended, so the size stays at 1000 and the UI sees the newest 1000.
                        if (mChatList.size() >= MAX_ITEM) {
                            mChatList.removeFirst();
                        }
                        mChatList.addLast(item);
                        // The listener is copied to a local first, so a concurrent release that
                        // sets the field to null cannot cause a null call between the check and
                        // the call.
                        IReceiveNewMessage receiveNewMessage = mReceiveNewMessage;
                        if (receiveNewMessage != null) {
                            receiveNewMessage.chatListNotify(mChatList);
                        }
                    });
                }
            });
        }
    }

    /**
     * 新增本地使用的消息到缓存
     *
     * @param chatItem
     */
    public void addLocalMsg(String chatItem) {
        // Adds a TEXT item from the current user to the chat list only; nothing is sent over IM.
        notifyChatList(new ChatItem(eCmdType.TEXT, chatItem, Global.user.profile.txImUserId, null, 0));
    }

    private void release() {
        // The UI listener is cleared first, so runnables already posted still add their items to
        // mChatList but no longer notify the UI.
        mReceiveNewMessage = null;
        if (mConversation != null) {
            // Besides closing this conversation by its identifier, the LVIMManager singleton is
            // released as well.
            LVIMManager.getInstance().closeConversation(mConversation.getIdentifier());
            LVIMManager.getInstance().release();
            mConversation = null;
        }
        clearMessageHolder();
    }


    public LSIMConversation getmConversation() {
        return mConversation;
    }

    /**
     * 清空 iReceiveImMessageHolder
     */
    private void clearMessageHolder() {
        // Each holder is released and the list is then emptied, so a second call finds nothing to
        // release.
        for (iReceiveImMessageHolder messageHolder : mMessageHolder) {
            messageHolder.release();
        }
        mMessageHolder.clear();
    }

    public long getEnterTimeSeconds() {
        return mEnterTimeSeconds;
    }

    /**
     * Receives the whole live chat list, not only the new item, after every accepted message.
     */
    public interface IReceiveNewMessage {
        void chatListNotify(LinkedList<ChatItem> chatLinkedList);
    }

}
