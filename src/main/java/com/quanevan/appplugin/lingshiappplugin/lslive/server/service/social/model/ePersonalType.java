package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

// How a work was assigned: to single persons.
public enum ePersonalType {
    personal
}
