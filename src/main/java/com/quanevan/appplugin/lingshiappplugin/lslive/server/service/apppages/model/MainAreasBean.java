package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model;

import java.util.List;

public class MainAreasBean {
    public List<MainDataBean> items;
}
