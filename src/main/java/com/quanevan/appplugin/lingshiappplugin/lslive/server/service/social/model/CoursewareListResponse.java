package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.List;

public class CoursewareListResponse extends ServiceResponse {
    public List<SCoursewares> coursewares;
}
