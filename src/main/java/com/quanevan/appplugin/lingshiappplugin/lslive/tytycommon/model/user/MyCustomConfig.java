package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.user;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.apppages.model.CustomConfigResponse;

import java.util.List;

/**
 * The institution's own main-page setup for the user: its items and modules.
 */
public class MyCustomConfig {
    public List<CustomConfigResponse.ItemsBean> items;
    public List<CustomConfigResponse.ModulesBean> modules;
}
