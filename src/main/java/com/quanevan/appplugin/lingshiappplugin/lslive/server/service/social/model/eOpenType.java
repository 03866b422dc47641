package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model;

/**
 * What opening a book or lesson leads to.
 */
public enum eOpenType {
    open_1,
    open_2,
    play,
    exam
}
