/*
 * Describes one group or class as the client sees it, together with the current user's role in it
 * and display-only selection flags for lists. The role and type checks compare the role and
 * groupType enums directly, so a null value answers false to every one of them. updataGroup and
 * copyInfo each refresh this object in place from a newer instance, copying different sets of
 * fields, and clone gives a shallow copy. It also acts as a multi-type list item, reporting
 * typeItem as its view type.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iIDObj;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SCourseArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model.SUser;

import java.io.Serializable;
import java.util.List;

public class SGroupInfo implements  Serializable, iIDObj, Cloneable, MultiItemEntity {

    public String id;
    public String title;
    public String createDate;
    public String photoUrl;
    public String instId;

    public String studentCount;     // 不要用countStudent了
    @Deprecated
    public int countStudent;
    public int countTeacher;

    public String studentMaxCount;

    public String hxGroupId;   // 环信群组id
    // 班级注册码
    public String classRegCode;

    public String creatorId;
    public SUser creator;

    public String managerId;
    public SUser manager;

    public String userCount;


    public boolean userInGroup;     // 自己是否在群组
    public boolean sidInGroup;      // 自己是否在群组
    public boolean related;
    public eGroupRole role;

    public eGroupType groupType;     // 群组类型

    public boolean hasSameCourse;       // 是否有相同的课程关联

    /**
     * Accessed through getCourses and setCourses, and scanned by isAssociatedCourse.
     */
    private List<SCourseArgu> courses;

    private List<SUser> teachers;

    // 用于展示, 和上面的字段无关
    public boolean isSelect = false;
    public boolean isCanSelect = true;

    /**
     * Returns the same value as getId; this one satisfies iIDObj.
     */
    @Override
    public String getID() {
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    /**
     * A null or empty count is reported as "0", so after setStudentCount("") this returns "0".
     */
    public String getStudentCount() {
        if (TextUtils.isEmpty(studentCount)){
            return "0";
        }
        return studentCount;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    /**
     * Uses the same "0" fallback as getStudentCount.
     */
    public String getStudentMaxCount() {
        if (TextUtils.isEmpty(studentMaxCount)){
            return "0";
        }
        return studentMaxCount;
    }

    public void setStudentMaxCount(String studentMaxCount) {
        this.studentMaxCount = studentMaxCount;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public SUser getCreator() {
        return creator;
    }

    public void setCreator(SUser creator) {
        this.creator = creator;
    }

    public String getClassRegCode() {
        return classRegCode;
    }

    public void setClassRegCode(String classRegCode) {
        this.classRegCode = classRegCode;
    }

    public List<SCourseArgu> getCourses() {
        return courses;
    }

    public void setCourses(List<SCourseArgu> courses) {
        this.courses = courses;
    }

    public List<SUser> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<SUser> teachers) {
        this.teachers = teachers;
    }

    public boolean amIAdmin() {
        return role == eGroupRole.groupAdmin;
    }

    public boolean amIGroupEducator() {
        return role == eGroupRole.groupEducator;
    }

    public boolean amITeacher() {
        return role == eGroupRole.groupTeacher;
    }

    public boolean isClass(){
        return groupType == eGroupType.inst_class;
    }

    public boolean isGroup(){
        return groupType == eGroupType.group;
    }


    public boolean amIGuest() {
        return role == eGroupRole.groupGuest;
    }

    /**
     * Takes title, type, both counts, the course list, the teacher list and the creator from the
     * given group; the lists and creator are shared references. id, photoUrl, manager, role and
     * the membership flags are left untouched. The argument must not be null.
     */
    public void updataGroup(SGroupInfo groupInfo){
        this.setCourses(groupInfo.getCourses());
        this.title = groupInfo.title;
        this.groupType = groupInfo.groupType;
        this.studentCount = groupInfo.studentCount;
        this.studentMaxCount = groupInfo.studentMaxCount;
        this.setTeachers(groupInfo.getTeachers());
        this.setCreator(groupInfo.creator);
    }

    /**
     * Refreshes the display fields and counts; unlike updataGroup it also copies photoUrl, manager
     * and userCount, but it leaves courses, teachers, type and creator as they were.
     */
    public void copyInfo(SGroupInfo groupInfo){
        this.title = groupInfo.title;
        this.photoUrl = groupInfo.photoUrl;
        this.manager = groupInfo.manager;
        this.userCount = groupInfo.userCount;
        this.studentCount = groupInfo.studentCount;
        this.studentMaxCount = groupInfo.studentMaxCount;
    }

    /**
     * Relies on Object.clone, so the copy shares the same SUser objects and the same course and
     * teacher lists with the original.
     */
    @Override
    public SGroupInfo clone() {
        try
        {
            return (SGroupInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * Prefers manager and falls back to creator, so the result is null only when both are unset.
     */
    public SUser getShowManager(){
        if (manager != null)
            return manager;
        return creator;
    }

    /**
     * True when any linked course has exactly this id; an empty or null courseId, or no course
     * list, gives false. For example, courses with ids a and b and a courseId of b match on the
     * second item.
     */
    public boolean isAssociatedCourse(String courseId){
        if (!TextUtils.isEmpty(courseId))
            if (getCourses() != null)
                for (SCourseArgu courseArgu:getCourses()) {
                    if (courseArgu.id.equals(courseId)){
                        return true ;
                    }
                }
        return false ;
    }

    //  用于 xml多类型复用使用
    public int typeItem;

    /**
     * The list adapter picks the layout from typeItem, which stays 0 until a caller sets it.
     */
    @Override
    public int getItemType() {
        return typeItem;
    }
}
