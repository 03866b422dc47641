/*
 * Flattened copy of the signed-in user's profile for Flutter. fromMyProfile copies a fixed subset
 * of MyProfile fields straight across. The rest keep their declared defaults: dress, institution,
 * location, the campus fields, userAchievement, userFunctionPermission and the flags after
 * promptMessage. Several object fields share names with SyncDataManager's skip list
 * (userAchievement, location, institution, dress, userFunctionPermission), so its Gson leaves them
 * out of the JSON whenever they are set.
 */
package com.quanevan.appplugin.lingshiappplugin.syncUserData;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.mall.model.Dress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.GetAchievementResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eForeignRegionalType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SInstitution;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SLocation;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eCampusType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eRegisterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eTokenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.permissionconfig.userpermission.iUserFunctionPermission;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MyProfile;

import java.io.Serializable;

public class Profile4Flutter implements Serializable {
    /**
     * These empty-string defaults last only until fromMyProfile runs. That method overwrites them
     * unconditionally, so a null in MyProfile becomes null here.
     */
    public String token = "";
    public String deviceGuid = "";
    public eRegisterType registerType = null;
    // 基本信息
    public String nickname = "";
    public String photourl = "";
    public String userId = "";
    public String username = "";
    public String gender = "";
    public String birthday = "";
    public String grade = "";
    public String school = "";
    public String homeAddress = "";

    // 环信信息
    public String hxUsername = "";
    // 三方绑定信息
    public String email = "";
    public boolean hasQQ = false;
    public boolean hasWeixin = false;
    // 点击邮箱验证后的结果
    public boolean isvalidate = false;

    // 所属机构信息
    public String instId = "";
    /**
     * Starts as groupMember, but fromMyProfile replaces it with the profile's role, even when that
     * role is null.
     */
    public eGroupRole role = eGroupRole.groupMember;
    public String mobile = "";

    // 当前登录用户是否拥有密码
    public boolean hasPassword;
    public String endDate;
    public String trialStart;
    public String trialEnd;

    public String wxUsername;
    public String wxTip;
    public String wxTdc;
    public String wxTdcGroup;
    public Dress dress;
    public String activeDate;
    public SInstitution institution;
    public String receiveAddress;
    public String receiveMobile;
    public String receiveName;

    public String province;
    public String city;
    public String district;


    public SLocation location;

    private boolean firstCreatingCampus;


    public eCampusType campusType;

    public String replaceDates;

    public String principalInstId;

    public String campusId;

    public String campusTitle;

    public String campusShortTitle;

    public eTokenType tokenType;

    public String txRealTimeUserId;

    public String realTimeUsersig;

    public String sigDate;

    public String txImUserId;

    public String wyAccid;

    public String promptMessage;

    /**
     * Named in SyncDataManager's skip list, so it never reaches the JSON from that serializer,
     * even when set.
     */
    public GetAchievementResponse userAchievement;

    public boolean needUpdatepwd = false;

    public boolean needChangepwd = false;

    public String level;

    public eForeignRegionalType regionalType;

    public boolean hasForeignTeacher;

    public boolean hasActiveCourse;

    public iUserFunctionPermission userFunctionPermission;

    public boolean hasTimeTable;

    public boolean isExampleAccount;

    public String usersig;

    public String personalSmallProgramUrl;

    public boolean hasAttentOfficeAccount;

    /**
     * Defaults to true, and fromMyProfile does not change it. Like needUpdatepwd and
     * needChangepwd, it keeps its declared default unless something outside this class assigns it.
     */
    public boolean isShowTransText = true;

    public String aiRecordCount;

    public String aiContentCount;

    public int adminRole;

    /**
     * Copies a MyProfile field by field onto this object. profile must be non-null, since the
     * first line dereferences it. Values are assigned directly, so enums and strings are shared
     * with the source. Each listed field is replaced even when the source holds null or an empty
     * value. Calling it again overwrites those fields and leaves the uncopied ones as they were.
     */
    public void fromMyProfile(MyProfile profile) {
        this.token = profile.token;
        this.deviceGuid = profile.deviceGuid;
        this.registerType = profile.registerType;
        this.nickname = profile.nickname;
        this.photourl = profile.photourl;
        this.userId = profile.userId;
        this.username = profile.username;
        this.gender = profile.gender;
        this.birthday = profile.birthday;
        this.grade = profile.grade;
        this.school = profile.school;
        this.homeAddress = profile.homeAddress;
        this.hxUsername = profile.hxUsername;
        this.email = profile.email;
        this.hasQQ = profile.hasQQ;
        this.hasWeixin = profile.hasWeixin;
        this.isvalidate = profile.isvalidate;
        this.instId = profile.instId;
        this.role = profile.role;
        this.mobile = profile.mobile;
        this.hasPassword = profile.hasPassword;
        this.endDate = profile.endDate;
        this.trialStart = profile.trialStart;
        this.trialEnd = profile.trialEnd;
        this.wxUsername = profile.wxUsername;
        this.wxTip = profile.wxTip;
        this.wxTdc = profile.wxTdc;
        this.wxTdcGroup = profile.wxTdcGroup;
        this.activeDate = profile.activeDate;
        this.receiveAddress = profile.receiveAddress;
        this.receiveMobile = profile.receiveMobile;
        this.receiveName = profile.receiveName;
        // province, city and district are copied as strings, but the SLocation object is not
        // copied. The location field is dropped from the JSON by name in any case.
        this.province = profile.province;
        this.city = profile.city;
        this.district = profile.district;
        this.tokenType = profile.tokenType;
        this.txRealTimeUserId = profile.txRealTimeUserId;
        this.realTimeUsersig = profile.realTimeUsersig;
        this.sigDate = profile.sigDate;
        this.txImUserId = profile.txImUserId;
        this.wyAccid = profile.wyAccid;
        this.promptMessage = profile.promptMessage;

    }

}
