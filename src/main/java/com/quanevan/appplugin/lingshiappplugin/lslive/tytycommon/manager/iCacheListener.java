package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

/**
 * A manager whose cached data can be cleared.
 */
public interface iCacheListener {
    void clearCache();
}
