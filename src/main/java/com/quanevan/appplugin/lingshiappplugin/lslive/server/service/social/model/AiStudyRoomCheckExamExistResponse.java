package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class AiStudyRoomCheckExamExistResponse extends ServiceResponse {
    public boolean isExisted;
}
