package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.ServiceResponse;
import java.util.List;

public class PapersResponse extends ServiceResponse {
    public List<Paper> papers;
    public List<Paper> teacherPaperLessons;
}
