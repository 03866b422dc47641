package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

/**
 * Kind of a cached asset. CacheTable stores it as its ordinal, so its text form (used to bind
 * it in selections) is the ordinal too.
 */
public enum eCacheAssetType {
    File;

    public String getValueStr() {
        return String.valueOf(ordinal());
    }

    @Override
    public String toString() {
        return getValueStr();
    }
}
