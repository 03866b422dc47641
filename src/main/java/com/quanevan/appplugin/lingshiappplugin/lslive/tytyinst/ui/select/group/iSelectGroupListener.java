package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.select.group;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.cominterface.iAsyncCallListener;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.social.model.SGroupInfo;

import java.util.List;

/**
 * Told which class was picked, or which classes in a multi-select list.
 */
public interface iSelectGroupListener {
    void onSelectGroup(SGroupInfo groupInfo);

    default void onSelectGroupList(List<SGroupInfo> groupInfos) {
    }

    /** Multi-select of a user's classes: the classes to add, those already joined and those to leave. */
    default void onSelectGroupList(List<SGroupInfo> addGroups, List<String> existGroupIds, List<SGroupInfo> removeGroups, iAsyncCallListener listener) {
        onSelectGroupList(addGroups);
        listener.onFinish(true);
    }
}
