/*
 * Describes one price option of a course: period type, name, unit price, quantity and total, plus
 * owner ids, a sort weight and a deleted flag. It also serves as an IClassHourCommodityPrice,
 * whose getters forward to the matching fields. Only the total is converted, to BigDecimal, and
 * the source type is fixed to course.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.eGoodsSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.ePeriodType;

import java.io.Serializable;
import java.math.BigDecimal;

public class CoursePrice implements Serializable, IClassHourCommodityPrice {

    private String id;
    private ePeriodType priceType;
    private String priceName;
    /**
     * The price values are boxed, so each can be null; getCommodityTotalPrice handles that case
     * for the total.
     */
    private Double price;
    private Double quantity;
    private Double totalPrice;
    private boolean warning;

    private String courseId;
    private String instId;
    private String sortWeight;
    private boolean deleted;
    /**
     * This field is separate from totalPrice, and nothing here keeps the two in step.
     */
    private String totalPriceStr;

    public CoursePrice() {
    }

    /**
     * Sets only the pricing fields; id, courseId, instId, sortWeight and the flags keep their
     * defaults of null or false.
     */
    public CoursePrice(ePeriodType priceType, String priceName, Double price, Double quantity, Double totalPrice) {
        this.priceType = priceType;
        this.priceName = priceName;
        this.price = price;
        this.quantity = quantity;
        this.totalPrice = totalPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ePeriodType getPriceType() {
        return priceType;
    }

    public void setPriceType(ePeriodType priceType) {
        this.priceType = priceType;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public String getSortWeight() {
        return sortWeight;
    }

    public void setSortWeight(String sortWeight) {
        this.sortWeight = sortWeight;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getTotalPriceStr() {
        return totalPriceStr;
    }

    public void setTotalPriceStr(String totalPriceStr) {
        this.totalPriceStr = totalPriceStr;
    }

    @Override
    public String getCommodityPriceId() {
        return getId();
    }

    @Override
    public String getCommodityPriceTitle() {
        return getPriceName();
    }

    @Override
    public ePeriodType getCommodityPeriodType() {
        return getPriceType();
    }

    @Override
    public Double getCommodityPeriodNum() {
        // The quantity is returned as it is and may be null.
        return getQuantity();
    }

    @Override
    public BigDecimal getCommodityTotalPrice() {
        // A null or NaN total reads as zero instead of failing. BigDecimal.valueOf goes through
        // Double.toString, so 19.9 becomes exactly 19.9, while new BigDecimal(19.9) would carry
        // the binary expansion.
        if (getTotalPrice() == null || Double.isNaN(getTotalPrice())) {
            return new BigDecimal("0");
        } else {
            return BigDecimal.valueOf(getTotalPrice());
        }
    }

    @Override
    public eGoodsSourceType getCommoditySourceType() {
        // The value is the same for every instance, whatever its fields hold.
        return eGoodsSourceType.course;
    }
}
