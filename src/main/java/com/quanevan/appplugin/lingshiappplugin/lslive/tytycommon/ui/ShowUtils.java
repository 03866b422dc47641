/*
 * Turns user records and plain strings into display text for the UI. getShowName picks a name
 * through a fallback chain that depends on Global.user.amIMember() and on the viewed user's role.
 * The last step of that chain is getShowUserName, which prefers the mobile number when the
 * username contains it. The WithDefault helpers swap a null or empty result for a caller-given
 * default, and the 1 variants use DEFAULT_PLACE_HOLDER_1 as that default.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class ShowUtils {
    /**
     * Default used by the 1 variants; it is a non-final static, so reassigning it changes every
     * later result of those methods.
     */
    public static String DEFAULT_PLACE_HOLDER_1 = "-";

    /**
     * True only for the five listed roles; a null or any other role counts as non-teacher, which
     * in getShowName sends the user into the branch that reads nicknameNote first.
     */
    private static boolean isTeacher(eGroupRole role) {
        return role == eGroupRole.groupTeacher || role == eGroupRole.groupAdmin || role == eGroupRole.groupHeadTeacher
                || role == eGroupRole.groupEducator || role == eGroupRole.saler;
    }

    /**
     * 显示用户昵称
     * 老师看学生取昵称备注 > 昵称 > userName,
     * 其他情况取注册用户昵称 > userName,
     * userName中含有手机号的，显示手机号
     */
    public static void showName(TextView name, SUser user) {
        // Writes whatever getShowName returns, so a null user sets the view's text to an empty
        // string.
        name.setText(getShowName(user));
    }

    /**
     * Never returns null, because each branch ends in a non-empty field or "". Example: with
     * nicknameNote "A" and nickname "B", a viewer for whom amIMember() is false gets "A" for a
     * non-teacher user, while a member viewer, or any viewer of a teacher-role user, gets "B".
     */
    public static String getShowName(SUser user) {
        if (user == null) {
            return "";
        }
        if(Global.user.amIMember()) {
            if (!TextUtils.isEmpty(user.nickname)) {
                return user.nickname;
            } else if (!TextUtils.isEmpty(ShowUtils.getShowUserName(user))) {
                return ShowUtils.getShowUserName(user);
            } else {
                return "";
            }
        } else {
            if (!isTeacher(user.role)) {
                if (!TextUtils.isEmpty(user.nicknameNote)) {
                    return user.nicknameNote;
                } else if (!TextUtils.isEmpty(user.nickname)) {
                    return user.nickname;
                } else if (!TextUtils.isEmpty(ShowUtils.getShowUserName(user))) {
                    return ShowUtils.getShowUserName(user);
                } else {
                    return "";
                }
            } else {
                if (!TextUtils.isEmpty(user.nickname)) {
                    return user.nickname;
                } else if (!TextUtils.isEmpty(ShowUtils.getShowUserName(user))) {
                    return ShowUtils.getShowUserName(user);
                } else {
                    return "";
                }
            }
        }
    }


    /**
     * 获取显示用户名
     * userName中含有手机号的，显示手机号
     */
    public static String getShowUserName(SUser user) {
        if (user == null) {
            return "";
        }
        // Both fields must be non-empty before contains is tried. Example: username "abc123" with
        // mobile "123" gives "123"; otherwise the raw username is returned, which may itself be
        // null or empty.
        if (!TextUtils.isEmpty(user.username) && !TextUtils.isEmpty(user.mobile) && user.username.contains(user.mobile)) {
            return user.mobile;
        } else {
            return user.username;
        }
    }

    /**
     * The default replaces both null and empty names, which includes the case of a null user.
     */
    public static String getShowUserNameWithDefault(SUser user, String def) {
        String userName = getShowUserName(user);
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        } else {
            return def;
        }
    }

    public static String getShowUserNameWithDefault1(SUser user) {
        return getShowUserNameWithDefault(user, DEFAULT_PLACE_HOLDER_1);
    }

    /**
     * Same null-or-empty test applied to any string; e.g. getStringWithDefault1(null) and
     * getStringWithDefault1("") both return DEFAULT_PLACE_HOLDER_1.
     */
    public static String getStringWithDefault(String string, String def) {
        if (!TextUtils.isEmpty(string)) {
            return string;
        } else {
            return def;
        }
    }

    public static String getStringWithDefault1(String string) {
        return getStringWithDefault(string, DEFAULT_PLACE_HOLDER_1);
    }
}
