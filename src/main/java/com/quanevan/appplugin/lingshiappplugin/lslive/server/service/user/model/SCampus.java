package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import java.util.List;

public class SCampus {

    public String instId;// (string): 机构ID ,
    public String title;// (string): 机构名称 ,
    public String desc;// (string): 机构简介 ,
    public String instLogoUrl;// (string): 机构LOGO ,
    public String domain;// (string): 机构域名 ,
    public String instCode;
    public List<SSubject> courses;// (Array[API.Course], optional): 专业列表 ,
    public String serverId;// (string, optional): STS服务器id ,
    @Deprecated
    public String course;// (string): 专业id ,
    @Deprecated
    public String courseName;// (string): 专业名称 ,
    @Deprecated
    public String adminUserName;// (string, optional): 管理员姓名 ,
    public String photoUrl;
    public String courseType;
    public boolean isMainSchool;

    public SCampus() {
    }

    public SCampus(List<SSubject> subjects) {
        this.courses = subjects;
    }

    /**
     * Linear search by instId. The first match wins if ids repeat. Returns null when courses is
     * null or nothing matches. A null instanceId throws, because equals is called on it.
     */
    public SSubject getSubject(String instanceId) {
        if (courses != null) {
            for (SSubject s : courses) {
                if (instanceId.equals(s.instId)) {
                    return s;
                }
            }
        }
        return null;
    }
}
