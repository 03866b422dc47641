package com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog;

/**
 * A view that names itself for click tracking when it has no text of its own.
 */
public interface iVolcengViewInfo {
    String getVolcengViewText();
}
