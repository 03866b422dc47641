package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class NgCodeResponse extends ServiceResponse {
    public String[] activeCodes;
    public String contentTitle;
    public boolean hasBindPaidLecture;
    public String paidBookType;
    public String typeTitle;
}
