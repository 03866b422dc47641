package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.cache.service;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallP1Listener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Users fetched from the server, kept so a live room does not ask again for the same IM user.
 * Live users are kept per lecture under their IM (TX) user id; other users under their user id.
 * Listeners are called with null when the user can't be had.
 */
public class SUserCache {
    private final Map<String, Map<String, SLiveOnlineUser>> mLectureUsers = new HashMap<>();
    private final Map<String, SUser> mUsers = new HashMap<>();

    public void getUserByTXID(final String lectureId, final String txUserId, final iAsyncCallP1Listener<SLiveOnlineUser> listener) {
        SLiveOnlineUser cached = getCachedLiveUser(lectureId, txUserId);
        if (cached != null) {
            listener.onFinish(cached);
            return;
        }
        DCPService.userService.getUserInfoByTxImId(txUserId, (response, error) -> {
            if (error != null || response == null || !response.isSucess() || response.user == null) {
                listener.onFinish(null);
                return;
            }
            SLiveOnlineUser user = SLiveOnlineUser.transformToLightOnlineUser(response.user);
            synchronized (mLectureUsers) {
                Map<String, SLiveOnlineUser> users = mLectureUsers.get(lectureId);
                if (users == null) {
                    users = new HashMap<>();
                    mLectureUsers.put(lectureId, users);
                }
                users.put(txUserId, user);
            }
            listener.onFinish(user);
        });
    }

    private SLiveOnlineUser getCachedLiveUser(String lectureId, String txUserId) {
        synchronized (mLectureUsers) {
            Map<String, SLiveOnlineUser> users = mLectureUsers.get(lectureId);
            return users == null ? null : users.get(txUserId);
        }
    }

    /**
     * useCache false always asks the server; the answer replaces the cached user.
     */
    public void getUserByUserID(final String userId, boolean useCache, final iAsyncCallP1Listener<SUser> listener) {
        if (useCache) {
            SUser cached;
            synchronized (mUsers) {
                cached = mUsers.get(userId);
            }
            if (cached != null) {
                listener.onFinish(cached);
                return;
            }
        }
        DCPService.userService.getUserProfile(userId, (response, error) -> {
            if (error != null || response == null || !response.isSucess() || response.user == null) {
                listener.onFinish(null);
                return;
            }
            synchronized (mUsers) {
                mUsers.put(userId, response.user);
            }
            listener.onFinish(response.user);
        });
    }

    public void removeUserByTXID(String lectureId, String txUserId) {
        synchronized (mLectureUsers) {
            Map<String, SLiveOnlineUser> users = mLectureUsers.get(lectureId);
            if (users != null) {
                users.remove(txUserId);
            }
        }
    }

    public void removeUsersByLectureID(String lectureId) {
        synchronized (mLectureUsers) {
            mLectureUsers.remove(lectureId);
        }
    }

    public void userLogout() {
        synchronized (mLectureUsers) {
            mLectureUsers.clear();
        }
        synchronized (mUsers) {
            mUsers.clear();
        }
    }
}
