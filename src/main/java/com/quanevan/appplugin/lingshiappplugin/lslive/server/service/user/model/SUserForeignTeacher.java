/*
 * Extends the user model with foreign-teacher data: classPeriod, partCourses, price, salary,
 * recommendation text and reasons, source, bindScope, reservation and shadow-account ids, plus two
 * flags. Nothing in SUser is overridden, so role checks, searchByKey and getID behave as for any
 * user.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass.eBindScope;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.bookclass.eForeignSource;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SCourseArgu;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course.SRecommondReasons;

import java.math.BigDecimal;
import java.util.List;

//外教用户属性
public class SUserForeignTeacher extends SUser {

    /**
     * Public fields that can be read directly or through getters. Unlike the private fields below,
     * they have no setters here.
     */
    public BigDecimal classPeriod;
    public List<SCourseArgu> partCourses;
    /**
     * Kept as strings, so any arithmetic on price or salary needs parsing by the caller.
     */
    private String price;
    private String salary;
    private String recommendation;
    private List<SRecommondReasons> recommondReasons;

    /**
     * source and bindScope have getters but no setters in this class.
     */
    private eForeignSource source; // 外教来源
    private eBindScope bindScope;  // 绑定范围
    private String reservationId;//自助预约Id
    private String foreignTeacherShadowUserId;//外教代学员账号Id
    /**
     * Public field also exposed by isHasAddForeignTeacher; both read the same value.
     */
    public boolean hasAddForeignTeacher;
    /**
     * Starts false and is changed only through setFromSelectedSubview, whose parameter name drops
     * the field's is prefix.
     */
    private boolean isFromSelectedSubview = false;

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommondReasons(List<SRecommondReasons> recommondReasons) {
        this.recommondReasons = recommondReasons;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public List<SRecommondReasons> getRecommondReasons() {
        return recommondReasons;
    }

    public List<SCourseArgu> getPartCourses() {
        return partCourses;
    }

    public BigDecimal getClassPeriod() {
        return classPeriod;
    }

    public boolean isHasAddForeignTeacher() {
        return hasAddForeignTeacher;
    }

    public eBindScope getBindScope() {
        return bindScope;
    }

    public eForeignSource getSource() {
        return source;
    }

    public String getForeignTeacherShadowUserId() {
        return foreignTeacherShadowUserId;
    }

    public void setForeignTeacherShadowUserId(String foreignTeacherShadowUserId) {
        this.foreignTeacherShadowUserId = foreignTeacherShadowUserId;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public boolean isFromSelectedSubview() {
        return isFromSelectedSubview;
    }

    public void setFromSelectedSubview(boolean fromSelectedSubview) {
        isFromSelectedSubview = fromSelectedSubview;
    }
}
