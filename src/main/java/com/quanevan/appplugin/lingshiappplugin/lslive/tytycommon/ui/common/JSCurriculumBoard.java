package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

/**
 * Bridge object of the curriculum board page (X5WebviewHelper.addJsInterface accepts it).
 */
public class JSCurriculumBoard {
}
