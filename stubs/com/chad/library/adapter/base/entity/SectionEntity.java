// Stand-in for BRVAH 2.x's SectionEntity (JitPack, not Maven Central): a row of a sectioned list,
// either a header (isHeader) or an item (t).
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
