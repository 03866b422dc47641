/*
 * Holds one lecture's schedule, staff, classroom, group and attendance data as a mutable bean that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * work as a pair: they move fields in exactly the same sequence, and CREATOR calls that
 * constructor to rebuild an instance. Only the fields named in that pair survive parceling. The
 * user objects, the student list and the enum-typed fields exist only in memory. The nested
 * ClassroomInfo follows the same pattern for its two strings. isReservationForTimeTable tests
 * whether the arrangement source type is the reservation constant.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass.eArrangeCourseSourseType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.util.List;

/**
 * The only constructor declared takes a Parcel, so Java supplies no no-argument constructor. Code
 * outside this package and its subclasses gets instances through CREATOR.
 */
public class LectureInfo implements Parcelable {
    private String courseId;
    private String course;
    private String courseDate;
    private String teacherId;
    /**
     * Sits beside teacherId, but like assistant and reservationStudents it is never written to the
     * parcel. After a round trip through CREATOR the id survives and this object is null.
     */
    private SUser teacher;
    private String assistantId;
    private SUser assistant;
    private String startTime;
    private List<SUser> reservationStudents;
    private String endTime;
    private String startDateTime;
    /**
     * Parceled as a nested Parcelable, so a null value comes back as null. A non-null value is
     * rebuilt by ClassroomInfo's own CREATOR.
     */
    private ClassroomInfo classInfo;
    private String classroomTitle;
    private String groupId;
    private String groupTitle;
    private List<String> groupNameList;
    /**
     * Separate from the globalClassroomId inside classInfo. Nothing in this class copies one into
     * the other, so the two can differ.
     */
    private String globalClassroomId;

    private String lectureStatus;//	String	课程状态
    private String should;//	String	应到人数
    private String actual;//	String	实到人数
    private String lessonId;//   课程id
    private String arrangeCourseId;
    private String arrangeTimeType;
    /**
     * Like lectureType and rollCallStatus, this enum is neither written nor read by the parcel
     * methods. It is null on any instance rebuilt from a parcel.
     */
    private eAssignType assignType;
    private eLectureType lectureType;
    private String listenStudents;
    private String hasGratis;//是否有资格赠送

    /**
     * A primitive long, so an unset id reads as 0 rather than null. It is parceled with writeLong
     * and readLong.
     */
    private long lectureId;

    private String lessonIndex;
    private String title;
    /**
     * Parceled as one byte, 1 for true and 0 for false. The reader treats any nonzero byte as
     * true.
     */
    private boolean callRolled;
    /**
     * These four counters are plain ints, separate from the string-typed should and actual fields.
     * Nothing here keeps them consistent with each other, and each defaults to 0 when never set.
     */
    private int attendanceNumber;
    private int absentNumber;
    private int leaveNumber;
    private int sdutentNumber;
    private String headerDate;
    //点名状态
    private eLectureRollCallStatus rollCallStatus;
    //预约课的课程总数
    private String totalClassPeriodAmount,
            totalclassPeriod;//预约课第几个课

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public SUser getTeacher() {
        return teacher;
    }

    public void setTeacher(SUser teacher) {
        this.teacher = teacher;
    }

    public String getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public SUser getAssistant() {
        return assistant;
    }

    public void setAssistant(SUser assistant) {
        this.assistant = assistant;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<SUser> getReservationStudents() {
        return reservationStudents;
    }

    public void setReservationStudents(List<SUser> reservationStudents) {
        this.reservationStudents = reservationStudents;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getGlobalClassroomId() {
        return globalClassroomId;
    }

    public void setGlobalClassroomId(String globalClassroomId) {
        this.globalClassroomId = globalClassroomId;
    }

    public ClassroomInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassroomInfo classInfo) {
        this.classInfo = classInfo;
    }

    public String getClassroomTitle() {
        return classroomTitle;
    }

    public void setClassroomTitle(String classroomTitle) {
        this.classroomTitle = classroomTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<String> getGroupNameList() {
        return groupNameList;
    }

    public void setGroupNameList(List<String> groupNameList) {
        this.groupNameList = groupNameList;
    }

    public String getLectureStatus() {
        return lectureStatus;
    }

    public void setLectureStatus(String lectureStatus) {
        this.lectureStatus = lectureStatus;
    }

    public String getShould() {
        return should;
    }

    public void setShould(String should) {
        this.should = should;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getArrangeCourseId() {
        return arrangeCourseId;
    }

    public void setArrangeCourseId(String arrangeCourseId) {
        this.arrangeCourseId = arrangeCourseId;
    }

    public String getArrangeTimeType() {
        return arrangeTimeType;
    }

    public void setArrangeTimeType(String arrangeTimeType) {
        this.arrangeTimeType = arrangeTimeType;
    }

    public eAssignType getAssignType() {
        return assignType;
    }

    public void setAssignType(eAssignType assignType) {
        this.assignType = assignType;
    }

    public eLectureType getLectureType() {
        return lectureType;
    }

    public void setLectureType(eLectureType lectureType) {
        this.lectureType = lectureType;
    }

    public String getListenStudents() {
        return listenStudents;
    }

    public void setListenStudents(String listenStudents) {
        this.listenStudents = listenStudents;
    }

    public String getHasGratis() {
        return hasGratis;
    }

    public void setHasGratis(String hasGratis) {
        this.hasGratis = hasGratis;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public String getLessonIndex() {
        return lessonIndex;
    }

    public void setLessonIndex(String lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCallRolled() {
        return callRolled;
    }

    public void setCallRolled(boolean callRolled) {
        this.callRolled = callRolled;
    }

    public int getAttendanceNumber() {
        return attendanceNumber;
    }

    public void setAttendanceNumber(int attendanceNumber) {
        this.attendanceNumber = attendanceNumber;
    }

    public int getAbsentNumber() {
        return absentNumber;
    }

    public void setAbsentNumber(int absentNumber) {
        this.absentNumber = absentNumber;
    }

    public int getLeaveNumber() {
        return leaveNumber;
    }

    public void setLeaveNumber(int leaveNumber) {
        this.leaveNumber = leaveNumber;
    }

    public int getSdutentNumber() {
        return sdutentNumber;
    }

    public void setSdutentNumber(int sdutentNumber) {
        this.sdutentNumber = sdutentNumber;
    }


    public String getHeaderDate() {
        return headerDate;
    }

    public void setHeaderDate(String headerDate) {
        this.headerDate = headerDate;
    }

    public eLectureRollCallStatus getRollCallStatus() {
        return rollCallStatus;
    }

    public void setRollCallStatus(eLectureRollCallStatus rollCallStatus) {
        this.rollCallStatus = rollCallStatus;
    }

    public String getTotalClassPeriodAmount() {
        return totalClassPeriodAmount;
    }

    public void setTotalClassPeriodAmount(String totalClassPeriodAmount) {
        this.totalClassPeriodAmount = totalClassPeriodAmount;
    }

    public String getTotalclassPeriod() {
        return totalclassPeriod;
    }

    public void setTotalclassPeriod(String totalclassPeriod) {
        this.totalclassPeriod = totalclassPeriod;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor must read back in the same
     * order and with matching types. Adding, removing or reordering one call here without the same
     * change there shifts every later value. Null strings are written as null and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.courseId);
        parcel.writeString(this.course);
        parcel.writeString(this.courseDate);
        parcel.writeString(this.teacherId);
        parcel.writeString(this.assistantId);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeString(this.startDateTime);
        parcel.writeString(this.globalClassroomId);
        // The caller's flags are passed on to the nested ClassroomInfo unchanged.
        parcel.writeParcelable(this.classInfo, flags);
        parcel.writeString(this.classroomTitle);
        parcel.writeString(this.groupId);
        parcel.writeString(this.groupTitle);
        // Paired with createStringArrayList in the reader, so a null list comes back null and an
        // empty list comes back empty.
        parcel.writeStringList(this.groupNameList);
        parcel.writeString(this.lectureStatus);
        parcel.writeString(this.should);
        parcel.writeString(this.actual);
        parcel.writeString(this.lessonId);
        parcel.writeString(this.arrangeCourseId);
        parcel.writeString(this.arrangeTimeType);
        parcel.writeString(this.listenStudents);
        parcel.writeString(this.hasGratis);
        // Must stay a long at this exact position. Reading it as an int, or at another point in
        // the sequence, would misalign every field after it.
        parcel.writeLong(this.lectureId);
        parcel.writeString(this.lessonIndex);
        parcel.writeString(this.title);
        parcel.writeByte((byte) (callRolled ? 1 : 0));
        parcel.writeInt(this.attendanceNumber);
        parcel.writeInt(this.absentNumber);
        parcel.writeInt(this.leaveNumber);
        parcel.writeInt(this.sdutentNumber);
        parcel.writeString(this.headerDate);
        parcel.writeString(this.totalClassPeriodAmount);
        parcel.writeString(this.totalclassPeriod);
    }

    /**
     * The Parcelable contract makes Android look up this static field by name to rebuild
     * instances. It must stay public, static, final and named CREATOR.
     */
    public static final Creator<LectureInfo> CREATOR = new Creator<LectureInfo>() {
        @Override
        public LectureInfo createFromParcel(Parcel parcel) {
            return new LectureInfo(parcel);
        }

        @Override
        public LectureInfo[] newArray(int size) {
            // Gives an array of the requested length whose slots are all null.
            return new LectureInfo[size];
        }
    };

    /**
     * Mirror of writeToParcel: each read must match the write at the same position in type and
     * order. Fields the writer skips keep their Java defaults here, which is null for the user
     * objects, the student list and the enums.
     */
    protected LectureInfo(Parcel parcel) {
        this.courseId = parcel.readString();
        this.course = parcel.readString();
        this.courseDate = parcel.readString();
        this.teacherId = parcel.readString();
        this.assistantId = parcel.readString();
        this.startTime = parcel.readString();
        this.endTime = parcel.readString();
        this.startDateTime = parcel.readString();
        this.globalClassroomId = parcel.readString();
        // Resolves the nested type with ClassroomInfo's own class loader. A null written by
        // writeParcelable reads back as null.
        this.classInfo = (ClassroomInfo) parcel.readParcelable(ClassroomInfo.class.getClassLoader());
        this.classroomTitle = parcel.readString();
        this.groupId = parcel.readString();
        this.groupTitle = parcel.readString();
        this.groupNameList = parcel.createStringArrayList();
        this.lectureStatus = parcel.readString();
        this.should = parcel.readString();
        this.actual = parcel.readString();
        this.lessonId = parcel.readString();
        this.arrangeCourseId = parcel.readString();
        this.arrangeTimeType = parcel.readString();
        this.listenStudents = parcel.readString();
        this.hasGratis = parcel.readString();
        this.lectureId = parcel.readLong();
        this.lessonIndex = parcel.readString();
        this.title = parcel.readString();
        this.callRolled = parcel.readByte() != 0;
        this.attendanceNumber = parcel.readInt();
        this.absentNumber = parcel.readInt();
        this.leaveNumber = parcel.readInt();
        this.sdutentNumber = parcel.readInt();
        this.headerDate = parcel.readString();
        this.totalClassPeriodAmount = parcel.readString();
        this.totalclassPeriod = parcel.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested value holding a room name and its own global classroom id. Like the outer class, its
     * only constructor takes a Parcel, so instances come from CREATOR or from within the package.
     */
    public static class ClassroomInfo implements Parcelable {
        private String classRoomName;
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


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.classRoomName);
            parcel.writeString(this.globalClassroomId);
        }

        /**
         * Required under the same name lookup as the outer CREATOR. The outer constructor reaches
         * it through readParcelable.
         */
        public static final Parcelable.Creator<ClassroomInfo> CREATOR = new Creator<ClassroomInfo>() {

            @Override
            public ClassroomInfo createFromParcel(Parcel parcel) {
                return new ClassroomInfo(parcel);
            }

            @Override
            public ClassroomInfo[] newArray(int size) {
                return new ClassroomInfo[size];
            }
        };

        /**
         * Reads in the order writeToParcel wrote: the name, then the id.
         */
        protected ClassroomInfo(Parcel parcel) {
            this.classRoomName = parcel.readString();
            this.globalClassroomId = parcel.readString();
        }

        @Override
        public String toString() {
            return "ClassroomInfo{" +
                    "classRoomName='" + classRoomName + '\'' +
                    ", globalClassroomId='" + globalClassroomId + '\'' +
                    '}';
        }
    }


    /**
     * Prints the user objects and enum fields that the parcel skips, but not reservationStudents
     * or arrangeCourseSourseType. The totalClassPeriod label shows the value of the
     * totalclassPeriod field.
     */
    @Override
    public String toString() {
        return "LectureInfo{" +
                "courseId='" + courseId + '\'' +
                ", course='" + course + '\'' +
                ", courseDate='" + courseDate + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", teacher=" + teacher +
                ", assistantId='" + assistantId + '\'' +
                ", assistant=" + assistant +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", startDateTime='" + startDateTime + '\'' +
                ", globalClassroomId='" + globalClassroomId + '\'' +
                ", classInfo=" + classInfo +
                ", classroomTitle='" + classroomTitle + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", groupNameList=" + groupNameList +
                ", lectureStatus='" + lectureStatus + '\'' +
                ", should='" + should + '\'' +
                ", actual='" + actual + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", arrangeCourseId='" + arrangeCourseId + '\'' +
                ", arrangeTimeType='" + arrangeTimeType + '\'' +
                ", assignType=" + assignType +
                ", lectureType=" + lectureType +
                ", listenStudents='" + listenStudents + '\'' +
                ", hasGratis='" + hasGratis + '\'' +
                ", lectureId=" + lectureId +
                ", lessonIndex='" + lessonIndex + '\'' +
                ", title='" + title + '\'' +
                ", callRolled=" + callRolled +
                ", attendanceNumber=" + attendanceNumber +
                ", absentNumber=" + absentNumber +
                ", leaveNumber=" + leaveNumber +
                ", sdutentNumber=" + sdutentNumber +
                ", headerDate='" + headerDate + '\'' +
                ", rollCallStatus=" + rollCallStatus +
                ", totalClassPeriodAmount='" + totalClassPeriodAmount + '\'' +
                ", totalClassPeriod='" + totalclassPeriod + '\'' +
                '}';
    }

    /**
     * Set only through its setter. It is neither parceled nor printed by toString, so it is null
     * after a parcel round trip.
     */
    private eArrangeCourseSourseType arrangeCourseSourseType;

    public void setArrangeCourseSourseType(eArrangeCourseSourseType arrangeCourseSourseType) {
        this.arrangeCourseSourseType = arrangeCourseSourseType;
    }

    public eArrangeCourseSourseType getArrangeCourseSourseType() {
        return arrangeCourseSourseType;
    }

    /**
     * True only when the source type is set and equals the reservation constant. A null type gives
     * false instead of throwing.
     */
    public boolean isReservationForTimeTable() {
        return getArrangeCourseSourseType() != null && getArrangeCourseSourseType().equals(eArrangeCourseSourseType.reservation);
    }
    /**
     * Returns false whatever arrangeCourseSourseType holds; isReservationForTimeTable is the
     * method that inspects the field.
     */
    public boolean getSourseTypeIsReservation() {
        return false;
    }
}
