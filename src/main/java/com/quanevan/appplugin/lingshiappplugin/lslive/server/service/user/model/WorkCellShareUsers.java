package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.ePersonalType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.eTeamType;

import java.io.Serializable;

// One receiver of an assigned work: a person (user) or a team (teamName).
public class WorkCellShareUsers implements Serializable {
    public ePersonalType personalType;
    public String teamName;
    public eTeamType teamType;
    public SUser user;
}
