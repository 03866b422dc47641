/*
 * Groups one activity key and its display name with the id mappings under it; the XML parser
 * appends to mIdList directly, and getMappingId scans that list in insertion order.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.appLog.model;

import java.util.ArrayList;
import java.util.List;

public class MappingAV {
    private String mAvKey;
    private String mAvName;
    public List<MappingId> mIdList;

    public MappingAV(String avKey, String avName) {
        this.mAvKey = avKey;
        this.mAvName = avName;
        this.mIdList = new ArrayList();
    }

    /**
     * Returns the first id whose key equals idKey, or null. An empty or null idKey never matches.
     */
    public MappingId getMappingId(String idKey) {
        if (this.mIdList != null) {
            for (MappingId mappingId : this.mIdList) {
                // The comparison is exact and case-sensitive, through String.equals on the key.
                if (mappingId.eQuals(idKey)) {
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
