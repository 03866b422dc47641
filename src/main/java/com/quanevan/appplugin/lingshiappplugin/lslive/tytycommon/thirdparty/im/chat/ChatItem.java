package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.thirdparty.im.chat;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eCmdType;

import java.util.AbstractMap;
import java.util.Map;

/**
 * One line of the live room chat: a command (text, flowers, ...) from sender to an optional
 * receiver. Sender and receiver pair an IM user id with the user, once loadInfo has fetched it.
 */
public class ChatItem {
    public eCmdType cmdType;
    public String message;
    public Map.Entry<String, SLiveOnlineUser> sender;
    public Map.Entry<String, SLiveOnlineUser> receiver;
    public int time;

    public ChatItem(eCmdType cmdType, String message, String senderId, String receiverId, int time) {
        this.cmdType = cmdType;
        this.message = message;
        this.sender = new AbstractMap.SimpleEntry<>(senderId, null);
        this.receiver = new AbstractMap.SimpleEntry<>(receiverId, null);
        this.time = time;
    }

    /**
     * Fetches the sender's and then the receiver's user (through the room's user cache), then
     * reports whether the item has a sender to show.
     */
    public void loadInfo(final String lectureId, final iAsyncCallListener listener) {
        loadUser(lectureId, sender, () -> loadUser(lectureId, receiver, () -> listener.onFinish(sender.getKey() != null)));
    }

    private static void loadUser(String lectureId, final Map.Entry<String, SLiveOnlineUser> entry, final Runnable next) {
        if (entry.getKey() == null) {
            next.run();
            return;
        }
        Global.var.userCache.getUserByTXID(lectureId, entry.getKey(), user -> {
            entry.setValue(user);
            next.run();
        });
    }
}
