// Stand-in for BRVAH 2.x's AbstractExpandableItem (JitPack, not Maven Central): the base of the
// expandable rows; the models give their level.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
