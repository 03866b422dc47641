package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

import android.content.Context;
import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.config.ConfigBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.CheckActiveCourseResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.MyProfileResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eRegisterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eTokenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.userpermission.RoleFunctionPermission;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.userpermission.iUserFunctionPermission;
import com.quanevan.appplugin.lingshiappplugin.syncUserData.Profile4Flutter;

/**
 * The logged-in user's own profile, stored in the app's preferences so a session survives a
 * restart. It is filled from the login answer and from the profile the server returns.
 */
public class MyProfile extends ConfigBase {
    public String token = "";
    public String deviceGuid = "";
    public eRegisterType registerType;
    public eTokenType tokenType;

    public String userId = "";
    public String username = "";
    public String nickname = "";
    public String photourl = "";
    public String gender = "";
    public String birthday = "";
    public String grade = "";
    public String school = "";
    public String homeAddress = "";
    public String hxUsername = "";
    public String email = "";
    public String mobile = "";
    public boolean hasQQ;
    public boolean hasWeixin;
    public boolean hasPassword;
    public boolean isvalidate;
    public String instId = "";
    public eGroupRole role = eGroupRole.groupMember;
    public int adminRole;
    public String endDate;
    public String trialStart;
    public String trialEnd;
    public String activeDate;
    public String wxUsername;
    public String wxTip;
    public String wxTdc;
    public String wxTdcGroup;
    public String receiveAddress;
    public String receiveMobile;
    public String receiveName;
    public String province;
    public String city;
    public String district;
    public String txRealTimeUserId;
    public String realTimeUsersig;
    public String sigDate;
    public String txImUserId;
    public String usersig;
    public String wyAccid;
    public String promptMessage;
    public boolean isExampleAccount;
    public boolean hasActiveCourse;

    /**
     * True once a profile has been taken from the server for this user.
     */
    public boolean isUserAvailable;

    public transient iUserFunctionPermission userFunctionPermission;

    public MyProfile(Context context) {
        super(context);
        initUserPermissionConfig();
    }

    @Override
    protected String Name() {
        return "com.quanevan.tyty.common.model.user.MyProfile";
    }

    @Override
    public void load() {
        super.load();
        initUserPermissionConfig();
    }

    /**
     * Rebuilds the function permissions from the current role.
     */
    public void initUserPermissionConfig() {
        userFunctionPermission = new RoleFunctionPermission(role);
    }

    public void fromAuthResponse(AuthResponse authResponse) {
        token = authResponse.token;
        fromSUser(authResponse.user);
    }

    public void fromAuthResponse(String token, eRegisterType registerType, eTokenType tokenType) {
        this.token = token;
        this.registerType = registerType;
        this.tokenType = tokenType;
    }

    public void fromMyProfileResponse(MyProfileResponse response) {
        fromSUser(response.userProfile);
        isUserAvailable = true;
    }

    /**
     * Only the Tencent IM identity and its signature are taken.
     */
    public void updateTxFromMyProfileResponse(MyProfileResponse response) {
        txImUserId = response.userProfile.txImUserId;
        usersig = response.userProfile.usersig;
    }

    public void updateActiveCourseInfo(CheckActiveCourseResponse response) {
        hasActiveCourse = response.hasActiveCourse;
    }

    private void fromSUser(SUser user) {
        if (user == null) {
            return;
        }
        userId = user.userId;
        username = user.username;
        nickname = user.nickname;
        photourl = user.photourl;
        gender = user.gender;
        birthday = user.birthday;
        grade = user.grade;
        school = user.school;
        homeAddress = user.homeAddress;
        hxUsername = user.hxUsername;
        email = user.email;
        mobile = user.mobile;
        isvalidate = user.isvalidate;
        instId = user.instId;
        if (user.role != null) {
            role = user.role;
        }
        adminRole = user.adminRole;
        endDate = user.endDate;
        trialStart = user.trialStart;
        trialEnd = user.trialEnd;
        activeDate = user.activeDate;
        wxUsername = user.wxUsername;
        wxTip = user.wxTip;
        wxTdc = user.wxTdc;
        wxTdcGroup = user.wxTdcGroup;
        receiveAddress = user.receiveAddress;
        receiveMobile = user.receiveMobile;
        receiveName = user.receiveName;
        province = user.province;
        city = user.city;
        district = user.district;
        txRealTimeUserId = user.txRealTimeUserId;
        realTimeUsersig = user.realTimeUsersig;
        sigDate = user.sigDate;
        txImUserId = user.txImUserId;
        usersig = user.usersig;
        wyAccid = user.wyAccid;
        promptMessage = user.promptMessage;
        isExampleAccount = user.isExampleAccount;
        initUserPermissionConfig();
    }

    public SUser toSUser() {
        SUser user = new SUser();
        user.userId = userId;
        user.username = username;
        user.nickname = nickname;
        user.photourl = photourl;
        user.gender = gender;
        user.mobile = mobile;
        user.email = email;
        user.instId = instId;
        user.role = role;
        user.adminRole = adminRole;
        user.txImUserId = txImUserId;
        user.isExampleAccount = isExampleAccount;
        return user;
    }

    public Profile4Flutter toFlutterProfile() {
        Profile4Flutter profile = new Profile4Flutter();
        profile.fromMyProfile(this);
        profile.adminRole = adminRole;
        profile.isExampleAccount = isExampleAccount;
        profile.hasActiveCourse = hasActiveCourse;
        profile.usersig = usersig;
        return profile;
    }

    public boolean hasHxUserName() {
        return !TextUtils.isEmpty(hxUsername);
    }

    /**
     * Nickname, else username.
     */
    public String getShowName() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    @Override
    public void clear() {
        token = "";
        userId = "";
        username = "";
        nickname = "";
        photourl = "";
        instId = "";
        role = eGroupRole.groupMember;
        adminRole = 0;
        txImUserId = null;
        usersig = null;
        hxUsername = "";
        mobile = "";
        isUserAvailable = false;
        hasActiveCourse = false;
        initUserPermissionConfig();
        super.clear();
    }
}
