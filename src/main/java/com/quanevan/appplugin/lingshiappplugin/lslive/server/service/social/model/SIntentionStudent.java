/*
 * Holds a lead record in the shape used for student intention lists, with a selection flag for the
 * list UI. toIntendUser turns it into an SIntendUser by copying field by field.
 * getIntentionSubjectStr builds a short label from the intended course names. Fields such as
 * traceTime, cycleTime, traceContent and intendedId are not carried by that copy.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SSubject;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.eClueGenderType;

import java.io.Serializable;
import java.util.List;

public class SIntentionStudent implements Serializable {
    public eClueGenderType gender;//性别
    public String genderDesc;

    public int age;//年龄
    public String ageDesc;


    /**
     * Numeric here but a String in SIntendUser; toIntendUser converts it.
     */
    public int id    ;//	"线索编号"
    public String studentName    ;//	"姓名"
    public String remark    ;//	"备注"
    public String avatar    ;//	"学生头像"
    public String gradeDesc    ;//	"年级描述"
    public String address    ;//	"联系地址"
    public String phone    ;//	"联系电话"
    public String realPhone;
    public String enrollmentSourceId    ;//	"报名来源"
    public String enrollmentSourceDesc    ;//	"报名来源"
    public String intentionLevel    ;//	"意向程度"
    public String intentionLevelDesc    ;//	"线索意向描述"
    public eClueStudentStatus studentStatus    ;//	"线索状态:1-有意向，2-无意向，3-无效，4-在读，5-毕业，6-停课"
    public String appAccount    ;//	"app账号，用于展示"
    public int appAccountStatus    ;// "app账号状态1:已启用 2:已禁用 3:已冻结"
    public String deleteReason    ;//	"删除原因(1:丢失跟踪;2:其他线索)"
    public String cycleTime ;//    掉入回收站的时间
    public String studentType    ;//	"是否是付费学员"
    public String formastudentId    ;//	"编号"
    public String traceContentDesc    ;//	"最近跟踪内容"
    public String tracerId    ;//	"跟踪人"
    public String tracerName    ;//	"跟踪人"
    public String birthday    ;//	"出生年月"
    public String traceTypeDesc    ;//	"跟踪类型描述"
    public String deleteUser    ;//	"申请删除人"
    public String deleteUserAccount    ;//	"申请删除人账号"
    public String deleteUserId    ;//	"申请删除人Id"
    public String traceTime    ;//	"最新跟踪时间"
    public String introducerName    ;//	"介绍人名称"
    public String introducerId    ;//	"介绍人id"
    public String intendedId    ;//	"意向课程的id"
    public boolean isMine    ;//	"是否是我的线索"
    public boolean isPool    ;//	"是否是公海线索"
    public String traceType    ;//	"跟踪类型"
    public String tracerAccount    ;//	"跟踪人账号"
    public int isCycleBin    ;//	"是否删除:0-未删除"
    public String deleteType    ;//	"操作类型"
    public String deleteReasonDesc    ;//	"删除原因描述"
    public String grade    ;//	"年级"
    public String district    ;//	"区"
    public String detailedAddress    ;//	"详细地址"
    public String traceStage    ;//	"当前跟踪阶段"
    public String city    ;//	"所在城市"
    public String province    ;//	"所在省份"
    public String createTime    ;//	"创建时间"
    public String school;    //	"所在学校"

    public String traceContent    ;//	"跟踪内容"

    public String subjectId;//意向课Id

    /**
     * Display-only selection state; toIntendUser does not copy it.
     */
    public boolean isSelected = false;

    public List<SSubject> courses    ;//	"意向课程"


    /**
     * Returns a new SIntendUser whose id is the numeric id as text, so 42 becomes "42". The
     * courses list is shared, not copied. subjectId and all of the delete fields are not copied,
     * and ishomeschoolAccount keeps its default of false.
     */
    public SIntendUser toIntendUser (){
        SIntendUser user = new SIntendUser();
        user.id = String.valueOf(this.id);
        user.avatar = this.avatar;
        user.studentName = this.studentName;
        user.phone = this.phone;
        user.realPhone = this.realPhone;
        user.gender = this.gender;
        user.genderDesc = this.genderDesc;
        user.age = this.age;
        user.ageDesc = this.ageDesc;
        user.birthday = this.birthday;
        user.studentType = this.studentType;
        user.studentStatus = this.studentStatus;
        user.intentionLevel = this.intentionLevel;
        user.intentionLevelDesc = this.intentionLevelDesc;
        user.traceType = this.traceType;
        user.traceTypeDesc = this.traceTypeDesc;
        user.tracerAccount = this.tracerAccount;
        user.tracerId = this.tracerId;
        user.tracerName = this.tracerName;
        user.traceContentDesc = this.traceContentDesc;
        user.traceStage = this.traceStage;
        user.isMine = this.isMine;
        user.isPool = this.isPool;
        user.formastudentId = this.formastudentId;
        user.appAccount = this.appAccount;
        user.appAccountStatus = this.appAccountStatus;
        user.enrollmentSourceId = this.enrollmentSourceId;
        user.enrollmentSourceDesc = this.enrollmentSourceDesc;
        user.introducerId = this.introducerId;
        user.introducerName = this.introducerName;
        user.address = this.address;
        user.province = this.province;
        user.city = this.city;
        user.district= this.district;
        user.detailedAddress= this.detailedAddress;
        user.grade= this.grade;
        user.gradeDesc= this.gradeDesc;
        user.createTime= this.createTime;
        user.courses= this.courses;
        user.isCycleBin= this.isCycleBin;
        user.school= this.school;
        user.remark= this.remark;
        return user;
    }

    // 意向课程名以"/"连接, 超过8个字符截断并加"..."
    public String getIntentionSubjectStr(){
        StringBuilder mstringBuilder = new StringBuilder();
        // Running total of the name characters shown so far; the "/" separators are not counted.
        int count = 0;
        // A null or empty course list skips straight to the "-" fallback.
        if (courses != null && !courses.isEmpty()) {
            for (int i = 0; i < courses.size(); i++) {
                String s = courses.get(i).courseName;
                // A course whose name is null or empty is skipped entirely and adds no separator.
                if (!TextUtils.isEmpty(s)) {
                    // A "/" goes only between shown names.
                    if (mstringBuilder.length() > 0) {
                        mstringBuilder.append("/");
                    }
                    count += s.length();
                    // When this name pushes the total past 8, only the part that fits is kept,
                    // then "..." is added and the loop ends. For example, with Math and English,
                    // Math brings count to 4 and English to 11, so 7 - 11 + 8 = 4 characters give
                    // "Math/Engl...".
                    if (count > 8) {
                        mstringBuilder.append(s.substring(0, s.length() - count + 8));
                        mstringBuilder.append("...");
                        break;
                    }
                    // A name that keeps the total at 8 or below is appended whole. With Math and
                    // Chem (total 8) followed by Art, the third name keeps 3 - 11 + 8 = 0
                    // characters, giving "Math/Chem/...".
                    mstringBuilder.append(s);

                }
            }
        }

        // Shown when nothing was appended, whether from no courses or only blank names.
        if (TextUtils.isEmpty(mstringBuilder)){
            return "-";
        }

        return mstringBuilder.toString();
    }

}
