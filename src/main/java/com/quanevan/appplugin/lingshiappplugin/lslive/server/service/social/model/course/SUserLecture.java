/*
 * Per-student record of one lecture that wraps an SLecture and layers student-specific values over
 * it. getId, getStartTime, getEndTime and getLectureStatus fall back to the wrapped lecture when
 * their own field is zero, empty or null, so lecture must be set before a read takes that
 * fallback. The V2 period getters write a zero into their field on the first null read. getID,
 * required by iIDObj, prefers the user's id and otherwise uses the raw id field.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iIDObj;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.math.BigDecimal;

public class SUserLecture implements iIDObj {
    private long id;// 课程id
    private boolean deleted;
    /**
     * Fallback source for the id, start time, end time and status; the field is public and is also
     * reachable through getLecture and setLecture.
     */
    public SLecture lecture;

    private Long absentId;//调课ID
    private Long extraId;//添加课程ID

    private String startTime;//上课时间
    private String endTime;//结束时间

    private eTeacherType teacherType;//老师状态

    private eLectureStatus lectureStatus;//单独的调课状态

    private eLectureStatus extraLectureStatus;//单独的加课状态

    /**
     * Read raw by getConsumedPeriod, which may return null, or through getConsumedPeriodV2, which
     * stores a zero on the first null read; setConsumedPeriod parses a string.
     */
    private BigDecimal consumedPeriod;//消耗课时

    private BigDecimal extraConsumedPeriod;//加课消耗课时

    private String comment;//消耗课时原因

    private BigDecimal avaiablePeriod;//剩余课时

    private boolean autoConsume;//是否自动消课

    /**
     * getExceedPeriod may return null; getExceedPeriodV2 stores a zero here on the first null
     * read.
     */
    private BigDecimal exceedPeriod;//超课时

    private eExceedPeriodStatus exceedPeriodStatus; //超课时状态

    public eSpecialStudentType specialStudentType;//特殊学生类型枚举 体验学生  临时学生
    public boolean hasCourseEnd; // 审核待审核， 如果当前超课时 或者 审核通过超课时的课是已经结课的

    private boolean inValid;//如果是调课，被调走的课时inValid为true（调课是老的课直接失效，然后添加一个新的课，相当于是被取消）
    private String latestStartDate;//如果是调课，被调走的课时最新的上课日期
    private eHandleResult handerResult;//如果是调课，被调走的课时处理结果

    private SUser user;//学生信息

    private SUser operatorUser; //操作人，重新排课、排课的人

    private String expensesPrice;//课时费

    private String recordId; //预约课表id

    /**
     * Reads the field directly rather than getLectureStatus, so null counts as editable whatever
     * the wrapped lecture's status is; otherwise only not_start allows edits.
     */
    public boolean canEditReservationLecture() {
        return lectureStatus == null || lectureStatus == eLectureStatus.not_start;
    }

    // 判断是否是临时学生
    public boolean isTemporary() {
        // Compares with the constant first, so a null specialStudentType yields false.
        return eSpecialStudentType.temporary_trainee == specialStudentType;
    }

    public eSpecialStudentType getSpecialStudentType() {
        return specialStudentType;
    }

    public void setTemporary() {
        this.specialStudentType = eSpecialStudentType.temporary_trainee;
    }

    public long getId() {
        // A value of 0 means unset: id 0 with lecture.id 42 returns 42, and any non-zero id wins.
        // When id is 0, lecture must be non-null.
        return this.id == 0 ? lecture.id : id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public SLecture getLecture() {
        return lecture;
    }

    public void setLecture(SLecture lecture) {
        this.lecture = lecture;
    }

    public Long getAbsentId() {
        return absentId;
    }

    public void setAbsentId(Long absentId) {
        this.absentId = absentId;
    }

    public Long getExtraId() {
        return extraId;
    }

    public void setExtraId(Long extraId) {
        this.extraId = extraId;
    }

    public String getStartTime() {
        // A null or empty startTime of its own falls back to lecture.startTime; for example, ""
        // here with "09:35" on the lecture returns "09:35".
        return TextUtils.isEmpty(startTime) ? lecture.startTime : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        // Same fallback as getStartTime, using lecture.endTime.
        return TextUtils.isEmpty(endTime) ? lecture.endTime : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public eTeacherType getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(eTeacherType teacherType) {
        this.teacherType = teacherType;
    }

    public eLectureStatus getLectureStatus() {
        // A status of its own overrides the lecture's; only a null field falls back to
        // lecture.lectureStatus.
        return lectureStatus == null ? lecture.lectureStatus : lectureStatus;
    }

    public void setLectureStatus(eLectureStatus lectureStatus) {
        this.lectureStatus = lectureStatus;
    }

    public eLectureStatus getExtraLectureStatus() {
        return extraLectureStatus;
    }

    public void setExtraLectureStatus(eLectureStatus extraLectureStatus) {
        this.extraLectureStatus = extraLectureStatus;
    }

    public BigDecimal getConsumedPeriod() {
        return consumedPeriod;
    }

    /**
     * 获取当前所需处理的课时消耗数
     * @return 课时消耗：consumedPeriod为空时置为0
     */
    public BigDecimal getConsumedPeriodV2() {
        if (consumedPeriod == null) {
            // The zero is stored, not just returned, so getConsumedPeriod also returns 0
            // afterwards.
            consumedPeriod = new BigDecimal("0");
        }
        return consumedPeriod;
    }

    public void setConsumedPeriod(String consumedPeriod) {
        // The string is parsed, so null or non-numeric text throws and the old value stays.
        this.consumedPeriod = new BigDecimal(consumedPeriod);
    }

    public BigDecimal getExtraConsumedPeriod() {
        return extraConsumedPeriod;
    }

    public void setExtraConsumedPeriod(BigDecimal extraConsumedPeriod) {
        this.extraConsumedPeriod = extraConsumedPeriod;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public BigDecimal getAvaiablePeriod() {
        return avaiablePeriod;
    }

    public void setAvaiablePeriod(BigDecimal avaiablePeriod) {
        this.avaiablePeriod = avaiablePeriod;
    }

    public SUser getUser() {
        return user;
    }

    public void setUser(SUser user) {
        this.user = user;
    }

    public SUser getOperatorUser() {
        return operatorUser;
    }

    public void setOperatorUser(SUser operatorUser) {
        this.operatorUser = operatorUser;
    }

    public boolean isAutoConsume() {
        return autoConsume;
    }

    public void setAutoConsume(boolean autoConsume) {
        this.autoConsume = autoConsume;
    }

    public BigDecimal getExceedPeriod() {
        return exceedPeriod;
    }

    /**
     * 获取超课时
     * @return exceedPeriod为空时置为0
     */
    public BigDecimal getExceedPeriodV2() {
        if (exceedPeriod == null) {
            // As in getConsumedPeriodV2, the zero is stored, and later getExceedPeriod calls
            // return it.
            exceedPeriod = new BigDecimal("0");
        }
        return exceedPeriod;
    }


    public void setExceedPeriod(BigDecimal exceedPeriod) {
        this.exceedPeriod = exceedPeriod;
    }

    public eExceedPeriodStatus getExceedPeriodStatus() {
        return exceedPeriodStatus;
    }

    public void setExceedPeriodStatus(eExceedPeriodStatus exceedPeriodStatus) {
        this.exceedPeriodStatus = exceedPeriodStatus;
    }

    public boolean isInValid() {
        return inValid;
    }

    public void setInValid(boolean inValid) {
        this.inValid = inValid;
    }

    public String getLatestStartDate() {
        return latestStartDate;
    }

    public void setLatestStartDate(String latestStartDate) {
        this.latestStartDate = latestStartDate;
    }

    public eHandleResult getHanderResult() {
        return handerResult;
    }

    public void setHanderResult(eHandleResult handerResult) {
        this.handerResult = handerResult;
    }

    public boolean isHasCourseEnd() {
        return hasCourseEnd;
    }

    public void setHasCourseEnd(boolean hasCourseEnd) {
        this.hasCourseEnd = hasCourseEnd;
    }

    public String getExpensesPrice() {
        return expensesPrice;
    }

    public void setExpensesPrice(String expensesPrice) {
        this.expensesPrice = expensesPrice;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    @Override
    public String getID() {
        // Uses the user's id when a user is attached. Otherwise it takes the raw id field without
        // the lecture fallback of getId, so an unset id yields "0".
        return user != null ? user.getID() : String.valueOf(id);
    }

    /**
     * Separate from the wrapped lecture's leaveRecord; the accessors below never consult the
     * lecture.
     */
    private LeaveChildBean leaveRecord;

    public LeaveChildBean getLeaveRecord() {
        return leaveRecord;
    }

    public void setLeaveRecord(LeaveChildBean leaveRecord) {
        this.leaveRecord = leaveRecord;
    }

}
