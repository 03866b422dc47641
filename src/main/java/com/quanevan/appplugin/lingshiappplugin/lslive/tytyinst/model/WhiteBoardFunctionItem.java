package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.model;

import android.graphics.drawable.Drawable;

/**
 * One choice of the whiteboard pen panel. itemType: 1 colour, 2 line size, 3 text size.
 */
public class WhiteBoardFunctionItem {
    public Drawable icon;
    public int position;
    public int itemType;

    public WhiteBoardFunctionItem(Drawable icon, int position, int itemType) {
        this.icon = icon;
        this.position = position;
        this.itemType = itemType;
    }
}
