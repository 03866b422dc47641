package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.List;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class ChapterLessonRelationshipResponse extends ServiceResponse {

    public static class ChapterLessonRelationship {
        public List<LessonBean> lesson;
    }

    public static class LessonBean {
        public String lessonId;
        public boolean hasAudio;
        public boolean hasDubbing;
        public boolean hasExam;
        public boolean hasGate;
        public boolean hasOffice;
        public boolean hasPhoto;
        public boolean hasVideo;
    }

    public List<ChapterLessonRelationship> chapterLessonRelationship;
}
