package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

/**
 * A user bound to a shared content.
 */
public class ContentBindUser implements Serializable {
    public String userId;
    public String username;
    public String nickname;
    public String photourl;

    public SUser toSUser() {
        SUser user = new SUser();
        user.userId = userId;
        user.username = username;
        user.nickname = nickname;
        user.photourl = photourl;
        return user;
    }
}
