package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.model.bookview;

/**
 * Speech evaluation of a lesson.
 */
public enum eEvalutionType {
    notSuport
}
