/*
 * Serializable remark template holding a title, a type string, its scoring items (vdoings) and the
 * courses it is bound to. enable is kept as a string and read through getEnable, which accepts
 * only the exact text "true". VdoingsBean carries the score and sort index of one item.
 * CoursesBean exposes a course through the ICoursePair interface.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import java.io.Serializable;
import java.util.List;

public class SRemarkTemplate implements Serializable {
    /**
     * 模版id
     */
    public String templateId;
    /**
     * 模版标题
     */
    public String title;
    public String enable;

    public boolean getEnable() {
        // Case-sensitive: "true" gives true, while null, "TRUE" or "1" give false.
        return "true".equals(enable);
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    /**
     * 模版类型：manual人工点评 auto智能点评
     */
    public String type;
    public List<VdoingsBean> vdoings;
    public List<CoursesBean> courses;
    public List<String> courseIds;
    public String instId;
    public List<String> rmVdoingIds;//删除点评项

    public static class VdoingsBean implements Serializable {
        /**
         * recordVdoingId记录点评项的id，用于更新数据
         */
        public String vdoingId;
        public String vdoingTitle;
        public int score;
        public String recordVdoingId;
        public int index;//排序

        public VdoingsBean() {

        }

        /**
         * Sets only the sort index; the other fields stay null or zero.
         */
        public VdoingsBean(int index) {
            this.index = index;
        }
    }

    /**
     * Adapts a course to ICoursePair: getCourseType returns lectureType, and the private openType
     * is read through getOpenType.
     */
    public static class CoursesBean implements Serializable, ICoursePair {

        public String courseId;
        public String courseTitle;
        public eLectureType lectureType;
        public boolean select;// 是否被选择，根据不同的业务判断标准取值
        private eCourseOpenType openType;

        public CoursesBean(String courseId, String courseTitle, eLectureType lectureType, boolean select ,eCourseOpenType openType) {
            this.courseId = courseId;
            this.courseTitle = courseTitle;
            this.lectureType = lectureType;
            this.select = select;
            this.openType = openType;
        }

        public void setOpenType(eCourseOpenType openType) {
            this.openType = openType;
        }

        @Override
        public eLectureType getCourseType() {
            return lectureType;
        }

        @Override
        public eCourseOpenType getOpenType() {
            return openType;
        }

        @Override
        public String getCourseTitle() {
            return courseTitle;
        }
    }
}
