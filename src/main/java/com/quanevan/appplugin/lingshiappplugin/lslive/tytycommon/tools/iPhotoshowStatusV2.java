package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.graphics.Rect;

/**
 * Adds the screen areas the point-read popup must stay clear of.
 */
public interface iPhotoshowStatusV2 extends iPhotoshowStatus {
    Rect getPointReadPopLeftBottomSafeArea();

    Rect getPointReadPopRightTopSafeArea();
}
