/*
 * Holds a student's course balance as text counts for two kinds, periods and days: remaining,
 * consumed, beyond, bought and quit amounts. Values are compared as strings, so "0" counts as zero
 * but "0.0" or " 0" do not. zeroData turns null or empty counters into "0", and it must run before
 * the checks, which call equals on the fields and would throw NullPointerException on a null. The
 * checks then combine those zero tests with the two show flags and hasEndData to decide which
 * kinds carry data.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import android.text.TextUtils;

public class StuCourseBean {
    private String  surplusPeriod;
    private String  consumePeriod;
    private String  surplusDay;
    private String  consumeDay;
    private String beyondPeriod;
    private String beyondDay;
    private String periodBuyCount;
    private String dayBuyCount;
    private String quitPeriod;      //已退课时
    private String quitDay;         //已退天数

    /**
     * Both show flags feed emptyBathCount and the validConsume checks; with either flag set, an
     * all-zero balance is not reported by allInvalid.
     */
    private boolean showPeriodWithEmptyData;        //是否无论课时是否为0都显示
    private boolean showDayWithEmptyData;           //是否天数课程是否为0都显示
    /**
     * Lets dayValid report true even when every day counter is zero.
     */
    private boolean hasEndData;     //是否存在结束课程数据

    public boolean isHasEndData() {
        return hasEndData;
    }

    public void setHasEndData(boolean hasEndData) {
        this.hasEndData = hasEndData;
    }

    public String getSurplusPeriod() {
        return surplusPeriod;
    }

    public void setSurplusPeriod(String surplusPeriod) {
        this.surplusPeriod = surplusPeriod;
    }

    public String getConsumePeriod() {
        return consumePeriod;
    }

    public void setConsumePeriod(String consumePeriod) {
        this.consumePeriod = consumePeriod;
    }

    public String getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(String surplusDay) {
        this.surplusDay = surplusDay;
    }

    public String getConsumeDay() {
        return consumeDay;
    }

    public void setConsumeDay(String consumeDay) {
        this.consumeDay = consumeDay;
    }

    public String getBeyondPeriod() {
        return beyondPeriod;
    }

    public void setBeyondPeriod(String beyondPeriod) {
        this.beyondPeriod = beyondPeriod;
    }

    public String getBeyondDay() {
        return beyondDay;
    }

    public void setBeyondDay(String beyondDay) {
        this.beyondDay = beyondDay;
    }

    public boolean isShowPeriodWithEmptyData() {
        return showPeriodWithEmptyData;
    }

    public void setShowPeriodWithEmptyData(boolean showPeriodWithEmptyData) {
        this.showPeriodWithEmptyData = showPeriodWithEmptyData;
    }

    public boolean isShowDayWithEmptyData() {
        return showDayWithEmptyData;
    }

    public void setShowDayWithEmptyData(boolean showDayWithEmptyData) {
        this.showDayWithEmptyData = showDayWithEmptyData;
    }

    public String getPeriodBuyCount() {
        return periodBuyCount;
    }

    public void setPeriodBuyCount(String periodBuyCount) {
        this.periodBuyCount = periodBuyCount;
    }

    public String getDayBuyCount() {
        return dayBuyCount;
    }

    public void setDayBuyCount(String dayBuyCount) {
        this.dayBuyCount = dayBuyCount;
    }

    public String getQuitPeriod() {
        return quitPeriod;
    }

    public void setQuitPeriod(String quitPeriod) {
        this.quitPeriod = quitPeriod;
    }

    public String getQuitDay() {
        return quitDay;
    }

    public void setQuitDay(String quitDay) {
        this.quitDay = quitDay;
    }

    //为空的数据设置为0
    public void zeroData(){
        // TextUtils.isEmpty is true for both null and "", so each field handled below ends up
        // non-null.
        if (TextUtils.isEmpty(surplusPeriod))
            surplusPeriod = "0";
        if (TextUtils.isEmpty(consumePeriod))
            consumePeriod = "0";
        if (TextUtils.isEmpty(surplusDay))
            surplusDay = "0";
        if (TextUtils.isEmpty(consumeDay))
            consumeDay = "0";
        if (TextUtils.isEmpty(beyondPeriod))
            beyondPeriod = "0";
        if (TextUtils.isEmpty(beyondDay))
            beyondDay = "0";
        if (TextUtils.isEmpty(periodBuyCount))
            periodBuyCount = "0";
        if (TextUtils.isEmpty(quitPeriod))
            quitPeriod = "0";
        if (TextUtils.isEmpty(quitDay))
            quitDay = "0";
    }

    /**
     * Returns false only when surplus, consume and beyond periods are all "0"; quit and bought
     * counts are ignored. For example, surplus "0", consume "3" and beyond "0" give true.
     */
    public boolean periodValid(){
        return !(surplusPeriod.equals("0") && consumePeriod.equals("0") && beyondPeriod.equals("0"));
    }

    /**
     * Applies the same zero test to the day counters, but hasEndData overrides it: all three at
     * "0" with hasEndData true still returns true.
     */
    public boolean dayValid(){
        return !(surplusDay.equals("0") && consumeDay.equals("0") && beyondDay.equals("0")) || hasEndData;
    }

    /**
     * Returns true only when all six period and day counters are "0" and neither show flag is set;
     * hasEndData plays no part here.
     */
    public boolean allInvalid(){
        return surplusPeriod.equals("0") && consumePeriod.equals("0") && beyondPeriod.equals("0") &&
                                surplusDay.equals("0") && consumeDay.equals("0") && beyondDay.equals("0") && emptyBathCount();
    }

    /**
     * Returns true when both show flags are false, so neither kind is to be displayed with zero
     * data.
     */
    public boolean emptyBathCount(){
        return (!showPeriodWithEmptyData && !showDayWithEmptyData);
    }

    public boolean emptyBeyondPeriod(){
        return beyondPeriod.equals("0");
    }

    public boolean emptyBeyondDay(){
        return beyondDay.equals("0");
    }

    public boolean emptySurplusPeriod(){
        return surplusPeriod.equals("0");
    }

    public boolean emptySurplusDay(){
        return surplusDay.equals("0");
    }

    public boolean emptyQuitPeriod(){
        return quitPeriod.equals("0");
    }

    public boolean emptyQuitDay(){
        return quitDay.equals("0");
    }

    public boolean emptyConsumePeriod(){
        return consumePeriod.equals("0");
    }

    /**
     * Returns true only when beyondPeriod is not "0" and at least one show flag is set;
     * consumePeriod itself is not read.
     */
    public boolean validConsumePeriod(){
        return !beyondPeriod.equals("0")&& (showPeriodWithEmptyData || showDayWithEmptyData);
    }

    /**
     * The day counterpart reads beyondDay and the same two flags, not consumeDay.
     */
    public boolean validConsumeDay(){
        return !beyondDay.equals("0") && (showPeriodWithEmptyData || showDayWithEmptyData);
    }

    /**
     * Returns true when neither kind has a beyond amount, for example beyondPeriod "0" and
     * beyondDay "0".
     */
    public boolean hasNoBeyond(){
        return beyondPeriod.equals("0") && beyondDay.equals("0");
    }
}
