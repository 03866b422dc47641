/*
 * Mutable float rectangle with an exact field-by-field comparison and a copy method.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model;

import java.io.Serializable;

public class SFloatRect implements Serializable {
    public float x;
    public float y;
    public float width;
    public float height;

    public boolean equalsRect(SFloatRect other) {
        // Uses exact float equality, so a null argument gives false and a rectangle holding NaN
        // never equals anything, not even itself.
        return other != null && x == other.x && y == other.y && width == other.width && height == other.height;
    }

    public SFloatRect cloneItem() {
        SFloatRect rect = new SFloatRect();
        rect.x = x;
        rect.y = y;
        rect.width = width;
        rect.height = height;

        return rect;
    }
}
