/*
 * Extends SUser with live-classroom state: online and speaking flags, a flower count kept as a
 * string, a hand gesture string, whiteboard permissions and a mute flag.
 * transformToLightOnlineUser turns any SUser into this type.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.io.Serializable;

/**
 * 在线直播课课程参与
 */

public class SLiveOnlineUser extends SUser implements Serializable {

    public boolean online;

    public boolean hasSpeak;

    public String lectureFlower = "0";      //上课鲜花

    public String handType = "down_hand";//手势：默认放下

    //白板画笔权限
    public boolean drawEnable;

    public boolean drawAuthorized;//白板画笔授权

    public boolean isMute;      //静音    true:静音


    @Override
    public String toString() {
        // Shows only txImUserId and nickname, in the form "[id, nick]".
        return "[" + txImUserId + ", " + nickname + "]";
    }

    public static SLiveOnlineUser transformToLightOnlineUser(SUser user) {
        SLiveOnlineUser liveOnlineUser = new SLiveOnlineUser();
        // An existing SLiveOnlineUser is returned as the same instance, not a copy, so its current
        // flags are kept; the object built above is discarded.
        if (user instanceof SLiveOnlineUser) {
            return ((SLiveOnlineUser) user);
        } else {
            // Other SUser objects are copied field by field. Only the identity fields listed here
            // are taken, hasSpeak starts true and the other flags keep their defaults; user must
            // be non-null.
            liveOnlineUser.userId = user.userId;
            liveOnlineUser.nickname = user.nickname;
            liveOnlineUser.photourl = user.photourl;
            liveOnlineUser.hasSpeak = true;
            liveOnlineUser.handType = "down_hand";//设置手势默认值为放下
            liveOnlineUser.txImUserId = user.txImUserId;
            return liveOnlineUser;
        }
    }
}
