package com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity entry holds its key, its display name and the id mappings listed under it.
 */
public class MappingAV {
    private String mAvKey;
    private String mAvName;
    public List<MappingId> mIdList;

    public MappingAV(String str, String str2) {
        this.mAvKey = str;
        this.mAvName = str2;
        this.mIdList = new ArrayList();
    }

    /**
     * Returns the first id whose key equals str, or null. An empty or null str never matches.
     */
    public MappingId getMappingId(String str) {
        if (this.mIdList != null) {
            for (MappingId mappingId : this.mIdList) {
                if (mappingId.eQuals(str)) {
                    return mappingId;
                }
            }
        }
        return null;
    }

    public String getAvKey() {
        return this.mAvKey;
    }

    public String getAvName() {
        return this.mAvName;
    }
}
