/*
 * Holds a course order summary with its id, title, count, duration, goods type and a list of
 * per-period order records, and exposes it as a class-hour commodity. The nested
 * ClassOrderPeriodsBean is a plain serializable record of private fields, each with a getter and
 * setter and no logic, and SCourseArgu reuses it for its own classOrderPeriods list. The outer
 * class applies a default only in getCourseGoodsType. The interface getters return fields as
 * stored, and getCommodityPrices returns nothing.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.eGoodsSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.eOrderSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.ePeriodType;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike SCourseArgu and its own nested bean, this class does not implement Serializable.
 */
public class SCourseOrder implements IClassHourCommodity {

    public String id;
    public String title;
    /**
     * Kept as a String here, while SCourseArgu holds its number as an int.
     */
    public String number;
    private eGoodsSourceType courseGoodsType;

    public List<ClassOrderPeriodsBean> classOrderPeriods;

    /**
     * Returns eGoodsSourceType.course when no goods type was set, without writing that default
     * back to the field.
     */
    public eGoodsSourceType getCourseGoodsType() {
        if(courseGoodsType==null)
        {
            return eGoodsSourceType.course;
        }else {
            return courseGoodsType;
        }
    }

    public void setCourseGoodsType(eGoodsSourceType courseGoodsType) {
        this.courseGoodsType = courseGoodsType;
    }

    @Override
    public String getCommodityId() {
        return id;
    }

    @Override
    public String getCommodityTitle() {
        return title;
    }

    /**
     * Returns the stored field as is, so commodity callers see null when nothing was set. Only
     * getCourseGoodsType applies the course default.
     */
    @Override
    public eGoodsSourceType getCommoditySourceType() {
        return courseGoodsType;
    }

    /**
     * Always null; this model carries no price list, so callers must handle a null list.
     */
    @Override
    public List<? extends IClassHourCommodityPrice> getCommodityPrices() {
        return null;
    }

    /**
     * Kept as raw text, with no unit conversion or parsing in this class.
     */
    public String duration;

    /**
     * Every value stays as received, mostly as Strings, so numeric-looking fields such as prices
     * and balances are never parsed or checked here. Fields are private and change only through
     * their setters.
     */
    public static class ClassOrderPeriodsBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stored as a String and only passed through; nothing here compares versions.
         */
        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        private String courseId;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private String instId;

        public String getInstId() {
            return instId;
        }

        public void setInstId(String instId) {
            this.instId = instId;
        }

        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * The rollin and gift values form parallel groups (amount, available, consuming, quit),
         * each paired with its own period type further down.
         */
        private String rollin;

        public String getRollin() {
            return rollin;
        }

        public void setRollin(String rollin) {
            this.rollin = rollin;
        }

        private String gift;

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        private String rollinAvailable;

        public String getRollinAvailable() {
            return rollinAvailable;
        }

        public void setRollinAvailable(String rollinAvailable) {
            this.rollinAvailable = rollinAvailable;
        }

        private String giftAvailable;

        public String getGiftAvailable() {
            return giftAvailable;
        }

        public void setGiftAvailable(String giftAvailable) {
            this.giftAvailable = giftAvailable;
        }

        private String available;

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        /**
         * A String like every other amount here, so callers must parse it before doing any
         * arithmetic.
         */
        private String periodBalance;

        public String getPeriodBalance() {
            return periodBalance;
        }

        public void setPeriodBalance(String periodBalance) {
            this.periodBalance = periodBalance;
        }

        private String rollinConsuming;

        public String getRollinConsuming() {
            return rollinConsuming;
        }

        public void setRollinConsuming(String rollinConsuming) {
            this.rollinConsuming = rollinConsuming;
        }

        private String giftConsuming;

        public String getGiftConsuming() {
            return giftConsuming;
        }

        public void setGiftConsuming(String giftConsuming) {
            this.giftConsuming = giftConsuming;
        }

        private String rollinQuit;

        public String getRollinQuit() {
            return rollinQuit;
        }

        public void setRollinQuit(String rollinQuit) {
            this.rollinQuit = rollinQuit;
        }

        private String giftQuit;

        public String getGiftQuit() {
            return giftQuit;
        }

        public void setGiftQuit(String giftQuit) {
            this.giftQuit = giftQuit;
        }

        /**
         * Both the per-period price and the total price are stored as given; the class never
         * derives one from the other.
         */
        private String periodPrice;

        public String getPeriodPrice() {
            return periodPrice;
        }

        public void setPeriodPrice(String periodPrice) {
            this.periodPrice = periodPrice;
        }

        private String periodTotalPrice;

        public String getPeriodTotalPrice() {
            return periodTotalPrice;
        }

        public void setPeriodTotalPrice(String periodTotalPrice) {
            this.periodTotalPrice = periodTotalPrice;
        }

        /**
         * Start and end dates are unparsed strings, and no check enforces that start comes before
         * end.
         */
        private String startDate;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        private String endDate;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * rollinPeriodType and giftPeriodType are set separately, so the two groups may use
         * different period types.
         */
        private ePeriodType rollinPeriodType;

        public ePeriodType getRollinPeriodType() {
            return rollinPeriodType;
        }

        public void setRollinPeriodType(ePeriodType rollinPeriodType) {
            this.rollinPeriodType = rollinPeriodType;
        }

        private ePeriodType giftPeriodType;

        public ePeriodType getGiftPeriodType() {
            return giftPeriodType;
        }

        public void setGiftPeriodType(ePeriodType giftPeriodType) {
            this.giftPeriodType = giftPeriodType;
        }

        /**
         * The unprefixed consuming and quit fields are separate from the rollin and gift versions,
         * and nothing keeps them in step.
         */
        private String consuming;

        public String getConsuming() {
            return consuming;
        }

        public void setConsuming(String consuming) {
            this.consuming = consuming;
        }

        private String quit;

        public String getQuit() {
            return quit;
        }

        public void setQuit(String quit) {
            this.quit = quit;
        }

        /**
         * avaiable and available are two independent fields with their own accessors; setting one
         * leaves the other unchanged.
         */
        private String avaiable;

        public String getAvaiable() {
            return avaiable;
        }

        public void setAvaiable(String avaiable) {
            this.avaiable = avaiable;
        }


        /**
         * The only field typed with eOrderSourceType; the outer class holds eGoodsSourceType
         * instead, and the two are never converted here.
         */
        private eOrderSourceType sourceType;

        public eOrderSourceType getSourceType() {
            return sourceType;
        }

        public void setSourceType(eOrderSourceType sourceType) {
            this.sourceType = sourceType;
        }
    }
}
