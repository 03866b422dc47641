/*
 * Keeps the current live users in order, keyed by txImUserId, in three parallel structures: a key
 * list, a value list in the same order, and a map from key to user. Adding a user whose key is
 * already present first removes the old entry, so each key appears once and moves to the end where
 * it is inserted. getSize reads the map, while isEmpty and the index lookups read the key list.
 * swap exchanges all three structures with another instance.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.ui.o2m;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SLiveOnlineUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.ShowUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 当前直播中的用户列表结构（双映射）
 */

public class LiveUsers {
    /**
     * These three must stay aligned: mKeys and mValues in the same order, and mMaps holding the
     * same users.
     */
    private LinkedList<String> mKeys;
    private LinkedList<SLiveOnlineUser> mValues;
    private Map<String, SLiveOnlineUser> mMaps;

    public LiveUsers() {
        mKeys = new LinkedList<>();
        mValues = new LinkedList<>();
        mMaps = new HashMap<>();

    }


    /**
     * Exchanges the references only, so it takes constant time and both instances stay internally
     * consistent.
     */
    public void swap(LiveUsers users) {
        LinkedList<String> mKeysTemp = mKeys;
        mKeys = users.mKeys;
        users.mKeys = mKeysTemp;

        LinkedList<SLiveOnlineUser> mValuesTemp = mValues;
        mValues = users.mValues;
        users.mValues = mValuesTemp;
        Map<String, SLiveOnlineUser> mMapsTemp = mMaps;
        mMaps = users.mMaps;
        users.mMaps = mMapsTemp;
    }


    /**
     * An existing key is taken out of both lists first. put then replaces its map entry with the
     * new object, and the user ends up last.
     */
    public void addLast(SLiveOnlineUser user) {
        String key = user.txImUserId;

        if (mMaps.get(key) != null) { // 已经存在，删除
            removeFromKeyAndValue(key);

        }

        mKeys.addLast(key);
        mValues.addLast(user);
        mMaps.put(key, user);
    }

    /**
     * 添加到第一个位置
     *
     * @param user
     */
    public void addFirst(SLiveOnlineUser user) {
        // Same removal of duplicates as addLast, but inserts at the front.
        String key = user.txImUserId;

        if (mMaps.get(key) != null) { // 已经存在，删除
            removeFromKeyAndValue(key);

        }

        mKeys.addFirst(user.txImUserId);
        mValues.addFirst(user);
        mMaps.put(user.txImUserId, user);
    }

    /**
     * On an empty instance, both pollFirst calls return null and the HashMap lookup of null gives
     * null, so this returns null. If the two lists have drifted apart, it throws only when
     * Global.var.isApkDebuggable is set.
     */
    public SLiveOnlineUser pollFirst() {
        String poll = mKeys.pollFirst();
        SLiveOnlineUser poll1 = mMaps.get(poll);
        mMaps.remove(poll);
        SLiveOnlineUser poll2 = mValues.pollFirst();
        if (poll2 != poll1) {
            if (Global.var.isApkDebuggable) {
                throw new IllegalStateException("状态不对");
            }
        }
        return poll1;
    }


    /**
     * Looks up a user by id, not by position.
     */
    public SLiveOnlineUser getKey(String key) {
        return mMaps.get(key);
    }

    /**
     * The lists are cleaned before the map entry is removed, because removeFromKeyAndValue finds
     * the value through mMaps.
     */
    public void remove(String key) {
        if (mMaps.get(key) != null) {
            removeFromKeyAndValue(key);
        }
        mMaps.remove(key);
    }

    /**
     * Needs the map entry to still be there. If the key and the value did not both get removed
     * (for example, list equality did not match the mapped object), it falls back to removing the
     * first value whose txImUserId matches, then returns at once.
     */
    private void removeFromKeyAndValue(String key) {

        boolean keyRemoved = mKeys.remove(key); // 删除key
        boolean valueRemoved = mValues.remove(mMaps.get(key));
        if (keyRemoved != valueRemoved) {
            // 按用户 id 查找并删除对应的值
            for (SLiveOnlineUser user : mValues) {
                if (user.txImUserId.equals(mMaps.get(key).txImUserId)) {
                    mValues.remove(user);
                    return;
                }
            }
        }

    }


    /**
     * Returns the internal list itself, so changes made through it skip mKeys and mMaps.
     */
    public List<SLiveOnlineUser> getOnlineUsers() {
        return mValues;
    }

    public List<String> getKeys() {
        return mKeys;
    }

    public boolean hasUser(String key) {
        return mMaps.get(key) != null;
    }

    public int getSize() {
        return mMaps.size();
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    /**
     * An index at or past the size returns null; a negative index makes LinkedList.get throw
     * IndexOutOfBoundsException.
     */
    public SLiveOnlineUser get(int index) {
        if (index >= mKeys.size()) {
            return null;
        }
        return mMaps.get(mKeys.get(index));
    }

    /**
     * On an empty instance, LinkedList.getLast and getFirst throw NoSuchElementException.
     */
    public SLiveOnlineUser getLast() {
        return mMaps.get(mKeys.getLast());
    }

    public SLiveOnlineUser getFirst() {
        return mMaps.get(mKeys.getFirst());
    }

    public void clear() {
        mMaps.clear();
        mKeys.clear();
        mValues.clear();
    }


    /**
     * Builds the instance through addLast, so repeated ids in the input collapse to the object and
     * position of their last occurrence.
     */
    public static LiveUsers transform(List<SLiveOnlineUser> list) {
        LiveUsers users = new LiveUsers();
        for (SLiveOnlineUser user : list) {
            users.addLast(user);
        }
        return users;
    }


    @Override
    public String toString() {
        // Each entry prints as "<id,name>" on its own line; the name is left out when the key has
        // no user in the map.
        StringBuilder stringBuilder = new StringBuilder("[");
        for (String key : mKeys) {
            stringBuilder.append("<");
            stringBuilder.append(key);
            if (mMaps.get(key) != null) {
                stringBuilder.append(",");
                stringBuilder.append(ShowUtils.getShowName(mMaps.get(key)));
            }
            stringBuilder.append(">");
            stringBuilder.append("\n");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();

    }
}
