/*
 * Represents the signed-in account and answers permission questions from its role, its username
 * and the institution's settings. The profile, institution and school holders (`MyProfile`,
 * `MyInstitution`, `MySchool`) supply the facts that the many boolean checks read, and several
 * checks go through `Global.user` rather than `this`, so they describe the global instance.
 * Profile and institution data are refreshed through `DCPService` callbacks that retry on failure,
 * save the results and push login details into `Global.common.config` and the account manager.
 * Authorized paid content is stored once and indexed into three lookup maps. Group membership is
 * kept in `mGroups` and rebuilt from a service call.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.eIndustryType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.eMainItemActionType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.DCPService;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.onServiceListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.AuthorizedPaidContentResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.param.SGetClassParameter;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.AuthResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.GetInstitutionResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.MyProfileResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SCampusAndSubjectResponse;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eRegisterType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eTokenType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.AccountManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager.LocalRecordManager;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.LocalUsage;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MyInstitution;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MyProfile;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.MySchool;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.ShareConfigInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.UserInitProxy;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user.UserUsage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User {
    /**
     * Keys under which the raw profile and institution JSON are cached in `Global.setting`; the
     * retrying refreshes remove them once every attempt has failed.
     */
    public static final String H5PROFILE = "h5_profile";
    public static final String H5INSTITUTION = "h5_institution";

    //是否可进行上下课聊天
    public static final int kChatInClassBitMask = 0x0001;
    //是否可可进行老师间聊天
    private static final int kTeacherCanChatWithOthersBitMask = 0x0002;
    //是否可可进行老师讨论组聊天
    private static final int kTeacherChatInGroupBitMask = 0x0004;
    //是否可可进行学生讨论组聊天
    private static final int kMemberChatInGroupBitMask = 0x0008;

    //是否开启讨论组功能
    public static final int kEnableGroupBitMask = kTeacherChatInGroupBitMask | kMemberChatInGroupBitMask;
    //老师可互聊
    public static final int kTeacherCanChatBitMask = kTeacherCanChatWithOthersBitMask | kTeacherChatInGroupBitMask;
    //老师和学生可互聊
    public static final int kMemberCanChatBitMask = 0x0018;

    public static final int kChatAble = -1;
    public static final int kChatDisable = 0;

    /**
     * `usage` is created eagerly, but `localUsage` stays null until the three-argument constructor
     * or `loadLocalUsage` builds it from a known user id.
     */
    public UserUsage usage = new UserUsage();
    public LocalUsage localUsage = null;
    public LocalRecordManager localRecordManager;

    public MyProfile profile;
    public MyInstitution adInst;
    public MySchool school;

    public String classId = null;

    /**
     * Last accepted paid-content response; null until `checkAuthorizedPaidContentEqual` first
     * runs, which is what makes that first call report a change.
     */
    private AuthorizedPaidContentResponse authorizedPaidContentResponse;
    public ShareConfigInfo shareConfigInfo;

    public UserInitProxy initProxy = new UserInitProxy();
    public List<SGroupInfo> mGroups = new ArrayList<>();

    /**
     * These three maps are rebuilt together by `updateLocalAuthorizedPaidContentResponse` and are
     * never assigned again, so the maps returned by the getters stay live and reflect later
     * rebuilds.
     */
    private Map<eMainItemActionType, List<AuthorizedPaidContentResponse.AuthorizedPaidContent>> paidContentMainItemActionMap = new HashMap<>();
    private Map<String, AuthorizedPaidContentResponse.AuthorizedPaidContent> paidTypeAuthorizeMap = new HashMap<>();
    private Map<String, AuthorizedPaidContentResponse.PaidBookType> paidTypeMap = new HashMap<>();

    /**
     * Builds empty holders from the context only; `localUsage` remains null here, so call
     * `loadLocalUsage` once `profile.userId` is known.
     */
    public User(Context context) {
        profile = new MyProfile(context);
        adInst = new MyInstitution(context);
        school = new MySchool(context);
    }

    /**
     * Order matters: the profile must be filled from the auth response before it is saved and
     * before `LocalUsage` is keyed by `profile.userId`. The institution is cleared so that no data
     * from a previous account remains until a refresh runs.
     */
    public User(Context context, AuthResponse authResponse, SCampusAndSubjectResponse campusAndSubjectResponse) {
        profile = new MyProfile(context);
        adInst = new MyInstitution(context);
        profile.fromAuthResponse(authResponse);

        school = new MySchool(context);
        school.fromSCampusAndSubjectResponse(campusAndSubjectResponse);

        profile.save();
        adInst.clear();
        localUsage = new LocalUsage(profile.userId);
    }

    public void loadLocalUsage() {
        localUsage = new LocalUsage(profile.userId);
    }

    public boolean isUserAvailable() {
        return profile.isUserAvailable;
    }

    /**
     * False for a null argument, and also when `profile.userId` is null, because `equals(null)`
     * returns false.
     */
    public boolean isMe(String userId) {
        return (userId != null && userId.equals(this.profile.userId));
    }

    public boolean isMe(SUser user) {
        return user != null && isMe(user.userId);
    }

    public boolean amIAdmin() {
        return profile.role == eGroupRole.groupAdmin;
    }

    /**
     * 不区分旧版、新版的管理员权限
     */
    public boolean amISuperAdmin() {
        // Needs the admin role and a username starting with "admin" but ignores `adminRole`, so it
        // matches institution, campus and subject admins alike.
        return (this.profile.role == eGroupRole.groupAdmin && profile.username != null && this.profile.username.startsWith("admin"));
    }

    public boolean amIManagerRole() {
        return profile.role == eGroupRole.groupAdmin || profile.role == eGroupRole.groupHeadTeacher || profile.role == eGroupRole.groupEducator;
    }

    /**
     * Same admin test as `amISuperAdmin`, narrowed to `adminRole` 2 (campus level).
     */
    public boolean amICampusAdmin() {
        // adminRole 1:机构级别，2:校区级，3：学科级
        return (this.profile.role == eGroupRole.groupAdmin && profile.username != null && this.profile.username.startsWith("admin") && profile.adminRole == 2);
    }

    public boolean amISubjectAdmin() {
        // adminRole 1:机构级别，2:校区级，3：学科级
        return (this.profile.role == eGroupRole.groupAdmin && profile.username != null && this.profile.username.startsWith("admin") && profile.adminRole == 3);
    }

    /**
     * 超管，新权限版（区分旧版机构管理员权限）
     */
    public boolean amISuperAdminNew() {
        // Narrowed to `adminRole` 1, the institution level; `amICorpAdmin` and `canOpenRegister`
        // build on this test.
        return (this.profile.role == eGroupRole.groupAdmin && profile.username != null && this.profile.username.startsWith("admin") && profile.adminRole == 1);
    }

    /**
     * 机构级超管，且为外部培训配置
     */
    public boolean amICorpAdmin() {
        return (this.profile.role == eGroupRole.groupAdmin && profile.username != null && this.profile.username.startsWith("admin") && profile.adminRole == 1 && Global.subjectConfig.isExternalTraining());
    }

    public boolean amIAdminSubject() {
        // Admin-role users that match none of the three levelled admin checks. For example, a
        // groupAdmin named "teacherA" qualifies, and so does "admin01" with `adminRole` 0.
        return profile.role == eGroupRole.groupAdmin && !amISuperAdminNew() && !amICampusAdmin() && !amISubjectAdmin();
    }

    /**
     * 人员管理。（超管、校管）
     */
    public boolean amISalerManager() {
        // Union of the institution-level and campus-level admin checks; subject-level admins are
        // excluded.
        return amISuperAdminNew() || amICampusAdmin();
    }

    /**
     * 销售人员
     */
    public boolean amISaler() {
        return (this.profile.role == eGroupRole.saler);
    }

    /**
     * 财务人员
     */
    public boolean amFinance() {
        return (this.profile.role == eGroupRole.finance);
    }

    /**
     * Each of these checks on another user returns false for a null argument before reading its
     * fields.
     */
    public boolean isSaler(SUser sUser) {
        return sUser != null && (sUser.role == eGroupRole.saler);
    }

    public boolean isFinance(SUser sUser) {
        return sUser != null && (sUser.role == eGroupRole.finance);
    }

    /**
     * Mirrors `amISuperAdminNew` but reads the given `SUser` instead of this profile.
     */
    public boolean isSuperAdmin(SUser sUser) {
        return (sUser != null) && (sUser.role == eGroupRole.groupAdmin && sUser.username != null && sUser.username.startsWith("admin") && sUser.adminRole == 1);
    }

    /**
     * Allows three retries, so at most four requests are made before the listener sees a failure.
     */
    public void updateMyProfile(final onServiceListener<MyProfileResponse> listener) {
        updateMyProfile(listener, 3);
    }

    /**
     * Applies a response that was already fetched, with no request and no retry. The token,
     * register type and token type are applied before the profile fields, and the whole result is
     * saved. Nothing changes when the response is null or unsuccessful.
     */
    public void updateMyProfile(MyProfileResponse myProfileResponse, String token, eRegisterType registerType, eTokenType tokenType) {
        if (myProfileResponse != null && myProfileResponse.isSucess()) {
            Global.setting.saveByKey(H5PROFILE, myProfileResponse.json);
            this.profile.fromAuthResponse(token, registerType, tokenType);
            this.profile.fromMyProfileResponse(myProfileResponse);
            this.profile.save();
            if (Global.lessonManager != null) {
                Global.lessonManager.userGetProfileLoadCache(myProfileResponse.userProfile.userId);
            }
            //更新登录账号信息
            if (!TextUtils.isEmpty(this.profile.userId)) {
                // The institution id is passed in the uid position. `extra` joins institution
                // title, nickname and username, for example "Acme-Ann-admin01". Unlike the async
                // path, there is no fallback when the token is empty.
                String uid = this.profile.instId;
                String extra = String.format("%s-%s-%s", adInst.title, this.profile.nickname, this.profile.username);
                String token1 = this.profile.token;
                Global.common.config.login(this.profile.userId, this.profile.mobile, this.profile.username, token1, uid, extra);
            }
            //更新账号信息
            AccountManager am = Global.accountManager;
            am.updateUser(profile, "", this.profile.photourl);

        }
        // The request time is recorded even when the response was null or failed.
        Global.common.globalConfig.saveByKey("my_profile_last_request_time", Global.common.serviceDate.getServiceDateToMillis());
    }

    /**
     * Callback flow: on success it caches the JSON, updates and saves the profile, refreshes the
     * lesson cache and the login config, notifies the listener, then updates the account manager.
     * The listener therefore runs before the account-manager update.
     */
    private void updateMyProfile(final onServiceListener<MyProfileResponse> listener, final int retry) {
        Log.v("GetMyProfile", String.format("call updateMyProfile token:%s", Global.user.profile.token));
        DCPService.userService.GetMyProfile(eIndustryType.All, new onServiceListener<MyProfileResponse>() {
            @Override
            public void onFinish(MyProfileResponse data, Exception e) {
                // Success requires both no exception and a successful server code; any other
                // outcome takes the failure branch.
                if (e == null && data.isSucess()) {
                    Global.setting.saveByKey(H5PROFILE, data.json);
                    User.this.profile.fromMyProfileResponse(data);
                    User.this.profile.save();
                    if (Global.lessonManager != null) {
                        Global.lessonManager.userGetProfileLoadCache(data.userProfile.userId);
                    }

                    //更新登录账号信息
                    if (!TextUtils.isEmpty(User.this.profile.userId)) {
                        String uid = User.this.profile.instId;
                        String extra = String.format("%s-%s-%s", User.this.adInst.title, User.this.profile.nickname, User.this.profile.username);
                        String token = User.this.profile.token;
                        // Falls back to the globally configured token when the profile has none,
                        // so `login` is not given an empty token when the config has one.
                        if (TextUtils.isEmpty(token)) {
                            token = Global.common.config.token;
                        }
                        Global.common.config.login(User.this.profile.userId, User.this.profile.mobile, User.this.profile.username, token, uid, extra);
                    }

                    if (listener != null) {
                        listener.onFinish(data, e);
                    }

                    //更新账号信息
                    AccountManager am = Global.accountManager;
                    am.updateUser(profile, "", User.this.profile.photourl);

                } else {
                    if (data != null) {
                        Log.v("GetMyProfile", String.format("fail code %d, message:%s", data.code, data.message));
                    } else {
                        Log.v("GetMyProfile", String.format("fail exception %s", e.getMessage()));
                    }
                    // Retries only when an exception was raised. A server reply with a failure
                    // code goes straight to clearing the cached JSON and notifying the listener,
                    // whatever retries remain.
                    if (retry > 0 && e != null) {
                        updateMyProfile(listener, retry - 1);
                    } else {
                        Global.setting.removeByKey(H5PROFILE);
                        if (listener != null) {
                            listener.onFinish(data, e);
                        }
                    }
                }
                // Runs after every callback, including attempts that trigger a retry, so the
                // stored time is that of the latest attempt.
                Global.common.globalConfig.saveByKey("my_profile_last_request_time", Global.common.serviceDate.getServiceDateToMillis());
            }
        });
    }

    /**
     * Runs only for institution accounts (see `isInst`); for other accounts nothing is requested
     * and the listener is never called.
     */
    public void updateMyInstituion(final onServiceListener<ServiceResponse> listener) {
        if (isInst()) {
            updateMyInstituion(listener, 3);
        }
    }

    /**
     * Synchronous counterpart of the retrying fetch: it copies the institution's watermark flag
     * into the global config and saves the config before caching the JSON.
     */
    public void updateMyInstituion(GetInstitutionResponse getInstitutionResponse) {
        if (getInstitutionResponse != null && getInstitutionResponse.isSucess()) {
            adInst.setWebPopupMessage(getInstitutionResponse.webPopupMessage);
            adInst.fromSInstitution(getInstitutionResponse.institution);
            adInst.save();
            Global.common.config.hasUserWaterMark = getInstitutionResponse.institution.instExtendConfig.hasWaterMark;
            Global.common.config.save();
            Global.setting.saveByKey(H5INSTITUTION, getInstitutionResponse.json);
        }
    }

    /**
     * Unlike the profile refresh, this retries on any failure, including server failure codes, so
     * an unsuccessful reply is re-requested until the count reaches 0. It records no request time.
     */
    private void updateMyInstituion(final onServiceListener<ServiceResponse> listener, final int retry) {
        Log.v("updateMyInstituion", String.format("call updateMyInstituion token:%s", Global.user.profile.token));
        DCPService.institutionService.getInstitution(profile.instId, new onServiceListener<GetInstitutionResponse>() {
            @Override
            public void onFinish(GetInstitutionResponse data, Exception e) {
                if (e == null && data.isSucess()) {
                    adInst.setWebPopupMessage(data.webPopupMessage);
                    adInst.fromSInstitution(data.institution);
                    adInst.save();
                    Global.common.config.hasUserWaterMark = data.institution.instExtendConfig.hasWaterMark;
                    Global.common.config.save();
                    Global.setting.saveByKey(H5INSTITUTION, data.json);

                    if (listener != null) {
                        listener.onFinish(data, e);
                    }
                } else {
                    if (data != null) {
                        Log.v("updateMyInstituion", String.format("fail code %d, message:%s", data.code, data.message));
                    } else {
                        Log.v("updateMyInstituion", String.format("fail exception %s", e.getMessage()));
                    }
                    if (retry > 0) {
                        updateMyInstituion(listener, retry - 1);
                    } else {
                        Global.setting.removeByKey(H5INSTITUTION);
                        if (listener != null) {
                            listener.onFinish(data, e);
                        }
                    }
                }

            }
        });
    }

    /**
     * Any of the four staff roles; members, trial users, salers and finance users are excluded.
     */
    public boolean canBindCourse() {
        return (this.profile.role == eGroupRole.groupAdmin
                || this.profile.role == eGroupRole.groupHeadTeacher
                || this.profile.role == eGroupRole.groupEducator
                || this.profile.role == eGroupRole.groupTeacher);
    }

    /**
     * Same four roles as the static `isTeacher`; the educator case is checked through
     * `amIGroupEducator`.
     */
    public boolean amITeacher() {
        return (this.profile.role == eGroupRole.groupAdmin || this.profile.role == eGroupRole.groupTeacher
                || this.profile.role == eGroupRole.groupHeadTeacher || amIGroupEducator());
    }

    /**
     * When the institution lets teachers arrange courses, any teacher role qualifies, plain
     * teachers included. Otherwise only admins, head teachers and educators qualify.
     */
    public boolean canArrangeCourse() {
        if (Global.user.adInst.canTeacherArrangeCourse) {
            return Global.user.amITeacher();
        }
        return Global.user.amIAdmin() || Global.user.amIGroupHeadTeacher() || amIGroupEducator();
    }

    public boolean canManageUser() {
        return Global.user.amIAdmin() || Global.user.amIGroupHeadTeacher() || amIGroupEducator();
    }

    public boolean amITeaAndHeadTeacher() {
        return (this.profile.role == eGroupRole.groupTeacher
                || this.profile.role == eGroupRole.groupHeadTeacher);
    }

    // 判断是否测试账号
    public boolean isSampleStudentOrTeacher() {
        // Sample accounts are recognised by a "student" or "teacher" username prefix or by the
        // explicit flag; for example, "teacher01" counts even when `isExampleAccount` is false.
        return (this.profile.username.startsWith("student") || this.profile.username.startsWith("teacher") || this.profile.isExampleAccount);
    }

    public boolean isSampleStudentOrTeacher(SUser user) {
        return (user.username.startsWith("student") || user.username.startsWith("teacher") || user.isExampleAccount);
    }

    public boolean amITeacherOnly() {
        return (this.profile.role == eGroupRole.groupTeacher);
    }

    public boolean amIMember() {
        return (this.profile.role == eGroupRole.groupMember);
    }

    public boolean amIGroupHeadTeacher() {
        return profile.role == eGroupRole.groupHeadTeacher;
    }

    public boolean amIGroupEducator() {
        return profile.role == eGroupRole.groupEducator;
    }

    public boolean isGroupEducator() {
        return profile.role == eGroupRole.groupEducator || profile.role == eGroupRole.groupAdmin;
    }

    /**
     * A null institution id or the id "0" means the account has no institution, and in that case
     * `updateMyInstituion` does nothing.
     */
    public boolean isInst() {
        return profile.instId != null && !profile.instId.equals("0");
    }

    /**
     * Compares the numeric user id with a global threshold; for example, userId "1200" with a
     * limit of 5000 returns true. `Integer.parseInt` throws `NumberFormatException` for a
     * non-numeric id.
     */
    public boolean onlineTaskAvailable() {
        return Integer.parseInt(this.profile.userId) < Global.var.liveTaskMaxUserId;
    }

    public boolean amITrialUser() {
        return (this.profile.role == eGroupRole.groupTrial);
    }

    /**
     * Static form of `amITeacher` for any role value, with no need for a `User` instance.
     */
    public static boolean isTeacher(eGroupRole role) {
        return (role == eGroupRole.groupAdmin || role == eGroupRole.groupTeacher || role == eGroupRole.groupHeadTeacher || role == eGroupRole.groupEducator);
    }

    /**
     * 可进行课程评价
     */
    public boolean canEvaluate() {
        // Requires the institution to allow evaluation and excludes the Tyty app user case
        // reported by `Global.isTytyAppAndUser`.
        return Global.user.adInst.canEvaluate() && !Global.isTytyAppAndUser();
    }

    /**
     * 充值权限判断
     * 管理员和教务有充值权限
     */
    public boolean canTopUpRole() {
        return amIAdmin() || amIGroupEducator();
    }

    //--------------------- 聊天权限支持 BEGIN ---------------------

    //可进行讨论组聊天
    public boolean canTeacherCreateGroup() {
        // Every chat check first needs an HX user name. This one tests bit 0x0004, the teacher
        // group-chat flag.
        return this.profile.hasHxUserName() && (this.adInst.chatType & kTeacherChatInGroupBitMask) != 0;
    }

    public boolean canMemberChatWithMemberInGroup() {
        return this.profile.hasHxUserName() && (this.adInst.chatType & kMemberChatInGroupBitMask) != 0;
    }

    /**
     * `kEnableGroupBitMask` is 0x0004|0x0008 = 0x000C, so either group flag is enough; for
     * example, `chatType` 0x0008 returns true.
     */
    public boolean enableGroup() {
        return this.profile.hasHxUserName() && (this.adInst.chatType & kEnableGroupBitMask) != 0;
    }

    @Deprecated
    public boolean canMemberChat() {
        return memberChatable();
    }

    /**
     * 可仅进行学生间聊天
     */
    public boolean memberOnlyChatable() {
        // `kMemberCanChatBitMask` is 0x0018, and here any one of its bits is enough, plus the
        // teacher-to-teacher bit 0x0002. For example, 0x000A (0x0008|0x0002) returns true.
        return this.profile.hasHxUserName() && (this.adInst.chatType & kMemberCanChatBitMask) != 0 && Global.user.teacherOnlyChatable();
    }


    //可进行学生聊天
    public boolean memberChatable() {
        // Needs both member bits of 0x0018 and, through `teacherChatable`, both bits 0x0002 and
        // 0x0004, so the full value is 0x001E. For example, 0x001E returns true, but 0x001A
        // returns false because 0x0004 is missing.
        return this.profile.hasHxUserName() && (this.adInst.chatType & kMemberCanChatBitMask) == kMemberCanChatBitMask && Global.user.teacherChatable();
    }

    //可进行老师间聊天
    public boolean teacherOnlyChatable() {
        // Tests only bit 0x0002, teachers chatting with one another.
        return this.profile.hasHxUserName() && (this.adInst.chatType & kTeacherCanChatWithOthersBitMask) != 0;
    }

    //可进行老师间聊天
    public boolean teacherChatable() {
        // `kTeacherCanChatBitMask` is 0x0002|0x0004 = 0x0006, and both bits must be set; 0x0002
        // alone returns false.
        return this.profile.hasHxUserName() && (this.adInst.chatType & kTeacherCanChatBitMask) == kTeacherCanChatBitMask;
    }
    //--------------------- 聊天权限支持 END ---------------------

    // 超管显示商城；可管理用户的角色由机构配置决定
    public boolean showTytyMall() {
        // Super admins always see the mall. Other users who can manage users see it only when the
        // institution's extended config enables it, and everyone else does not.
        if (amISuperAdmin()) {
            return true;
        } else if (canManageUser()) {
            return adInst.instExtendConfig.normalManagerShowTytyMall;
        }
        return false;
    }

    // 仅为老师时，由机构配置决定是否可即时上课
    public boolean canUserLiveNow() {
        if (amITeacherOnly()) {
            // A missing extended config means plain teachers cannot start a live class at once;
            // the other teacher roles are always allowed.
            return Global.user.adInst.instExtendConfig == null ? false : Global.user.adInst.instExtendConfig.hasTeacherLiveNow;
        }
        return amITeacher();
    }

    // 判断是否是学生，且开启了隐藏敏感信息
    public boolean isHideSensitiveInfo() {
        // Only members are affected, and only when the extended config exists and enables hiding.
        return amIMember()
                && Global.user.adInst.instExtendConfig != null
                && Global.user.adInst.instExtendConfig.isHideSensitiveInfoOfReductionPolicyForStu;
    }

    // 判断学生是否只能使用微信小程序
    public boolean isOnlyUseWechatMiniProgram() {
        return amIMember()
                && adInst.isQualityAdvanced();
    }

    /**
     * 判断是否是 人员管理 界面 可进行相关操作的用户。（管理员、班主任、教务）
     */
    public boolean amIWorkingPersonnel() {
        return (profile.role == eGroupRole.groupAdmin
                || profile.role == eGroupRole.groupHeadTeacher
                || profile.role == eGroupRole.groupEducator);
    }

    public boolean canLeaveIndependently() {
        return Global.user.amIAdmin()
                && Global.user.adInst.instExtendConfig.hasLeaveIndependently;
    }

    /**
     * Needs an institution-level admin whose school is the main campus and who is in the main
     * subject; all three must hold.
     */
    public boolean canOpenRegister() {
        return Global.user.amISuperAdminNew()
                && Global.user.school.isMainSCampus()
                && Global.user.school.isInMainSubject();
    }

    /**
     * Any admin-role user qualifies here, so the first two checks only add cases when `amIAdmin`
     * is false.
     */
    public boolean showInstSetting() {
        return Global.user.canOpenRegister() || Global.user.canLeaveIndependently() || Global.user.amIAdmin();
    }

    /**
     * Returns true when the incoming response matches the stored one, leaving the maps untouched.
     * Returns false and rebuilds the maps when it differs or when nothing was stored yet. The
     * first call therefore always returns false, even with a null argument.
     */
    public boolean checkAuthorizedPaidContentEqual(AuthorizedPaidContentResponse authorizedPaidContentResponse) {
        boolean equal;
        if (this.authorizedPaidContentResponse == null) {
            //空的，需要刷新
            equal = false;
            updateLocalAuthorizedPaidContentResponse(authorizedPaidContentResponse);
        } else {
            equal = this.authorizedPaidContentResponse.equalsImp(this.authorizedPaidContentResponse, authorizedPaidContentResponse);
            if (!equal) {
                updateLocalAuthorizedPaidContentResponse(authorizedPaidContentResponse);
            }
        }
        return equal;
    }

    /**
     * The maps are cleared before the null check, so a null response or one without contents
     * leaves all three maps empty.
     */
    private void updateLocalAuthorizedPaidContentResponse(AuthorizedPaidContentResponse authorizedPaidContentResponse) {
        this.authorizedPaidContentResponse = authorizedPaidContentResponse;
        paidContentMainItemActionMap.clear();
        paidTypeAuthorizeMap.clear();
        paidTypeMap.clear();
        if (authorizedPaidContentResponse == null || authorizedPaidContentResponse.authorizedContents == null) {
            return;
        }

        // Builds a multimap from action type to contents: each content is appended under every
        // non-null action type it reports, so one content can sit in several lists.
        for (AuthorizedPaidContentResponse.AuthorizedPaidContent authorizedPaidContent : authorizedPaidContentResponse.authorizedContents) {
            for (eMainItemActionType event : authorizedPaidContent.getModuleActionType()) {
                if (event != null) {
                    List<AuthorizedPaidContentResponse.AuthorizedPaidContent> mainItemTypeList = paidContentMainItemActionMap.get(event);
                    if (mainItemTypeList != null) {
                        mainItemTypeList.add(authorizedPaidContent);
                        paidContentMainItemActionMap.put(event, mainItemTypeList);
                    } else {
                        mainItemTypeList = new ArrayList<>();
                        mainItemTypeList.add(authorizedPaidContent);
                        paidContentMainItemActionMap.put(event, mainItemTypeList);
                    }
                }
            }
            // The first content to list a paid book type wins. If contents A and then B both list
            // type "X", both maps keep A and A's `PaidBookType` for "X".
            if (authorizedPaidContent.getPaidBookTypes() != null) {
                for (AuthorizedPaidContentResponse.PaidBookType paidBookType : authorizedPaidContent.getPaidBookTypes()) {
                    String paidTypeKey = paidBookType.getPaidBookType();
                    AuthorizedPaidContentResponse.AuthorizedPaidContent authorizedPaidContent1 = paidTypeAuthorizeMap.get(paidTypeKey);
                    if (authorizedPaidContent1 == null) {
                        paidTypeAuthorizeMap.put(paidTypeKey, authorizedPaidContent);
                    }
                    AuthorizedPaidContentResponse.PaidBookType paidBookType1 = paidTypeMap.get(paidTypeKey);
                    if (paidBookType1 == null) {
                        paidTypeMap.put(paidTypeKey, paidBookType);
                    }
                }
            }
        }
    }

    /**
     * Each getter returns the internal map itself; changes made by callers alter the indexes used
     * elsewhere.
     */
    public Map<eMainItemActionType, List<AuthorizedPaidContentResponse.AuthorizedPaidContent>> getPaidContentMainItemActionMap() {
        return paidContentMainItemActionMap;
    }

    public Map<String, AuthorizedPaidContentResponse.AuthorizedPaidContent> getPaidTypeAuthorizeMap() {
        return paidTypeAuthorizeMap;
    }

    public Map<String, AuthorizedPaidContentResponse.PaidBookType> getPaidTypeMap() {
        return paidTypeMap;
    }

    public boolean isAllowInstOperation(){
        return !Global.isForeignTeachingInst();
    }

    /**
     * Replaces the cached groups in place, so the list object in `mGroups` stays the same; a null
     * argument just empties it.
     */
    public void updateMyGroupInfos(List<SGroupInfo> groups) {
        mGroups.clear();
        if (groups != null)
            mGroups.addAll(groups);
    }

    /**
     * Fetches groups asynchronously. The cache is replaced only when
     * `ServiceUtils.checkServiceResponse` accepts the response; otherwise the previous list is
     * kept.
     */
    public void updateMyGroupInfos(BaseActivity activity) {
        SGetClassParameter param = new SGetClassParameter(0, 100);
        DCPService.groupService.GetMyGroupsV2(param, (response, e) -> {
            if (ServiceUtils.checkServiceResponse(activity, response, e, SkinResourcesUtils.getString(R.string.tst_q_qiu))) {
                updateMyGroupInfos(response.groups);
            }
        });
    }

    /**
     * Linear scan by id. A null or empty id returns false without scanning, and each cached
     * group's id must be non-null for `equals` to be called on it.
     */
    public boolean isExistClass(String groupId) {
        if (mGroups == null || TextUtils.isEmpty(groupId))
            return false;

        for (SGroupInfo sGroupInfo : mGroups) {
            if (sGroupInfo.id.equals(groupId)) {
                return true;
            }
        }

        return false;
    }


}
