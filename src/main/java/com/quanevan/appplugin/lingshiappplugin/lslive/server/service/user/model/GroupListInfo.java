package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import java.util.List;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;

public class GroupListInfo {
    public List<SGroupInfo> groups;
}
