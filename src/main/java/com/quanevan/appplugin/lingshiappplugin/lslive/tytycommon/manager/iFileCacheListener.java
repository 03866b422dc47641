package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.manager;

import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table.eCacheAssetType;

/**
 * Keeps files of one cache asset type; CacheManager tells it about removals and clearing.
 */
public interface iFileCacheListener extends iCacheListener {
    void onCacheRemove(eCacheAssetType type, String assertId);

    eCacheAssetType getCacheType();

    long totalCacheSize();
}
