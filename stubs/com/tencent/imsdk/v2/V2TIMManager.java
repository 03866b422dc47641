// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here):
// the IM "server" is this process. initSDK needs an app id, login a user id and signature (the SDK
// listeners then hear the connection come up), joinGroup makes the user a member, and the message
// manager delivers what is sent to the listeners in this process. Callbacks come on the main
// thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();

    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private int sdkAppId;
    private V2TIMSDKConfig config;
    private volatile String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public String getVersion() {
        return "stand-in";
    }

    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) {
            return false;
        }
        this.sdkAppId = sdkAppID;
        this.config = config;
        log("initSDK " + sdkAppID);
        return true;
    }

    public synchronized void unInitSDK() {
        sdkAppId = 0;
        loginUser = null;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code;
        String desc;
        synchronized (this) {
            if (sdkAppId <= 0) {
                code = ERR_SDK_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "userID and userSig are required";
            } else {
                code = 0;
                desc = "";
                loginUser = userID;
            }
        }
        log("login " + userID + " -> " + code);
        handler.post(() -> {
            if (code == 0) {
                for (V2TIMSDKListener l : sdkListeners) {
                    l.onConnecting();
                    l.onConnectSuccess();
                }
                callback.onSuccess();
            } else {
                callback.onError(code, desc);
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        handler.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code;
        String desc;
        synchronized (this) {
            if (loginUser == null) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (TextUtils.isEmpty(groupID)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "groupID is empty";
            } else {
                code = 0;
                desc = "";
                groupMembers.computeIfAbsent(groupID, k -> new HashSet<>()).add(loginUser);
            }
        }
        handler.post(() -> {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, desc);
            }
        });
    }

    synchronized boolean isMember(String groupID, String userID) {
        Set<String> members = groupMembers.get(groupID);
        return members != null && members.contains(userID);
    }

    void log(String line) {
        V2TIMSDKConfig c = config;
        if (c != null && c.getLogListener() != null) {
            c.getLogListener().onLog(4, line);
        }
    }
}
