package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class MainWorkTableResponse extends ServiceResponse {
    public List<MainAreasBean> areasBeanList;

    /**
     * The items of every area, in area order.
     */
    public List<MainDataBean> getCommonModuleBeans() {
        List<MainDataBean> beans = new ArrayList<>();
        if (areasBeanList != null) {
            for (MainAreasBean area : areasBeanList) {
                if (area.items != null) {
                    beans.addAll(area.items);
                }
            }
        }
        return beans;
    }
}
