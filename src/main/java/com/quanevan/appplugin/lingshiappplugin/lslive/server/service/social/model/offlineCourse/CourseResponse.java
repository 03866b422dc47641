package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.offlineCourse;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.io.Serializable;
import java.util.List;

public class CourseResponse extends ServiceResponse {
    private List<Course> courseList;

    public List<Course> getCourseList() {
        return courseList;
    }

    /**
     * A smart classroom series course.
     */
    public static class Course implements Serializable {
        private String courseId;
        private String courseTitle;
        private int lessonNumber;
        private String dateCreated;
        private String snapshotUrl;
        private String photoUrl;
        public boolean isLock;
        public boolean isActive;
        public boolean fixPriced;
        public boolean paid;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public int getLessonNumber() {
            return lessonNumber;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getSnapshotUrl() {
            return snapshotUrl;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
