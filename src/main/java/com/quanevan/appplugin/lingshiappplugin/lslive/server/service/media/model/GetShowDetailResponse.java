package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class GetShowDetailResponse extends ServiceResponse {
    public SShowDetails showDetails;

    /**
     * The server has no such show: its no-data answer.
     */
    public boolean isShowNotExist() {
        return isNoDataFromService();
    }
}
