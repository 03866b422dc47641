/*
 * Serializable model of one lecture: mostly public fields filled from outside, plus private
 * reservation and period fields behind accessors. Boolean helpers classify the lecture by
 * lectureType, openType, assignType and arrangeCourseSourseType, and isForeignTeacher builds on
 * the reservation check. The time helpers form a chain: isStartTime calls checkTimeBeforeJump,
 * which uses string2Calendar as a format test and falls back to getCombinationDateTime. That
 * method merges a day with a clock time and formats the result with calander2String.
 * getClassPeriod writes a zero into its field on the first null read, so later reads and the
 * setter share that field.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import android.text.TextUtils;

import com.quanevan.appplugin.lingshiappplugin.R;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils.DateUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.app.CommonGlobal;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.message.model.eDotType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass.eArrangeCourseSourseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eForeignRegionalType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eResolution;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUserForeignTeacher;
import com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils.SkinResourcesUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SLecture implements Serializable {
    //直播课
    public eLectureType lectureType;//课程类型
    public eLiveLectureType liveLectureType;//直播课类型

    public long id;
    public long lectureId;//课程id
    public String course;//课程名称
    public String courseTitle;//课程名称
    public String courseId;//教材ID
    /**
     * Full date-time string; isStartTime passes it as the day whose date is merged with startTime
     * when startTime is not itself a full date-time.
     */
    public String startDateTime;//上课时间： 2020-04-29 09:35:00
    public String title;//创建（od）使用的标题
    /**
     * isStartTime first tries this value as a full "yyyy-MM-dd HH:mm:ss" string; only when that
     * parse fails is it read as "HH:mm:ss" and joined to the date of startDateTime.
     */
    public String startTime; //上课时间： 09:35
    public String endTime;//下课时间 : 10:35
    public String duration;//直播课时长
    public String weekday;//星期 ： [1-7]
    public String groupId;//群组ID
    public List<String> groupIds;//群组ID列表
    public String groupTitle;//群标题
    public String groupName;//群名称
    public List<String> groupNameList;//群名称列表
    public String description;//课程简要描述
    public String lessonCoverUrl;//封面
    public String snapshotUrl;//书的截图URL
    public boolean hasContent;//是否有课件
    /**
     * A non-null v2Room marks a V2 lecture for hasV2Room, and its filter2RecordAsZero flag feeds
     * hasFiltered.
     */
    public SV2Room v2Room;//v2教室
    public List<SLectureBook> lectureBookArr;

    public eLectureStatus lectureUserStatus; //课程的状态（用户）
    /**
     * isDoing reads this field; lectureUserStatus plays no part in that check.
     */
    public eLectureStatus lectureStatus; //课程的状态   判断统计课程中待开始、讲课中、已完成状态
    public SUserForeignTeacher teacher;// 外教信息
    public SUser foreignTeacher;// 外教
    public int finishStudentNum;//（运营端）  课程出勤学员数
    public int unFinishStudentNum;//（运营端）  课程未到学员数


    public boolean isDot;
    public eDotType dotType;
    public CourseClassInfo classInfo;//课时班信息
    public String studentLectureTime;//上课时间：2020-05-12 10:20
    public boolean hasCourseContent;
    public String lessonIndex;// 课程章节名字
    public String lessonId;
    public List<LessonContent> lessonContents;
    public boolean hasRecord; // 这个课有回看
    public boolean hasRecordFile;//是否有回放录屏视频
    public String instId;
    public eAssignType assignType;//老师类型
    public boolean needRecord;//是否支持录屏
    public boolean hasEditContent;//是否拥有拖拽修改
    /**
     * isSeriesCourses and isForeignCourse compare against this value; both give false for a null
     * openType.
     */
    public eCourseOpenType openType;//课程开放类型:public 公开课 addon 加跟课  reservation 预约课
    public String sourceCourseId;//来源课程ID：当前课时复制指向的源课时ID 如果为空 说明不是复制产生的课时
    public boolean revCourseliveVideo;//是否接收直播视频：是否是录制课程模式 True，直播课观看；False： 录课直接观看，不需要点直播课进去
    public boolean hide;//隐藏
    public eResolution resolution;//画质
    private eLectureRollCallStatus rollCallStatus;//点名状态

    public int attendanceNumber;//出勤人数
    public String absentNumber;//缺勤人数
    public String leaveNumber;//请假人数
    public String leaveDuration;//请假时长
    public boolean hasAttendLecture;//是否已出勤
    public boolean hasGratis;//是否赠送

    public int sdutentNumber;//教室内学生人数
    public SUser assistant;//助教

    public void setArrangeTimeType(eArrangeTimeType arrangeTimeType) {
        this.arrangeTimeType = arrangeTimeType;
    }

    /**
     * Set through setArrangeTimeType, which is declared above the field, and read through
     * getArrangeTimeType.
     */
    private eArrangeTimeType arrangeTimeType;//排课类型  public：固定循环 private：单次排课

    /**
     * Left null until it is set; getTotalClassPeriod returns it raw, while
     * getTotalClassPeriodWithoutZero treats null as 0.00.
     */
    private BigDecimal totalClassPeriod;//本节课消耗课时  预约课使用

    /**
     * Never handed out as null: getClassPeriod stores 0.00 here on the first null read.
     */
    private BigDecimal classPeriod;//本节课消耗课时  预约课使用

    /**
     * True only while lectureStatus is doing.
     */
    public boolean isDoing() {
        return lectureStatus == eLectureStatus.doing;
    }

    //是否是在线直播课
    public boolean isOnline() {
        // Accepts four types: live, public_course, one_to_one_live and one_to_many_live.
        // isOnlineNotPublic and isPublic each take two of them and together cover all four.
        return lectureType != null &&
                (this.lectureType == eLectureType.live ||
                        this.lectureType == eLectureType.public_course ||
                        this.lectureType == eLectureType.one_to_one_live ||
                        this.lectureType == eLectureType.one_to_many_live
                );
    }

    //不公开的在线直播课
    public boolean isOnlineNotPublic() {
        return lectureType != null &&
                (this.lectureType == eLectureType.one_to_one_live ||
                        eLectureType.one_to_many_live == this.lectureType);
    }

    //是否是公开直播课
    public boolean isPublic() {
        return lectureType != null && (this.lectureType == eLectureType.live
                || eLectureType.public_course == this.lectureType);    //是否直播
    }

    //是否有回看视频
    public boolean hasRecordVideo() {
        // A non-empty records list means playback exists; null and empty lists both give false.
        return records != null && records.size() > 0;
    }

    /**
     * 课时已设置全部dropped
     */
    public boolean hasFiltered() {
        // True only when there are no records and the V2 room flags its records as zero. A lecture
        // without a V2 room is never reported here.
        return (records == null || records.size() == 0) && v2Room != null && v2Room.filter2RecordAsZero;
    }

    //是否是线下课
    public boolean isOffline() {
        // A null lectureType yields false: the null check guards the offline comparison, and the
        // foreign_teacher_offline comparison cannot match null.
        return lectureType != null &&
                this.lectureType == eLectureType.offline ||
                this.lectureType == eLectureType.foreign_teacher_offline
                ;
    }

    public List<SAttendee> attendees;
    public List<SRecord> records;

    // 显示的状态
    public eLectureStatus getLectureUserStatus() {
        return lectureUserStatus;
    }

    public eCourseOpenType getOpenType() {
        return openType;
    }

    /**
     * 系列课
     */
    public boolean isSeriesCourses() {
        return openType == eCourseOpenType.seriesCourses;
    }

    /**
     * 是否隐藏
     */
    public boolean hide() {
        return hide;
    }

    /**
     * 是否在一定时间开始
     */
    public boolean isStartTime(String currentTime,int minute) {
        // Builds a full date-time from the start fields; a startTime that already parses as a full
        // date-time is used unchanged.
        String combinationDateTime = checkTimeBeforeJump(startDateTime, startTime);
        // The delta is divided by 60000, turning milliseconds into whole minutes by truncation;
        // for example, 150000 becomes 2.
        long delta = DateUtils.getTimeDeltaWithTimeZone(combinationDateTime, currentTime, CommonGlobal.sInst.mDefaultTimeZone) / (60 * 1000);
        // Strict comparison: with minute = 5, a delta of exactly 5 gives false and a delta of 4
        // gives true.
        return delta < minute;
    }

    /**
     * 拼接格式比较特殊，如果不行拼接
     */
    public String checkTimeBeforeJump(String openDay, String time) {
        // string2Calendar is called only as a format test; the Calendar it returns is discarded.
        try {
            //用strig2Calendar来检查time是否是正确的格式
            string2Calendar(time);
            // time already carries both date and clock, so it is returned as given.
            return time;

        } catch (ParseException e) {
            e.printStackTrace();
            // Any ParseException, such as one for a clock-only value like "09:35:00", leads to
            // merging time with openDay.
            return getCombinationDateTime(openDay, time);
        }
    }

    /**
     * 拼接时间
     */
    public String getCombinationDateTime(String openDay, String time) {
        // Starts as openDay, so a parse failure or a NullPointerException below returns the day
        // string unchanged.
        String combinationDateTime = openDay;
        try {
            Calendar ocDate = string2Calendar(openDay);
            Calendar ocTime = Calendar.getInstance();
            // Parses time as "HH:mm:ss"; a value without seconds fails here, and the method then
            // returns openDay.
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
            Date parse = sdf2.parse(time);
            ocTime.setTime(parse);
            // A fresh Calendar set to now, of which only year, month, day, hour, minute and second
            // are overwritten. The leftover milliseconds drop out because calander2String formats
            // only to seconds.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, ocDate.get(Calendar.YEAR));
            calendar.set(Calendar.MONTH, ocDate.get(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, ocDate.get(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, ocTime.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, ocTime.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, ocTime.get(Calendar.SECOND));
            // For example, an openDay with date D and any clock, plus time "09:35:00", gives D
            // 09:35:00. The clock part of openDay is discarded.
            combinationDateTime = calander2String(calendar);
        } catch (ParseException e2) {
            //忽略，返回原值
        } catch (NullPointerException e1) {
            //忽略，返回原值
        }

        return combinationDateTime;
    }

    /**
     * 将一个字符串转成一个Calendar对象
     */
    public Calendar string2Calendar(String time) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // Expects the "yyyy-MM-dd HH:mm:ss" layout; a value without the date part throws
        // ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        java.util.Date date = sdf.parse(time);
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 将一个Calendar转成一个字符串
     */
    public String calander2String(Calendar calendar) {
        // Uses the same layout as string2Calendar, so its output parses back through that method.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 是否是V2 课
     */
    public boolean hasV2Room() {
        return this.v2Room != null;
    }

    private String reservationRecordId;//预约课记录ID
    /**
     * 排课来源类型（如预约课）
     */
    public eArrangeCourseSourseType arrangeCourseSourseType;

    private List<String> reservationUserIds;

    /**
     * studentIdReservationRecordIdMapIsEmpty treats a null map the same as an empty one.
     */
    private Map<String, String> studentIdReservationRecordIdMap;

    private List<SUser> reservationStudents;

    /**
     * Serializable holder of a classroom name and a classroom id, with plain getters and setters
     * and no validation.
     */
    public static class CourseClassInfo implements Serializable {

        /**
         * 教室名称
         */
        private String classRoomName;

        /**
         * 教室id
         */
        private String globalClassroomId;

        public String getClassRoomName() {
            return classRoomName;
        }

        public void setClassRoomName(String classRoomName) {
            this.classRoomName = classRoomName;
        }

        public String getGlobalClassroomId() {
            return globalClassroomId;
        }

        public void setGlobalClassroomId(String globalClassroomId) {
            this.globalClassroomId = globalClassroomId;
        }
    }


    /**
     * 点名状态
     */
    public eLectureRollCallStatus getRollCallStatus() {
        return rollCallStatus;
    }

    public void setRollCallStatus(eLectureRollCallStatus rollCallStatus) {
        this.rollCallStatus = rollCallStatus;
    }

    private LeaveChildBean leaveRecord;

    public LeaveChildBean getLeaveRecord() {
        return leaveRecord;
    }

    public void setLeaveRecord(LeaveChildBean leaveRecord) {
        this.leaveRecord = leaveRecord;
    }

    public void setArrangeCourseSourseType(eArrangeCourseSourseType arrangeCourseSourseType) {
        this.arrangeCourseSourseType = arrangeCourseSourseType;
    }

    public eArrangeCourseSourseType getArrangeCourseSourseType() {
        return arrangeCourseSourseType;
    }

    public eArrangeTimeType getArrangeTimeType() {
        return arrangeTimeType;
    }

    /**
     * 预约的时间list  和属性 “weekday” 对应
     */
    public List<ArrangeTime> arrangeTimes;

    public List<String> getReservationUserIds() {
        return reservationUserIds;
    }

    public void setReservationUserIds(List<String> reservationUserIds) {
        this.reservationUserIds = reservationUserIds;
    }

    public Map<String, String> getStudentIdReservationRecordIdMap() {
        return studentIdReservationRecordIdMap;
    }

    public void setStudentIdReservationRecordIdMap(Map<String, String> studentIdReservationRecordIdMap) {
        this.studentIdReservationRecordIdMap = studentIdReservationRecordIdMap;
    }

    public boolean studentIdReservationRecordIdMapIsEmpty() {
        // Null and empty maps both count as empty, so callers need no separate null check.
        return studentIdReservationRecordIdMap == null || studentIdReservationRecordIdMap.isEmpty();
    }

    public List<SUser> getReservationStudents() {
        return reservationStudents;
    }

    public void setReservationStudents(List<SUser> reservationStudents) {
        this.reservationStudents = reservationStudents;
    }

    private SUser reservationTeacher;

    public SUser getReservationTeacher() {
        return reservationTeacher;
    }

    public void setReservationTeacher(SUser reservationTeacher) {
        this.reservationTeacher = reservationTeacher;
    }

    public String getReservationRecordId() {
        return reservationRecordId;
    }

    public void setReservationRecordId(String reservationRecordId) {
        this.reservationRecordId = reservationRecordId;
    }

    public BigDecimal getTotalClassPeriod() {
        return totalClassPeriod;
    }

    public String getTotalClassPeriodWithoutZero () {
        // Null counts as zero. stripTrailingZeros followed by toPlainString turns 1.50 into "1.5"
        // and 10.00 into "10", where toString would give "1E+1".
        return  (totalClassPeriod == null ? new BigDecimal("0.00") : totalClassPeriod).stripTrailingZeros().toPlainString();
    }

    public void setTotalClassPeriod(BigDecimal totalClassPeriod) {
        this.totalClassPeriod = totalClassPeriod;
    }

    public BigDecimal getClassPeriod() {
        // Lazy default: the zero is stored in the field, so later calls return the same instance
        // until setClassPeriod replaces it.
        if (classPeriod == null) {
            classPeriod = new BigDecimal("0.00");
        }
        return classPeriod;
    }

    public void setClassPeriod(String classPeriod) {
        // Parses the text with the BigDecimal constructor, so "1.5" keeps scale 1; null or
        // non-numeric text throws instead of storing a value.
        this.classPeriod = new BigDecimal(classPeriod);
    }

    /**
     * 判断是否为外教及匹配区域
     */
    public boolean isForeignTeacher() {
        // All three must hold: a reservation source type, a teacher present, and that teacher
        // flagged as having a foreign teacher.
        return isReservationForTimeTable() && teacher != null && teacher.isHasForeignTeacher();
    }

    /**
     * 获取外教区域类型
     */
    public eForeignRegionalType getForeignTeacherType() {
        // Null whenever isForeignTeacher is false, so teacher is read only after the null check
        // inside that method.
        return isForeignTeacher() ? teacher.getRegionalType() : null;
    }

    /**
     * 判断是否为外教课
     */
    public boolean isForeignCourse() {
        // Called on the constant, so a null openType returns false instead of throwing.
        return eCourseOpenType.foreignTeacher.equals(openType);
    }

    /**
     * 获取在线课上课文本描述 （开放的在线课为"公开课"）
     */
    public String getClassDesc() {
        // The resource is picked by isOpenClass, and SkinResourcesUtils resolves the text at call
        // time.
        if (isOpenClass()) {
            return SkinResourcesUtils.getString(R.string.description_live_fw_sub);
        }

        return SkinResourcesUtils.getString(R.string.course_class_label);
    }

    /**
     * 判断是否为公开的在线直播课
     */
    public boolean isOpenClass() {
        // Needs both the public_course type and assignType inst; a public_course lecture with any
        // other assignType is not open.
        return this.lectureType == eLectureType.public_course && assignType == eAssignType.inst;
    }

    /**
     * 获取课时报告描述 （开放的在线课为"公开课"）
     */
    public String getMarkDetailClassDesc() {
        if (isOpenClass()) {
            return SkinResourcesUtils.getString(R.string.description_skfw_sub);
        }

        return SkinResourcesUtils.getString(R.string.description_kcbj);
    }

    /**
     * 是否预约
     */
    public boolean isReservation() {
        // True only when the source type is reservation; a null source type gives false.
        return eArrangeCourseSourseType.reservation == getArrangeCourseSourseType();
    }

    /**
     * 预约课程表
     */
    public boolean isReservationForTimeTable() {
        return eArrangeCourseSourseType.reservation == getArrangeCourseSourseType();
    }

    public boolean reservationUserIdsIsEmpty() {
        // Null and empty lists both count as empty.
        return reservationUserIds == null || reservationUserIds.isEmpty();
    }

    /**
     * 是否有课件内容
     */
    public boolean hasLessonContent() {
        // Evaluates as (non-empty lessonContents) || hasContent, so the flag alone is enough even
        // when there is no content list.
        return lessonContents != null && !lessonContents.isEmpty() || hasContent;
    }

    /**
     * 是否有教材内容
     */
    public boolean hasBookContent() {
        return hasCourseContent;
    }

    /**
     * 教室布局
     */
    public eClassLayoutType classLayoutType = eClassLayoutType.top;

    public eClassColorType classColorType;//颜色

    /**
     * Serializable pair of content id and title used by lessonContents; the constructor sets both
     * fields.
     */
    public static class LessonContent implements Serializable {
        private String contentId;
        private String title;

        public LessonContent(String contentId, String title) {
            this.contentId = contentId;
            this.title = title;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 获取课程标题
     */
    public String getLectureTitle() {
        // Prefers title, then courseTitle. TextUtils.isEmpty treats null and "" alike, so when
        // both are null or empty an empty string is returned.
        String ret = "";
        if (!TextUtils.isEmpty(title))
            ret = title;
        else if (!TextUtils.isEmpty(courseTitle))
            ret = courseTitle;

        return ret;
    }
}
