package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import java.util.List;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class MediasResponse extends ServiceResponse {
    public List<SMedia> medias;
}
