package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.eGoodsSourceType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.ePeriodType;

import java.math.BigDecimal;

/**
 * One price of a class hour commodity.
 */
public interface IClassHourCommodityPrice {
    String getCommodityPriceId();

    String getCommodityPriceTitle();

    ePeriodType getCommodityPeriodType();

    Double getCommodityPeriodNum();

    BigDecimal getCommodityTotalPrice();

    eGoodsSourceType getCommoditySourceType();
}
