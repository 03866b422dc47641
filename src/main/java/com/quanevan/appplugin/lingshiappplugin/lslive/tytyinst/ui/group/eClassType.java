package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.group;

/**
 * Which classes a class list shows: all of the school's or only the user's own.
 */
public enum eClassType {
    all,
    mine
}
