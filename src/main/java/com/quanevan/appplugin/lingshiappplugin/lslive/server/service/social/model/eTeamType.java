package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

// How a work was assigned: to a group.
public enum eTeamType {
    group
}
