package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ScaleLayout;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SPointReadItem;

/**
 * A point-read item was picked; returns whether it is now selected.
 */
public interface iPointReadChooseListener {
    boolean onClickItem(SPointReadItem item);
}
