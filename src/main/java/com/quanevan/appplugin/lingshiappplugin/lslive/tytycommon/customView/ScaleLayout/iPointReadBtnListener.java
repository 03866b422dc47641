package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout;

/**
 * A point-read mark was tapped; returns true to select it.
 */
public interface iPointReadBtnListener {
    boolean onClickItem(int index);
}
