package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

import java.io.Serializable;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.Paper;

public class SLectureBook implements Serializable {
    public Paper papers;
}
