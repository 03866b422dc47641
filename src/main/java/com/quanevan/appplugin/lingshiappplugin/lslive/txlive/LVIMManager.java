/*
 * Wraps the Tencent IM V2 SDK in one process-wide instance that starts and stops the SDK, logs in
 * as a stored user id, and routes incoming messages to per-room LSIMConversation objects. The
 * expected order is init, then initSender with the user id, then login, because login and isLogin
 * both rely on mIdentifier. The connection listener installed at login keeps haveBeenOffline and
 * the online/offline timestamps up to date. While that flag is set, parseMessage queues group
 * messages in their conversation instead of delivering them. On reconnect, every group
 * conversation is asked for history and then the flag is cleared.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.txlive;

import android.content.Context;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.logger.Logger;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.LSTIMLoger;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.IIMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.msg.LSTXV2IMMessage;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.Callback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.IIMCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.IIMConnectCallback;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.callback.IIMUserStatusCallback;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 腾讯IM登录管理类
 */
public class LVIMManager extends V2TIMAdvancedMsgListener {
    private final String TAG = "LVIMManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LVIMManager mInstance = null;

    /**
     * Keyed by the lecture or class id that incoming messages report through getPear; a new
     * conversation with an existing id replaces the old entry.
     */
    private final Map<String, LSIMConversation> mConversationMap = new HashMap<>();
    private String mIdentifier;

    private IIMUserStatusCallback mStatusListener;
    private IIMConnectCallback timConnListener;
    private V2TIMSDKListener _timsdkListener;
    private boolean _isInited = false;  // timsdk init是否完成
    private int _appId;

    /**
     * Set on connect failure and cleared only after the reconnect handler has fetched history;
     * parseMessage reads it to decide between queueing and delivering group messages.
     */
    public volatile boolean haveBeenOffline;
    /**
     * Both are in whole seconds since the epoch, taken at the last connect success and the last
     * connect failure.
     */
    public long mInOnlineTime, mInOfflineTime;

    /**
     * Kept so checkLogin can log in again with the last signature; it stays null until login has
     * been called once.
     */
    private String _userSign = null;

    private LVIMManager() {
    }

    public static LVIMManager getInstance() {
        if (mInstance == null) {
            synchronized (LVIMManager.class) {
                if (mInstance == null) {
                    mInstance = new LVIMManager();
                }
            }
        }
        return mInstance;
    }

    public boolean isInited() {
        return _isInited;
    }

    /**
     * Always returns true, whatever the SDK does, and marks the manager as not initialised.
     */
    public boolean unInit(){
        V2TIMManager.getInstance().unInitSDK();
        _isInited = false;
        return true;
    }

    /**
     * Stores the app id and the SDK's own result, so isInited reports whether the most recent init
     * succeeded.
     */
    public boolean init(Context context, int appId, boolean micLinkMode, String logModuleName) {
        V2TIMSDKConfig config = initTimConfig(micLinkMode, logModuleName);
        boolean inited = V2TIMManager.getInstance().initSDK(context, appId, config);
        Logger.d("IM SDK 初始化：%s, %s", inited, appId);
        _appId = appId;
        _isInited = inited;
        return inited;
    }

    /**
     * Must run before login, because login sends mIdentifier as the user id; it also starts
     * delivery of SDK messages to onRecvNewMessage.
     */
    public void initSender(String userId) {
        mIdentifier = userId;
        registMessageListener();
    }

    /**
     * 释放 IMSender
     */
    public void release() {
        // Stops message delivery and connection callbacks, then clears the identifier, so isLogin
        // returns false afterwards.
        removeMessageListener();
        releaseTIMUserConfig();
        mIdentifier = null;
    }

    private void releaseTIMUserConfig() {
        V2TIMManager.getInstance().removeIMSDKListener(_timsdkListener);
        _timsdkListener = null;
    }

    private void setTIMUserConfig() {
        // Drops any previous listener first, so repeated logins never leave two listeners
        // reporting the same events.
        releaseTIMUserConfig();
        _timsdkListener = new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                // 当前正在连接到服务器
                super.onConnecting();
            }

            //已经连接到服务器
            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                mInOnlineTime = System.currentTimeMillis() / 1000;
                LSLogUtils.dTim("IM onConnected");
                // Runs before the flag is reset, so each group conversation still receives true
                // after an outage and can fetch the messages it missed.
                getMessageOffline();
                LVIMManager.this.haveBeenOffline = false;
                if (timConnListener != null)
                    timConnListener.onConnected();
            }

            //未连接到服务器
            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                // 将离线标记设置为true，用于后续群消息的处理
                haveBeenOffline = true;
                mInOfflineTime = System.currentTimeMillis() / 1000;
                LSLogUtils.dTim("IM onDisconnected, code:%d, desc: %s", code, error);
                if (timConnListener != null)
                    timConnListener.onDisconnected(code, error);
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                LSLogUtils.dTim("onForceOffline, 用户被挤下线");
                if (mStatusListener != null)
                    mStatusListener.onForceOffline();
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                LSLogUtils.dTim("onUserSigExpired, 用户登录时长过期");
                if (mStatusListener != null)
                    mStatusListener.onUserSigExpired();

            }
        };
        V2TIMManager.getInstance().addIMSDKListener(_timsdkListener);
    }

    /**
     * Static and independent of login state; it only forwards the SDK result, so timCallBack must
     * not be null.
     */
    public static void joinGroup(String lectureId, String pwd, final IIMCallback timCallBack) {
        V2TIMManager.getInstance().joinGroup(lectureId, pwd, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                timCallBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                timCallBack.onSuccess();
            }
        });
    }

    /**
     * Only group conversations are asked for history; direct conversations are left as they are.
     */
    private void getMessageOffline() {
        for (Map.Entry<String, LSIMConversation> entry : mConversationMap.entrySet()) {
            LSIMConversation imConversation = entry.getValue();
            if (imConversation.isGroupMsg()) {
                imConversation.getHistoryMessage(haveBeenOffline);
            }
        }
    }

    /**
     * When already logged in as mIdentifier, it reports success at once without installing a new
     * connection listener; otherwise the new listener is installed before the SDK login starts.
     */
    public void login(String userSign, final V2TIMCallback callback) {
        if (!isLogin()) {
            setTIMUserConfig();
            Logger.d("mIdentifier:%s,getLoginUser:%s,getSdkConfig:%s,userSig:%s", mIdentifier, V2TIMManager.getInstance().getLoginUser(), _appId, userSign);
            _userSign = userSign;
            V2TIMManager.getInstance().login(mIdentifier, userSign, callback);
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Logs in again with the stored _userSign. A null callBack is tolerated only on the re-login
     * path; the already-logged-in branch calls it directly.
     */
    public void checkLogin(final V2TIMCallback callBack){
        if (!isLogin()) {
            login(_userSign, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    if( callBack != null )
                        callBack.onError(code, desc);
                }

                @Override
                public void onSuccess() {
                    if( callBack != null )
                        callBack.onSuccess();
                }
            });
        } else {
            callBack.onSuccess();
        }
    }

    public void registMessageListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    private void removeMessageListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
    }

    public void setTIMUserStatusListener(IIMUserStatusCallback startLoginActivityListener) {
        mStatusListener = startLoginActivityListener;
    }

    public void setTIMConnListener(IIMConnectCallback connListener) {
        timConnListener = connListener;
    }

    public void logout(final Callback callback) {
        // The listener and conversations are dropped before the SDK call, so messages stop
        // arriving even if logout later fails; release runs only on success.
        removeMessageListener();
        mConversationMap.clear();
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(true);
                release();
                LSLogUtils.dTim("%s%s", TAG, "IM logout");
            }
        });
    }

    /**
     * Stops routing and forgets every conversation, but the SDK session stays logged in.
     */
    public void quitAllConversations() {
        removeMessageListener();
        mConversationMap.clear();
    }

    /**
     * True only when the SDK's login user is non-empty and equal to mIdentifier; for example, SDK
     * user "a" with mIdentifier "b" gives false.
     */
    public boolean isLogin() {
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            return false;
        } else if (mIdentifier == null) {
            return false;
        }
        return V2TIMManager.getInstance().getLoginUser().equals(mIdentifier);
    }

    /**
     * Registers the conversation under lectureId so parseMessage can find it; calling this twice
     * with the same id keeps only the newer object.
     */
    public LSIMConversation createLectureConversation(boolean isGroup, String lectureId, String fileName) {
        LSIMConversation conversation = new LSIMConversation(V2TIMManager.getMessageManager(), lectureId, isGroup, fileName);
        mConversationMap.put(lectureId, conversation);
        return conversation;
    }

    /**
     * Class conversations are always group conversations and have no file name.
     */
    public LSIMConversation createClassConversation(String classId) {
        LSIMConversation conversation = new LSIMConversation(V2TIMManager.getMessageManager(), classId, true, null);
        mConversationMap.put(classId, conversation);
        return conversation;
    }

    public void closeConversation(String lectureId) {
        mConversationMap.remove(lectureId);
    }

    /**
     * @param timMessage 1、群消息
     *                   2、断线重连后的老消息
     *                   如果接收到群消息时，还没有此群的会话，直接放弃这些消息。
     */
    @Override
    public void onRecvNewMessage(V2TIMMessage timMessage) {
        LSTXV2IMMessage message = new LSTXV2IMMessage(timMessage);
        parseMessage(message);
    }

    /**
     * Drops the user's own messages, messages without a peer id, and messages for ids with no
     * conversation. While offline, group messages are queued in getRecMsgQueue; otherwise, and for
     * direct messages, they go straight to onNewMessages.
     */
    private void parseMessage(IIMMessage message) {
        if (!message.isSelf()) {
            if (message.getPear() != null) {
                String lectureId = message.getPear();
                LSIMConversation conversation = mConversationMap.get(lectureId);
                if (conversation != null) {
                    if (haveBeenOffline && conversation.isGroupMsg()) {
                        conversation.getRecMsgQueue().offer(message);
                        return;
                    } else {
                        conversation.onNewMessages(message);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Applies the same routing rules to each message in list order.
     */
    private void parseMessages(List<IIMMessage> timMessages) {
        for (IIMMessage timMessage : timMessages) {
            parseMessage(timMessage);
        }
    }

    /**
     * Sends SDK log output to LSTIMLoger under the given module name, with the log level fixed at
     * 3.
     */
    private V2TIMSDKConfig initTimConfig(boolean isDev, String name) {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        LSTIMLoger mIMLoger = new LSTIMLoger(name);   // 腾讯IMCloud里面的Log对接
        config.setLogListener(mIMLoger);
        config.setLogLevel(3);
        return config;
    }
}
