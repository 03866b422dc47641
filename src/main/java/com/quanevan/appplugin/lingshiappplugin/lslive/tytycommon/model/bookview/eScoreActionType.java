package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

/**
 * Action picked on the score page; its name comes back as the "actiontype" extra.
 */
public enum eScoreActionType {
    GoNext,
    BackToBookView,
    LoopPlay
}
