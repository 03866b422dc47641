package com.quanevan.appplugin.lingshiappplugin.lslive.txlive.bean.eapimodel;

/**
 * JSON given to TRTCCloud.callExperimentalAPI: {"api": name, "params": {...}}.
 */
public class ExperimentalAPIModel {
    public String api;
    public Object params;

    public ExperimentalAPIModel(String api, Object params) {
        this.api = api;
        this.params = params;
    }
}
