// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, whose cloud service can't be reached here):
// sendMessage needs a logged-in user, and for a group, that the user joined it; the message gets
// its id, sender and time, is kept as history (unless online-only) and reaches every message
// listener in this process. History is answered from what was kept, newest first. What another
// device sends reaches this process through receive (the host's part plays that device), and what
// this process sent can be read back with takeSent, so the host can show it.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {

    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMMessage> history = new ArrayList<>();
    private final List<V2TIMMessage> sent = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, data);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, null);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, null);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, data);
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, null);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String snapshotPath, int duration, String type) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, null);
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String sender = manager.getLoginUser();
        int code = 0;
        String desc = "";
        if (sender == null) {
            code = V2TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (message == null || TextUtils.isEmpty(receiver) == TextUtils.isEmpty(groupID)) {
            code = V2TIMManager.ERR_INVALID_PARAMETERS;
            desc = "give a message and exactly one of receiver and groupID";
        } else if (!TextUtils.isEmpty(groupID) && !manager.isMember(groupID, sender)) {
            code = V2TIMManager.ERR_NOT_GROUP_MEMBER;
            desc = sender + " is not a member of group " + groupID;
        }
        if (code != 0) {
            int c = code;
            String d = desc;
            manager.handler.post(() -> {
                if (callback != null) {
                    callback.onError(c, d);
                }
            });
            return null;
        }
        message.msgID = UUID.randomUUID().toString();
        message.sender = sender;
        message.userID = TextUtils.isEmpty(groupID) ? receiver : null;
        message.groupID = TextUtils.isEmpty(groupID) ? null : groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.priority = priority;
        synchronized (history) {
            sent.add(message);
            if (!onlineUserOnly) {
                history.add(message);
            }
        }
        manager.handler.post(() -> {
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(message);
            }
            deliver(message);
        });
        return message.msgID;
    }

    private void deliver(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            l.onRecvNewMessage(message);
        }
    }

    /**
     * A custom message that another device sent, as the IM server hands it on: from sender to the
     * group (groupID) or, with groupID null, to the logged-in user. It is handed on online (not
     * kept as history) and reaches the listeners; for a one-to-one message its userID is the
     * sender, the peer as the receiver sees it. Returns why it can't reach this user, or null once
     * delivered.
     */
    public String receive(String sender, String groupID, String receiver, byte[] data) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user == null) {
            return "no user is logged in";
        } else if (groupID != null && !manager.isMember(groupID, user)) {
            return user + " is not a member of group " + groupID;
        } else if (groupID == null && !user.equals(receiver)) {
            return "the logged-in user is " + user + ", not " + receiver;
        }
        V2TIMMessage message = createCustomMessage(data);
        message.msgID = UUID.randomUUID().toString();
        message.sender = sender;
        message.userID = groupID == null ? sender : null;
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.priority = V2TIMMessage.V2TIM_PRIORITY_NORMAL;
        manager.handler.post(() -> deliver(message));
        return null;
    }

    /** The messages this process sent since the last call, oldest first. */
    public List<V2TIMMessage> takeSent() {
        synchronized (history) {
            List<V2TIMMessage> out = new ArrayList<>(sent);
            sent.clear();
            return out;
        }
    }

    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (history) {
            boolean beforeLast = option.lastMsg == null;
            for (int i = history.size() - 1; i >= 0 && page.size() < option.count; i--) {
                V2TIMMessage m = history.get(i);
                if (!beforeLast) {
                    beforeLast = m == option.lastMsg || (m.msgID != null && m.msgID.equals(option.lastMsg.msgID));
                    continue;
                }
                boolean matches = option.groupID != null ? option.groupID.equals(m.groupID)
                        : option.userID != null && m.groupID == null
                        && (option.userID.equals(m.userID) || option.userID.equals(m.sender));
                if (matches) {
                    page.add(m);
                }
            }
        }
        V2TIMManager.getInstance().handler.post(() -> callback.onSuccess(page));
    }
}
