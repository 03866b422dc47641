package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;
import java.util.List;

public interface OnCommonSelectGroup {
    List<SGroupInfo> getSelectedData();
}
