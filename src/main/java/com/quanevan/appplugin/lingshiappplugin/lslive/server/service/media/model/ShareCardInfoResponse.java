package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;

public class ShareCardInfoResponse extends ServiceResponse {
    // Card kind of a public course (its share card is asked for with the lecture id)
    public static final String PUBLIC_COURSE = "public_course";

    public String title;
    public String subTitle;
    public String snapshotUrl;
}
