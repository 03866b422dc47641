/*
 * Holds a prospective student lead as plain public fields covering contact, address, tracking and
 * deletion details. Several status fields keep both a raw code string and a ready-made description
 * string. Beyond the data it offers a localized label for the account kind and a conversion into
 * the app's general SUser model.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SSubject;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eClueGenderType;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.Serializable;
import java.util.List;

public class SIntendUser implements Serializable {
    public String id;
    public String formastudentId;//学生用户编号
    public String avatar;
    public String enrollmentSourceId;
    public String enrollmentSourceDesc;
    public String introducerId;
    public String introducerName;
    public String studentName;
    public String phone;
    public String realPhone;
    public String address;
    public String province;//省份
    public String city;//城市
    public String district;//  区
    public String detailedAddress;//详细地址
    public String grade;//年级
    public String gradeDesc;//年级描述
    public String studentType;//学员类别:0-未付费学员，1-体验课学员，2-付费学员
    public eClueStudentStatus studentStatus;//线索状态:1-有意向，2-无意向，3-无效，4-在读，5-毕业，6-停课
    public String intentionLevel;//意向程度:0-未评级，1-高，2-中，3-低
    public String intentionLevelDesc;//线索意向描述
    public String traceType;//当前跟踪类型:-1-未跟踪（默认）、1-跟踪中、2-丢失跟踪
    public String traceTypeDesc;//当前跟踪类型:-1-未跟踪（默认）、1-跟踪中、2-丢失跟踪（跟踪中、丢失跟踪）
    public String tracerAccount;//当前跟踪人登录账号
    public String tracerId;//当前跟踪人
    public String tracerName;//当前负责人
    public String traceStage;//当前跟踪阶段:-1-未跟进（默认）、0-当日跟进、1-隔日跟进、3-三天内未跟进、7-7天内未跟进、30-30天内未跟进、60-60天内未跟进、360-一年内未跟进、400-超过一年未跟进
    public String traceContentDesc;//跟踪内容（逗号分隔）
    public String appAccount;//app账号，用于展示
    public int appAccountStatus;//app账号状态1-正常 2已禁用 3已冻结
    public String genderDesc;
    public int age;//年龄
    public String ageDesc;
    public String birthday;
    public String createTime;//创建时间
    public int isCycleBin;//是否在回收站:0-不在，1-在
    public String school;//学校
    public String remark;//备注
    public List<SSubject> courses;//意向课程
    public String deleteReason;//删除原因(1:丢失跟踪;2:其他线索)
    public String deleteReasonDesc;//删除原因
    public String deleteUser;//申请删除用户
    public String deleteUserAccount;//申请删除用户账号
    public String deleteUserId;//申请删除用户编号
    public String deleteType;//删除类型(2-抛向公海、3-从公海删除、4-从个人列表删除)
    public boolean isMine;//是否是我的线索
    public boolean isPool;//是否是公海线索
    public String subjectId;//意向课Id
    public eClueGenderType gender;

    public static final int NO_CREATE = 0;          // 未创建升降班
    public static final int HAS_CREATED = 1;        // 已创建升降班
    public static final int HAS_DELETED = -1;       // 已经删除

    /**
     * Picks the homeschool or the standard account title from string resources through the skin
     * library, depending on ishomeschoolAccount; with the default false it returns the standard
     * label.
     */
    public String getAccountType(){
        return SkinResourcesUtils.getString(ishomeschoolAccount?R.string.title_homeschool_account:R.string.title_standard_account);
    }

    public boolean ishomeschoolAccount;

    /**
     * Builds a minimal SUser: studentName fills both nickname and username, and formastudentId
     * becomes the userId. Every other SUser field keeps its default.
     */
    public SUser toSUser() {
        SUser sUser = new SUser();
        sUser.nickname = this.studentName;
        sUser.username = this.studentName;
        sUser.userId  = this.formastudentId;
        // 性别:1-女，0-男
        sUser.gender = eClueGenderType.women == this.gender? "1":"0";
        // phone, not realPhone, becomes the mobile number.
        sUser.mobile = this.phone;
        return sUser;
    }
}
