package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.user.model;

// A lead's intention level and the code the server sends for it (0 is "not rated").
public enum eIntentionLevel {
    levelHigh("1"),
    levelMid("2"),
    levelLow("3");

    public final String mLevel;

    eIntentionLevel(String level) {
        mLevel = level;
    }
}
