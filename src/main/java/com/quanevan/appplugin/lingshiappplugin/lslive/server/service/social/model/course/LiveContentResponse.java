package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.List;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

public class LiveContentResponse extends ServiceResponse {
    public List<Paper> papers;
}
