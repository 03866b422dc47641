package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class NgCodeInfoResponse extends ServiceResponse {
    public NgActiveCodeInfo activeCodeInfo;
    public boolean hasActiveContent;
    public boolean paidLectureHasActive;
    public eSubType subType;
}
