package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.course;

public class LeaveChildBean {
}
