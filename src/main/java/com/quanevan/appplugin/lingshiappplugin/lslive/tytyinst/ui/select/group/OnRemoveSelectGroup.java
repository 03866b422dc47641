package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;

import java.util.List;

/**
 * The classes a user is already in and those picked for leaving.
 */
public interface OnRemoveSelectGroup {
    List<String> getUserExistSelectedData();

    List<SGroupInfo> getRemoveSelectedData();
}
