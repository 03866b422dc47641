/*
 * Keeps the list of saved login accounts as JSON under the key "userList" in the config store
 * named by Name(). The constructor loads that list with Gson and drops invalid entries. Each
 * mutating method (add, delete, update, clearAll) changes the in-memory list and then rewrites the
 * whole list through saveList. Lookups match an entry by passing a name string to UserBean.equals.
 * getCurrentUser adds the logged-in profile to the front of the list when it is missing, but does
 * not save it.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigUtil;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.UserBean;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MyProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountManager extends ConfigBase {

    private final String USER_LIST_KEY = "userList";
    private List<UserBean> userList;
    private String Tag = getClass().getSimpleName();
    /**
     * Set to true when loadList drops at least one invalid entry. Dropped entries stay in storage
     * until the next saveList rewrites the list.
     */
    private boolean isRemove = false;

    @Override
    protected String Name() {
        // Used as the store name for both reading and writing. Changing the string makes loadList
        // read a different store, so lists saved under the old name would no longer be found.
        return "com.quanevan.tyty.common.app.AccountManager";
    }

    public AccountManager(Context context) {
        super(context);
        // Running loadList here ensures userList is non-null once construction finishes, even when
        // nothing was stored.
        loadList();
    }

    /**
     * 从配置加载列表，并过滤无效的用户
     */
    private void loadList() {
        String userListJson = ConfigUtil.getStringValueByKey(mContext, Name(), USER_LIST_KEY);
        // Gson returns null when nothing was stored, and the check below turns that into an empty
        // list.
        userList = new Gson().fromJson(userListJson, new TypeToken<List<UserBean>>() {
        }.getType());
        if (userList == null) {
            userList = new ArrayList<>();
        } else {
            // 移除无效的用户
            Iterator iter = userList.iterator();
            // Removing through the iterator lets invalid entries be dropped during the loop
            // without a ConcurrentModificationException.
            while(iter.hasNext()) {
                UserBean userBean = (UserBean) iter.next();
                if (userBean.isInvalid()) {
                    isRemove = true;
                    iter.remove();
                }
            }
        }
        LSLogUtils.d(userList);
    }

    /**
     * 获取当前登陆用户
     */
    public UserBean getCurrentUser() {
        // Returns null when no user is logged in or the user has no profile.
        if (Global.user != null && Global.user.profile != null) {
            UserBean currentUser = getUser(Global.user.profile);
            if (currentUser == null) {
                // 列表中没有时自动添加当前用户
                currentUser = new UserBean();
                currentUser.name = Global.user.profile.username;
                currentUser.photoUrl = Global.user.profile.photourl;
                currentUser.showName = TextUtils.isEmpty(Global.user.profile.nickname) ? Global.user.profile.username : Global.user.profile.nickname;
                currentUser.role = Global.user.profile.role;
                currentUser.adminRole = Global.user.profile.adminRole;
                // The new entry is only placed at index 0 in memory. It is written to storage only
                // when a later add, delete, update or clear calls saveList.
                userList.add(0, currentUser);
            }
            return currentUser;
        } else {
            return null;
        }
    }

    /**
     * 保存列表
     */
    private void saveList() {
        // Overwrites the stored JSON with the full current list, so storage always mirrors memory
        // right after a mutating call.
        ConfigUtil.savePreferences(mContext, Name(), USER_LIST_KEY, new Gson().toJson(userList));
    }

    /**
     * 添加用户，并保存
     */
    public boolean addUser(String user, String password, String photoUrl, String showName, eGroupRole role, int adminRole) {
        return addUserToFirst(new UserBean(user, password, photoUrl, showName, role, adminRole));
    }

    /**
     * 添加用户，并保存
     */
    public boolean addUser(AuthResponse authResponse, String user, String password, String photoUrl, String showName, eGroupRole role, int adminRole) {
        return addUserToFirst(new UserBean(authResponse, user, password, photoUrl, showName, role, adminRole));
    }

    /**
     * 增加用户到集合首位
     *
     * @param newUser 要添加的用户
     */
    private boolean addUserToFirst(UserBean newUser) {
        UserBean user = getUser(newUser.name);
        // A same-name entry is removed before the insert, so each name appears once and the newest
        // add is first. For example, [a, b] plus b becomes [a] and then [b, a]. Because delUser
        // also saves, this path writes storage twice.
        if (user != null && newUser.equals(user.name)) {
            // 先移除已存在的用户,再添加到列表首位
            delUser(newUser.name);
        }
        userList.add(0, newUser);
        saveList();
        // Always returns true; nothing in this path reports failure.
        return true;
    }

    /**
     * 删除用户
     */
    public boolean delUser(String userName) {
        if (userList != null) {
            UserBean user = getUser(userName);
            boolean isDel = userList.remove(user);
            // Saves only when an entry was actually removed, so a name that is not found causes no
            // write.
            if (isDel) {
                saveList();
            }
            return isDel;
        }
        return false;
    }

    /**
     * 获取用户
     */
    public UserBean getUser(MyProfile profile) {
        // Falls back to the mobile number so that an account saved under a phone number is still
        // found for this profile.
        UserBean user = getUser(profile.username);
        if (user == null) {
            user = getUser(profile.mobile);
        }
        LSLogUtils.d(Tag,"账号管理：用户不存在");
        return user;
    }

    /**
     * 获取用户
     */
    public UserBean getUser(String userName) {
        if (userList != null) {
            for (UserBean userBean : userList) {
                // Returns the first matching entry; any later entry with the same name is never
                // reached.
                if (userBean.equals(userName)) {
                    return userBean;
                }
            }
        }
        LSLogUtils.d(Tag,"账号管理：用户不存在");
        return null;
    }

    /**
     * 更新用户信息
     */
    public void updateUser(MyProfile profile, String password, String photoUrl) {
        UserBean user = getUser(profile);
        if (user != null) {
            // An empty or null password or photo URL leaves the stored value unchanged. If no
            // entry matches the profile, nothing is saved.
            if (!TextUtils.isEmpty(password)) {
                user.password = password;
            }
            if (!TextUtils.isEmpty(photoUrl)) {
                user.photoUrl = photoUrl;
            }
            saveList();
        }
    }

    /**
     * 清空所有用户
     */
    public void clearAll(){
        if (userList != null ){
            userList.clear();
            // Writes an empty JSON array, so the next loadList starts with an empty list.
            saveList();
        }
    }

    final public static String PHONE_LOGIN_SAVE_NAME = "data";
    final public static String PHONE_LOGIN_SAVE_KEY = "phone";

    public List<UserBean> getUserList() {
        // Returns the live list rather than a copy. Caller changes affect this manager but reach
        // storage only when a later mutating call saves.
        return userList;
    }
}
