package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView;

/**
 * Look of a TabMenu: the normal tabs or the smaller secondary ones.
 */
public enum eTabStyle {
    Normal, Secondary
}
