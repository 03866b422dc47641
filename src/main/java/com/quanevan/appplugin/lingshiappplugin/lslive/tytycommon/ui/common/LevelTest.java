package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common;

/**
 * Bridge object of the level test page (X5WebviewHelper.addJsInterface accepts it).
 */
public class LevelTest {
}
