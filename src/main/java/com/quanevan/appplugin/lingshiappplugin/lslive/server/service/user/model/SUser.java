/*
 * Holds one user's profile, account, group and messaging data, mostly as public fields, and
 * derives roles, labels and group lists from them. The role predicates read the role enum. The
 * admin kinds also need a username starting with "admin" and a numeric adminRole, so those three
 * fields must agree for the checks to give consistent answers. Group lookups prefer groupsInfo and
 * fall back to userGroup only when the first is null or empty. An instance serves as a list
 * identity through getID and as a search row through searchByKey and getShowUser.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iIDObj;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.mall.model.Dress;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass.eBCStudentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SCourseArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eForeignRegionalType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eGroupRole;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eTrailStatus;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eUserType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SUser implements Serializable, iIDObj, SearchPopListBeanBase {
    /**
     * Values stored in gender. getGenderName tests only against GENDER_WOMAN, so any other value,
     * null included, gets the description_nan label.
     */
    public final static String GENDER_MAN = "0";
    public final static String GENDER_WOMAN = "1";
    public static final int MAX_REMARK_LENGTH = 100;

    public String userId;
    public String serverId;
    public String username;
    public String nickname;
    public String mobile;
    public String email;
    public String receiveAddress;
    public String receiveName;
    public String receiveMobile;
    public String homeAddress;
    public String gender;         // 0： 男   1 : 女
    public String photourl; // 头像地址
    public String birthday;
    public eTrailStatus status;
    public String lastAccessTime;

    public eTimeDurType timeDurType;
    public String startDate;
    public String endDate;
    public String trialStart;
    public String trialEnd;
    public int duration;
    public String level;
    public String grade;
    public String province;
    public String city;
    public String district;
    public String school;
    public SLocation location;

    public BigDecimal total;
    public BigDecimal available;
    public String awarded;

    public String instId;
    public String instTitle;
    public String campusId;
    public String campusTitle;
    public String campusShortTitle;
    public boolean charger;          // 是否是校区负责人
    public eCampusType campusType;   // 是否是真实校区

    public String groupId;

    public eGroupRole role;
    public boolean teacher;
    public boolean enabled;
    public boolean creater;
    public boolean isvalidate;         // 是否是封号
    /**
     * Compared against the audition type's code string in isAudition.
     */
    public String userType;
    /**
     * Picks the admin kind for groupAdmin users whose username starts with "admin": 1 is super, 2
     * is campus, 3 is subject. Any other value makes isAdminSubject true instead.
     */
    public int adminRole;    // admin类型

    public Dress dress;

    public String flower;

    public String activeDate;

    public GroupListInfo userGroup;
    public GroupListInfo groupsInfo;

    public SSubject course;            //学科
    public List<SCourseArgu> courses;  //选修课

    public String promptMessage;
    public boolean isExampleAccount;     // 是否是样例账户

    public boolean needUpdatepwd;
    public boolean needChangepwd;

    public boolean ishomeschoolAccount;

    public String wxTdc;
    public String wxTdcGroup;
    public String wxUsername;
    public String wxTip;

    public String nicknameNote; //备注

    //云信access_id
    public String wyAccid;

    public String remark;//教务的备注

    // 腾讯IM
    public String txRealTimeUserId;    // 实时发送人的IMid
    public String txImUserId;
    public String usersig; // 用于登录到腾讯IM
    public String realTimeUsersig; // 用于腾讯IM实时通道
    public String sigDate;  // 上面usersig的过期时间

    public String hxUsername;   // 环信username

    /**
     * Authorization and activation state. Unlike most fields here these are private and reached
     * through the getter and setter pairs below.
     */
    private String authorizedDate;//系统授权日期
    private boolean hasAuthorization;//是否授权
    private boolean hasActive;//是否激活
    private String activeStartDate;//激活起始日期
    private String activeEndDate;//激活截止日期
    public boolean buyCourse;
    /**
     * 是否意向用户
     */
    public boolean isIntention;
    /**
     * 意向用户入班时间
     */
    private String enterClassTime;
    /**
     * 是否有外教
     */
    private boolean hasForeignTeacher;

    /**
     * 续费预约量
     */
    private int reservationClassCount;

    /**
     * 外教预约ID
     */
    private String reservationRecordId;
    /**
     * 学员类型
     */
    private eBCStudentType studentType;
    /**
     * 外教区域类型
     */
    private eForeignRegionalType regionalType;



    public boolean isSelected = false;

    public boolean isHasAuthorization() {
        return hasAuthorization;
    }

    public String getAuthorizedDate() {
        return authorizedDate;
    }

    public boolean isHasActive() {
        return hasActive;
    }

    public String getActiveStartDate() {
        return activeStartDate;
    }

    public String getActiveEndDate() {
        return activeEndDate;
    }

    public void setHasAuthorization(boolean hasAuthorization) {
        this.hasAuthorization = hasAuthorization;
    }

    public void setAuthorizedDate(String authorizedDate) {
        this.authorizedDate = authorizedDate;
    }

    public void setHasActive(boolean hasActive) {
        this.hasActive = hasActive;
    }

    public void setActiveStartDate(String activeStartDate) {
        this.activeStartDate = activeStartDate;
    }

    public void setActiveEndDate(String activeEndDate) {
        this.activeEndDate = activeEndDate;
    }

    /**
     * Only the exact string "1" selects the description_nv resource. "0", null, empty or any
     * unexpected code all return description_nan.
     */
    public String getGenderName() {
        return SkinResourcesUtils.getString(GENDER_WOMAN.equals(gender) ? R.string.description_nv : R.string.description_nan);
    }

    /**
     * Broader than isOnlyTeacher: it also counts group admins, head teachers and educators as
     * teachers. It reads role only and ignores the teacher boolean field.
     */
    public boolean isTeacher() {
        return role == eGroupRole.groupTeacher || role == eGroupRole.groupAdmin || role == eGroupRole.groupHeadTeacher || isGroupEducator();
    }

    public boolean isSaler() {
        return role == eGroupRole.saler;
    }

    public boolean isFinance() {
        return role == eGroupRole.finance;
    }

    public boolean isOnlyTeacher() {
        return role == eGroupRole.groupTeacher;
    }

    public boolean isMember() {
        return role == eGroupRole.groupMember;
    }

    public boolean isTrial() {
        return role == eGroupRole.groupTrial;
    }

    public boolean isGroupHeadTeacher() {
        return role == eGroupRole.groupHeadTeacher;
    }

    public boolean isGroupEducator() {
        return role == eGroupRole.groupEducator;
    }

    public boolean isAdmin() {
        return role == eGroupRole.groupAdmin;
    }

    /**
     * Checks only the admin role and the "admin" username prefix, not adminRole, so it is true for
     * super, campus and subject admins alike, and isSample relies on this wider test. An empty or
     * null username gives false before startsWith is reached.
     */
    public boolean isSupperAdmin() {
        return role == eGroupRole.groupAdmin && !TextUtils.isEmpty(username) && username.startsWith("admin");
    }

    /**
     * Example: role groupAdmin, username "admin01" and adminRole 1 give true. The same user with
     * adminRole 2 is a campus admin instead.
     */
    public boolean isSuperAdmin() {
        return role == eGroupRole.groupAdmin && !TextUtils.isEmpty(username) && username.startsWith("admin") && adminRole == 1;
    }

    public boolean isCampusAdmin() {
        return role == eGroupRole.groupAdmin && !TextUtils.isEmpty(username) && username.startsWith("admin") && adminRole == 2;
    }

    public boolean isSubjectAdmin() {
        return role == eGroupRole.groupAdmin && !TextUtils.isEmpty(username) && username.startsWith("admin") && adminRole == 3;
    }

    /**
     * Calls equals on the type's code, so a null userType yields false.
     */
    public boolean isAudition() {
        return eUserType.TYPE_AUDITION.mType.equals(userType);
    }

    /**
     * Catches group admins that fit none of the three kinds. For example, username "teacher1" with
     * adminRole 1 fails the prefix test in all three, so this returns true. "admin01" with
     * adminRole 2 returns false.
     */
    public boolean isAdminSubject() {
        return role == eGroupRole.groupAdmin && !isSuperAdmin() && !isCampusAdmin() && !isSubjectAdmin();
    }

    /**
     * Returns userId as the iIDObj identity, which is null if the user has no id yet.
     */
    @Override
    public String getID() {
        return userId;
    }

    private boolean addSucess; // 是否添加成功

    public boolean isAddSucess() {
        return addSucess;
    }

    public void setAddSucess(boolean addSucess) {
        this.addSucess = addSucess;
    }

    /**
     * True for usernames beginning with "student" or "teacher", or when isExampleAccount is set.
     * isSample below adds the wider admin check on top.
     */
    public boolean isSampleStudentOrTeacher() {
        return username.startsWith("student") || username.startsWith("teacher") || isExampleAccount;
    }

    public boolean isSample() {
        return username.startsWith("student") || username.startsWith("teacher") || isExampleAccount || isSupperAdmin();
    }

    public String getNickname() {
        return nickname;
    }

    public SUser() {
    }

    /**
     * ishomeschoolAccount picks between the home-school and standard account title resources.
     */
    public String getAccountType() {
        return SkinResourcesUtils.getString(ishomeschoolAccount ? R.string.title_homeschool_account : R.string.title_standard_account);
    }

    /**
     * Uses the same precedence as getGroups, so the count matches the list getGroups returns:
     * groupsInfo when it has at least one group, else userGroup, else zero.
     */
    public int getGroupsSize() {
        if (groupsInfo != null && groupsInfo.groups != null && groupsInfo.groups.size() > 0) {
            return groupsInfo.groups.size();
        } else if (userGroup != null && userGroup.groups != null && userGroup.groups.size() > 0) {
            return userGroup.groups.size();
        }
        return 0;
    }

    /**
     * An empty groupsInfo list falls through to userGroup rather than being returned. When neither
     * has groups a fresh empty list comes back, so items added to it are not kept on this user.
     * Otherwise the caller gets the stored list itself.
     */
    public List<SGroupInfo> getGroups() {
        if (groupsInfo != null && groupsInfo.groups != null && groupsInfo.groups.size() > 0) {
            return groupsInfo.groups;
        } else if (userGroup != null && userGroup.groups != null && userGroup.groups.size() > 0) {
            return userGroup.groups;
        }
        return new ArrayList<>();
    }

    public String getEnterClassTime() {
        return enterClassTime;
    }

    public void setEnterClassTime(String enterClassTime) {
        this.enterClassTime = enterClassTime;
    }

    public int getReservationClassCount() {
        return reservationClassCount;
    }

    public void setReservationClassCount(int reservationClassCount) {
        this.reservationClassCount = reservationClassCount;
    }

    public String getReservationRecordId() {
        return reservationRecordId;
    }

    public void setReservationRecordId(String reservationRecordId) {
        this.reservationRecordId = reservationRecordId;
    }

    public eBCStudentType getStudentType() {
        return studentType;
    }

    public void setStudentType(eBCStudentType studentType) {
        this.studentType = studentType;
    }

    public boolean isHasForeignTeacher() {
        return hasForeignTeacher;
    }

    public void setHasForeignTeacher(boolean hasForeignTeacher) {
        this.hasForeignTeacher = hasForeignTeacher;
    }

    public eForeignRegionalType getRegionalType() {
        return regionalType;
    }

    public void setRegionalType(eForeignRegionalType regionalType) {
        this.regionalType = regionalType;
    }

    /**
     * Case-sensitive substring match tried on username, then nickname, then mobile, skipping empty
     * or null fields. Example: key "138" matches a user whose mobile is "13800000000" even if no
     * name contains it.
     */
    public boolean searchByKey(String searchKey) {
        if (!TextUtils.isEmpty(username) && username.contains(searchKey)) {
            return true;
        }
        if (!TextUtils.isEmpty(nickname) && nickname.contains(searchKey)) {
            return true;
        }
        return !TextUtils.isEmpty(mobile) && mobile.contains(searchKey);
    }

    /**
     * A user acts as its own displayed user in search lists.
     */
    @Override
    public SUser getShowUser() {
        return this;
    }
}
