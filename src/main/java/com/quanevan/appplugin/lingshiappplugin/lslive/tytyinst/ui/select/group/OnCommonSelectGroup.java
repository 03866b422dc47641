package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import java.util.List;

/**
 * The classes picked for adding.
 */
public interface OnCommonSelectGroup {
    List<SGroupInfo> getSelectedData();
}
