package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

/**
 * Supplies the current search text (null when not searching).
 */
public interface iSearchKey {
    String getSearchKey();
}
