/*
 * Pairs an id key with its display name and compares keys for lookup.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.model;

import android.text.TextUtils;

public class MappingId {
    private String mIdKey;
    private String mIdName;

    public MappingId(String idKey, String idName) {
        this.mIdKey = idKey;
        this.mIdName = idName;
    }

    public String getIdName() {
        return this.mIdName;
    }

    public String getIdKey() {
        return this.mIdKey;
    }

    public boolean eQuals(MappingId mappingId) {
        // True only when the other id has a non-empty key equal to this one's; a null or keyless
        // argument gives false.
        return mappingId == null ? false : !TextUtils.isEmpty(mappingId.mIdKey) ? mappingId.mIdKey.equals(this.mIdKey) : false;
    }

    public boolean eQuals(String idKey) {
        return !TextUtils.isEmpty(idKey) ? idKey.equals(this.mIdKey) : false;
    }
}
