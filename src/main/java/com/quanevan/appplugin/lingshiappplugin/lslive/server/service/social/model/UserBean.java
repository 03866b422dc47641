/*
 * Stored login identity for one user: name, password, display name, photo, role and, for
 * password-free sign-in, the AuthResponse received. Helpers compare a given name with this
 * account, detect the placeholder empty user, and decide whether the stored fields are enough to
 * log in again.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eLoginType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

public class UserBean {
    /**
     * Sentinel name marking a placeholder user; isEmpty compares name against it.
     */
    private final String EMPTY_USER_NAME = "_null_Date_";

    public String name; // 用户名
    public String password; // 密码
    public String photoUrl;//图像url
    public String showName;//显示的名称
    public eLoginType loginType = eLoginType.account;
    public eGroupRole role;//角色
    public int adminRole;//对应后台角色
    public AuthResponse response;//免密码登录的结果

    /**
     * Overload taking a String, not an override of Object.equals. It delegates to the
     * case-insensitive isCurrentAccount.
     */
    public boolean equals(String userName) {
        return isCurrentAccount(userName);
    }

    public boolean isEmpty() {
        return TextUtils.equals(name, EMPTY_USER_NAME);
    }

    /**
     * Logs both names, then matches them ignoring case, so "Tom" matches "tom". A null argument
     * returns false, and so does a null stored name.
     */
    public boolean isCurrentAccount(String name) {
        LSLogUtils.d("name " + this.name + "   currentName " + name);
        if (name == null) return false;
        return name.equalsIgnoreCase(this.name);
    }

    /**
     * app已经做了一次免密码登录
     */
    public boolean isNoPassWordLogin() {
        return response != null;
    }


    /**
     * A stored user needs both name and showName. The password is also required, but only when no
     * password-free AuthResponse is held.
     */
    public boolean isInvalid() {
        if (isNoPassWordLogin()) {
            return TextUtils.isEmpty(name) || TextUtils.isEmpty(showName);
        } else {
            return TextUtils.isEmpty(name) || TextUtils.isEmpty(showName) || TextUtils.isEmpty(password);
        }
    }


    public UserBean() {
    }

    public UserBean(String name, String password, String photoUrl, String showName, eGroupRole role, int adminRole) {
        this.name = name;
        this.password = password;
        this.photoUrl = photoUrl;
        this.showName = showName;
        this.role = role;
        this.adminRole = adminRole;
    }

    public UserBean(AuthResponse response, String name, String password, String photoUrl, String showName, eGroupRole role, int adminRole) {
        this.response = response;
        this.name = name;
        this.password = password;
        this.photoUrl = photoUrl;
        this.showName = showName;
        this.role = role;
        this.adminRole = adminRole;
    }
}
