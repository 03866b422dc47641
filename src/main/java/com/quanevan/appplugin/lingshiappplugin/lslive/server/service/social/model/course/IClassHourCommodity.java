package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.order.model.eGoodsSourceType;

import java.util.List;

/**
 * Something sold by class hours: a course or an order.
 */
public interface IClassHourCommodity {
    String getCommodityId();

    String getCommodityTitle();

    eGoodsSourceType getCommoditySourceType();

    List<? extends IClassHourCommodityPrice> getCommodityPrices();
}
