package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import java.io.Serializable;

public class SIntendTraceList {
    /**
     * One follow-up of an intended student.
     */
    public static class SIntendTrace implements Serializable {
        public String id;
        public String createTime;
        public String planTime;
        public String completeTime;
        public String content;
        public String cancelContent;
        public String tracerNickname;
        public String traceStatus;
        public String traceStatusDesc;
        public String traceStage;
        public String traceStageDesc;
        public String traceWay;
        public String traceWayDesc;
        public String studentName;
        public String mobile;
        public boolean isRegular;
        public String intendedStudentId;
        public eClueStudentStatus studentStatus;
    }
}
